/*
 * Keeps the staging flag in the stable preferences file, so logout and clearing ordinary settings
 * leave it. It defaults to production (false), and outside this class switchEnv is the only way to
 * change it.
 */
package com.hello.sandbox.util

import top.drararen.blackboxa.app.App

/** The test tool's switch between the production and the staging environment. */
class EnvUtil {
    companion object {
        private const val KEY_STAGING = "key_env_staging"

        var env: Boolean
            get() = SharedPrefUtils.getStableBooleanDataWithDefault(App.appContext, KEY_STAGING, false)
            private set(value) = SharedPrefUtils.saveStableData(App.appContext, KEY_STAGING, value)

        @JvmStatic
        fun isStaging(): Boolean = env

        @JvmStatic
        fun switchEnv(staging: Boolean) {
            env = staging
        }
    }
}
