// Stand-in for the sandbox engine's package manager, which is not rebuilt here: it answers from
// the APKs that the space keeps.
package com.hello.sandbox.core;

import android.content.pm.PackageInfo;
import com.hello.sandbox.SandBoxCore;

public class BPackageManager {
    /** The package as the space installed it for that user, or null. */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        if (!SandBoxCore.get().isInstalled(packageName, userId)) {
            return null;
        }
        return SandBoxCore.get().readArchive(packageName, flags);
    }
}
