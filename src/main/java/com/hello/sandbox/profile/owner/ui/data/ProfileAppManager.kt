package com.hello.sandbox.profile.owner.ui.data

import com.hello.sandbox.SandBoxCore

/** The apps of the two spaces, for the lists that suggest what to add. */
object ProfileAppManager {
    /** The packages in the basic space (the sandbox of user 0). */
    @JvmStatic
    fun getBaseSpaceInstalledPackages(): List<String> =
        SandBoxCore.get().getInstalledApplications(0, 0).map { it.packageName }

    /** The packages installed on the device, as this space sees them. */
    @JvmStatic
    fun getInstalledPackages(): ArrayList<String> =
        SandBoxCore.getPackageManager().getInstalledPackages(0).mapTo(ArrayList()) { it.packageName }
}
