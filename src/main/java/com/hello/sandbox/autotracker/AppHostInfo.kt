/*
 * Supplies the device, app and user fields that the analytics SDK attaches to each event.
 * Latitude, longitude and the test id are always empty strings. Every getter reads its value fresh
 * at call time, so a user who logs in later is reported from that point on.
 */
package com.hello.sandbox.autotracker

import android.os.Build
import app.tracker.event.HostInfo
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.util.OaidHelper
import top.drararen.blackboxa.app.App

/** The values this app hands the analytics SDK for each event; it has no location or A/B test. */
class AppHostInfo : HostInfo {
    override fun getLat() = ""
    override fun getLng() = ""
    override fun getIp(): String = DeviceHelper.getIPAddress(true)
    override fun getDeviceId(): String = OaidHelper.oaid
    override fun getAppVersion() = PackageUtil.getVersionName(App.appContext)
    override fun getPlatformVersion(): String = Build.VERSION.RELEASE
    override fun getDeviceBranch(): String = Build.BRAND
    override fun getDeviceModel(): String = Build.MODEL
    override fun getUserId() = UserManager.instance.userId
    override fun getGuestId() = UserManager.instance.guestId
    override fun getAbTestId() = ""
    /**
     * The long version code is sent as text.
     */
    override fun getAppBuildVersion() = PackageUtil.getVersionCode(App.appContext).toString()
}
