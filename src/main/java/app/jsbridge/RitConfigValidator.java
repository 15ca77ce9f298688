/*
 * Checks the page's rit_id against RitInfo.query and answers with code 10000 in all three
 * branches; only msg tells them apart. An empty id gives "ritId is empty", a ritType of -1 gives
 * "ritType is empty", and anything else gives "queryConfig is null".
 */
package app.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import jsbridge.JsFunction;

import model.RitInfo;

import org.json.JSONObject;

public final class RitConfigValidator extends JsFunction<JSONObject,JSONObject>{
    public Context context;
    public RitConfigValidator(Context context){
        this.context=context;
    }
    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // This default covers absent params or an absent key, so the query still runs with an
        // empty id before the emptiness check.
        String ritId = "";
        if(params != null && params.has("rit_id")){
            ritId = params.optString("rit_id");
        }
        RitInfo ritInfo = RitInfo.query(context, ritId);
        TextUtils.isEmpty(ritId);
        if(TextUtils.isEmpty(ritId)){
            jsonObject.put("code",10000);
            jsonObject.put("msg","ritId is empty");
        }else if(ritInfo.ritType == -1){
            jsonObject.put("code",10000);
            jsonObject.put("msg","ritType is empty");
        }else {
            jsonObject.put("code",10000);
            jsonObject.put("msg","queryConfig is null");
        }
        return jsonObject;
    }
}
