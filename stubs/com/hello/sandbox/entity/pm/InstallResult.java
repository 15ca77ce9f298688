// Stand-in for the sandbox engine's answer to an install, which is not rebuilt here.
package com.hello.sandbox.entity.pm;

public class InstallResult {
    public boolean success;
    public String packageName;
    public String msg;

    public static InstallResult ok(String packageName) {
        InstallResult result = new InstallResult();
        result.success = true;
        result.packageName = packageName;
        return result;
    }

    public static InstallResult fail(String packageName, String msg) {
        InstallResult result = new InstallResult();
        result.packageName = packageName;
        result.msg = msg;
        return result;
    }
}
