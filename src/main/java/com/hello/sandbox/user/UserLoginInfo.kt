/*
 * Holds the logged-in user id, which defaults to an empty string.
 */
package com.hello.sandbox.user

import androidx.annotation.Keep

@Keep
data class UserLoginInfo(
    var userId: String = ""
)
