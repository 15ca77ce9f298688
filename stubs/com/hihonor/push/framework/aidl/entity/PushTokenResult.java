// Stand-in for the Honor push service's token answer.
package com.hihonor.push.framework.aidl.entity;

public class PushTokenResult {
    private final String pushToken;

    public PushTokenResult(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
