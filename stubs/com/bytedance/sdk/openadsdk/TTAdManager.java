// Stand-in for the Pangle/GroMore ad SDK (not served here; ads are not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;
import callback.BaseCallback;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class TTAdManager {
    /** Whether ads are on, as the test tool's caller reads and sets it. */
    public volatile boolean adEnabled = true;

    /**
     * The test tool's caller for action 4: code 10001 sets whether ads are on (value 1), 10002
     * reads it, and 10004 asks for an ad preview, which fails here since ads are not rebuilt.
     * Other actions have no caller.
     */
    public Caller getExtra(Class<?> type, Bundle bundle) {
        if (bundle == null || bundle.getInt("action") != 4) {
            return null;
        }
        return new Caller() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T call(int code, ValueSet values, Class<T> resultType) {
                switch (code) {
                    case 10001:
                        adEnabled = (Boolean) values.get(1);
                        return null;
                    case 10002:
                        return (T) Boolean.valueOf(adEnabled);
                    case 10004:
                        ((BaseCallback) values.get(0)).onResult(10003, "no ad preview: ads are not rebuilt here");
                        return null;
                    default:
                        return null;
                }
            }
        };
    }

    /** The version of this stand-in. */
    public String getSdkVersion() {
        // This is always "0", while the real SDK reports its own release string, so any caller
        // that compares or parses the version sees "0".
        return "0";
    }

    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }
}
