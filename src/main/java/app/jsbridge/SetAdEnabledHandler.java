/*
 * Passes the page's enable flag to the ad manager's bridge caller as call 10001 and always answers
 * null. Nothing is sent when params lack enable or when no manager or caller exists.
 */
package app.jsbridge;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import jsbridge.JsFunction;

import org.json.JSONObject;

import util.ValueSetBuilder;

public final class SetAdEnabledHandler extends JsFunction<JSONObject,JSONObject> {

    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        if(params != null && params.has("enable")){
            // getBoolean also accepts the strings "true" and "false"; any other value throws
            // JSONException and leaves apply before any call.
            boolean enable = params.getBoolean("enable");
            TTAdManager adManager = TTAdSdk.getAdManager();

            if (adManager != null) {
                Bundle bun = new Bundle();
                bun.putInt("action",4);
                Caller caller = adManager.getExtra(Bridge.class,bun);

                if(caller != null){
                    SparseArray<Object> valueSet = new SparseArray<>();
                    ValueSetBuilder valueBuilder = new ValueSetBuilder(valueSet);
                    // The flag goes straight into slot 1 of the SparseArray before build is
                    // called.
                    valueSet.put(1,enable);
                    caller.call(10001, valueBuilder.build(),null);
                }
            }
        }

        return null;
    }
}
