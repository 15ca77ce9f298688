/*
 * Builds a JSON object describing an APK file for tracking: its label under a key the caller
 * chooses, plus package, version and ABI under fixed keys. All fields except the ABI come from the
 * package manager's parse of the archive. If that parse fails, an empty object is returned.
 */
package com.hello.sandbox.autotracker

import util.FileUtils
import com.hello.sandbox.utils.AbiUtils
import org.json.JSONObject
import java.io.File
import top.drararen.blackboxa.app.App

object TrackUtil {

    fun getTrackAppInfo(eventAppName: String, apkPath: String): JSONObject {
        val result = JSONObject()
        val app = App
        val packageName: String
        val versionName: String
        // Flags of 0 request only the basic package info, which is enough for the label, package
        // and version name.
        val info = app.getContext().packageManager.getPackageArchiveInfo(
            apkPath, 0
        ) ?: return result
        val appName =
            info.applicationInfo.loadLabel(app.getContext().packageManager).toString()
        packageName = info.applicationInfo.packageName
        versionName = info.versionName
        // The caller's eventAppName decides which key the label is stored under.
        result.put(eventAppName, appName)
        result.put("add_app_success_package", packageName)
        result.put("add_app_success_version", versionName)

        // The ABI is only read for a path FileUtils accepts. Otherwise "unknown" keeps the key
        // present.
        if(FileUtils.isValidPath(apkPath)) {
            result.put(
                "add_app_success_abi", AbiUtils.getSupportAbi(
                    File(apkPath)
                )
            )
        } else {
            result.put(
                "add_app_success_abi", "unknown"
            )
        }
        return result
    }

}
