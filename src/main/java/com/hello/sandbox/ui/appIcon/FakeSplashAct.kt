package com.hello.sandbox.ui.appIcon

import com.hello.sandbox.ui.splash.SplashAct

/** A disguised launcher entry (its own icon in the manifest, under the app's label); it starts like SplashAct. */
class FakeSplashAct : SplashAct()
