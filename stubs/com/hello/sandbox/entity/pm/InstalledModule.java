// Stand-in for the sandbox engine's record of an Xposed module added to the space (the engine is
// not rebuilt here).
package com.hello.sandbox.entity.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class InstalledModule {
    public String name;
    public String desc;
    public String packageName;
    public PackageInfo packageInfo;
    public ApplicationInfo application;
    public boolean enable = true;
}
