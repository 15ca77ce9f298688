// Stand-in for the Honor push service's request header: the calling package.
package com.hihonor.push.framework.aidl.entity;

public class RequestHeader {
    public final String packageName;

    public RequestHeader(String packageName) {
        this.packageName = packageName;
    }
}
