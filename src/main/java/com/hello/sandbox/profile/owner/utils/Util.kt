package com.hello.sandbox.profile.owner.utils

import android.os.Process

/** Helpers for the two spaces: the basic space (user 0) and the work profile of pro mode. */
object Util {
    /** The Android user this process runs as: 0 in the basic space, the profile's id in pro mode. */
    @JvmStatic
    fun currentUserId(): Int = Process.myUserHandle().hashCode()
}
