/*
 * Holds two identities. The guest id is made on first read and kept in the stable file, so logout
 * keeps it. The user id is parsed from the login record in the ordinary file. logout removes only
 * that record and tells ActivationHelper, and the single instance is reached through instance or
 * getInstance.
 */
package com.hello.sandbox.user

import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.SharedPrefUtils
import java.util.UUID
import top.drararen.blackboxa.app.App

/**
 * The device's guest id (made once and kept in the stable store) and the signed-in user.
 */
class UserManager private constructor() {
    val guestId: String
        /**
         * Synchronized so that two first reads cannot each make and store a different id.
         */
        @Synchronized get() {
            var id = SharedPrefUtils.getStableStringData(App.appContext, KEY_GUEST_ID)
            // A missing key reads as the stable getter's empty default. So the first read stores a
            // random UUID, and every later read returns that same one.
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString()
                SharedPrefUtils.saveStableData(App.appContext, KEY_GUEST_ID, id)
            }
            return id
        }

    /**
     * Re-read and re-parsed on every access. It falls back to "" when parsing gives no object or
     * no userId.
     */
    val userId: String
        get() = GsonUtils.fromJson(SharedPrefUtils.getStringData(App.appContext, KEY_LOGIN_INFO), UserLoginInfo::class.java)
            ?.userId ?: ""

    /** Whether the user lets the app post notifications (the push switch). */
    fun saveNotificationConfig(enabled: Boolean) = SharedPrefUtils.saveData(App.appContext, KEY_NOTIFICATION, enabled)

    fun logout() {
        // Only the login record goes. The guest id, the stable file and the other settings stay.
        SharedPrefUtils.clearKey(App.appContext, KEY_LOGIN_INFO)
        ActivationHelper.instance.logout()
    }

    companion object {
        private const val KEY_GUEST_ID = "key_guest_id"
        private const val KEY_LOGIN_INFO = "key_user_login_info"
        private const val KEY_NOTIFICATION = "key_notification_config"

        @JvmField
        val instance = UserManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
