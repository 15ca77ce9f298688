/*
 * Holds two install-source strings and a package name in process-wide fields, so one step can set
 * them and a later step can read them. clear resets all three to empty strings, which is also
 * their starting value.
 */
package com.hello.sandbox.profile.owner.utils

object TrackAppInstallUtil {

    private var addAppMidFrom: String = ""
    private var addAppFrom: String = ""
    private var packageName: String = ""

    fun setAddAppMidFrom(addAppMidFrom: String) {
        this.addAppMidFrom = addAppMidFrom
    }

    fun setAddAppFrom(addAppFrom: String) {
        this.addAppFrom = addAppFrom
    }

    fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    fun getAddAppMidFrom(): String {
        return addAppMidFrom
    }

    fun getAddAppFrom(): String {
        return addAppFrom
    }

    fun getPackageName(): String {
        return packageName
    }

    fun clear() {
        addAppMidFrom = ""
        addAppFrom = ""
        packageName = ""
    }
}
