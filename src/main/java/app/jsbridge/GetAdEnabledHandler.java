/*
 * Answers {"enable": flag} with a flag read from the ad manager's bridge caller through call
 * 10002. It answers false when the manager or the caller is unavailable.
 */
package app.jsbridge;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import jsbridge.JsFunction;

import org.json.JSONObject;

public final class GetAdEnabledHandler extends JsFunction<JSONObject,JSONObject>{
    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        TTAdManager adManager = TTAdSdk.getAdManager();
        boolean adEnabled = false;
        if (adManager != null) {
            // This is the same action 4 bundle the other bridge handlers use to obtain the Caller.
            Bundle bun = new Bundle();
            bun.putInt("action",4);
            Caller caller = adManager.getExtra(Bridge.class,bun);
            if(caller != null){
                adEnabled = caller.call(10002,null, Boolean.class);
            }
        }
        JSONObject rit = new JSONObject();
        rit.put("enable",adEnabled);
        return rit;
    }
}
