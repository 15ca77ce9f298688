/*
 * Forwards a preview request from the page to the ad manager's bridge caller and waits for the
 * answer. apply packs the callback and the rit_id, rit_type, image_mode and preview_extra strings
 * into a value set and issues call 10004. It then blocks on a one-count latch until
 * PreviewCallback writes code and msg into the shared reply. Null params get code 10000 at once.
 */
package app.jsbridge;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.concurrent.CountDownLatch;

import jsbridge.JsFunction;

import org.json.JSONObject;

import util.ValueSetBuilder;

public final class PreviewHandler extends JsFunction<JSONObject,JSONObject>{
    public Context context;

    public PreviewHandler(Context context) {
        this.context = context;
    }


    @Override
    public JSONObject apply(JSONObject object) throws Exception {
        // Shared with the callback, which fills it; it is returned as is, and stays empty if no
        // manager or caller exists.
        JSONObject jsonObject = new JSONObject();
        if(object != null){
            // One count, so a single onResult releases the wait.
            CountDownLatch latch = new CountDownLatch(1);
            // optString yields "" for absent keys, so missing fields are forwarded as empty
            // strings rather than null.
            String ritId = object.optString("rit_id");
            String ritType = object.optString("rit_type");
            String imageMode = object.optString("image_mode");
            String ritDetail = object.optString("preview_extra");
            PreviewCallback mPreviewCallback = new PreviewCallback(this,jsonObject,ritId,imageMode,ritDetail,latch);
            TTAdManager adManager = TTAdSdk.getAdManager();
            if (adManager != null) {
                Bundle bun = new Bundle();
                bun.putInt("action",4);
                Caller caller = adManager.getExtra(Bridge.class,bun);
                if (caller != null) {
                    SparseArray<Object> valueSet = new SparseArray<>();
                    ValueSetBuilder valueBuilder = new ValueSetBuilder(valueSet);
                    // Slot 0 carries the callback object and goes straight into the SparseArray;
                    // slots 1 to 4 carry the strings through the builder.
                    valueSet.put(0,mPreviewCallback);
                    valueBuilder.put(1,ritId);
                    valueBuilder.put(2,ritType);
                    valueBuilder.put(3,imageMode);
                    valueBuilder.put(4,ritDetail);
                    // The answer arrives through the callback rather than the return value, so no
                    // result type is passed.
                    caller.call(10004,valueBuilder.build(),null);
                    // Blocks the calling thread until the latch reaches zero, and then returns
                    // jsonObject with whatever the callback put in it. Without a manager or caller
                    // nothing holds the callback, so nothing is waited for.
                    latch.await();
                }
            }
        }else{
            jsonObject.put("code",10000);
            jsonObject.put("msg","params is null");
        }

        return jsonObject;
    }
}
