package com.hello.sandbox.ui.password

import com.hello.sandbox.ui.splash.SplashAct

/** The launcher entry with the default icon behind a disguised splash; it starts like SplashAct. */
class FakeSplashWithDefaultIconAct : SplashAct()
