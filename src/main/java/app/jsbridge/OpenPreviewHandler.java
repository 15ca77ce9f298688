/*
 * Opens the ad preview detail screen for the rit_id given by the page and passes the id as an
 * intent extra. It always answers null, whether or not a screen was started.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.tools.ui.webview.ToolsAdPreviewDetailActivity;

import jsbridge.JsFunction;

import org.json.JSONObject;

public final class OpenPreviewHandler extends JsFunction<JSONObject,JSONObject>{

    public Activity activity;
    public OpenPreviewHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        if(params != null && params.has("rit_id")){
            String ritId = params.getString("rit_id");
            // Nothing is started for an empty id or a null activity.
            if(!TextUtils.isEmpty(ritId) && activity != null){
                Intent intent = new Intent(activity, ToolsAdPreviewDetailActivity.class);
                intent.putExtra("rit_id",ritId);
                activity.startActivity(intent);
            }
        }
        return null;
    }
}
