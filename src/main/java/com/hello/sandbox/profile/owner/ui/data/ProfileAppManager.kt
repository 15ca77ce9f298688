package com.hello.sandbox.profile.owner.ui.data

import apps.AppInfo
import com.google.gson.reflect.TypeToken
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.app.App

/**
 * The package lists of the two spaces, as each side last sent them: the basic space's apps
 * (handed over to the work profile) and the work profile's own apps.
 */
object ProfileAppManager {
    private const val KEY_BASE_SPACE = "key_base_space_installed_packages"
    private const val KEY_PROFILE_SPACE = "key_profile_space_installed_packages"

    private fun read(key: String): List<String> =
        GsonUtils.getDataList(SharedPrefUtils.getStringData(App.appContext, key), object : TypeToken<List<String>>() {}.type)

    private fun save(key: String, packages: List<String>) =
        SharedPrefUtils.saveData(App.appContext, key, GsonUtils.toJson(packages))

    @JvmStatic
    fun saveBaseSpaceInstalledPackages(packages: List<String>) = save(KEY_BASE_SPACE, packages)

    /** The packages in the basic space, as it last sent them. */
    @JvmStatic
    fun getBaseSpaceInstalledPackages(): ArrayList<String> = ArrayList(read(KEY_BASE_SPACE))

    /** Keeps the packages of the work profile's app list (the add tile left out). */
    @JvmStatic
    fun saveInstalledPackages(apps: List<AppInfo>) = save(KEY_PROFILE_SPACE, apps.filter { !it.isAdd }.map { it.packageName })

    @JvmStatic
    fun getInstalledPackages(): ArrayList<String> = ArrayList(read(KEY_PROFILE_SPACE))
}
