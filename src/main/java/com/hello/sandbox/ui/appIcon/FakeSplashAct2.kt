package com.hello.sandbox.ui.appIcon

import com.hello.sandbox.ui.splash.SplashAct

/** A disguised launcher entry (its own icon and name in the manifest); it starts like SplashAct. */
class FakeSplashAct2 : SplashAct()
