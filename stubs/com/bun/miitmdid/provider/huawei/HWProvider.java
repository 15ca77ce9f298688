// Stand-in for the OAID SDK's Huawei id provider: it keeps the failure that ended its last query.
package com.bun.miitmdid.provider.huawei;

public class HWProvider {
    public volatile Exception failure;

    public static void handleFailure(HWProvider provider, Exception e) {
        provider.failure = e;
    }
}
