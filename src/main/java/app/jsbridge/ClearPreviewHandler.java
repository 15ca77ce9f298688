/*
 * Clears the stored preview_ads value for one rit in the setting_rit table when the page asks for
 * it, and answers with a code and msg.
 */
package app.jsbridge;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import jsbridge.JsFunction;

import org.json.JSONObject;

import util.DbUtils;

public final class ClearPreviewHandler extends JsFunction<JSONObject,JSONObject>{

    public Context context;

    public ClearPreviewHandler(Context context) {
        this.context = context;
    }

    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        JSONObject rit = new JSONObject();
        if(params != null){
            String ritId = params.optString("rit_id");
            if(!TextUtils.isEmpty(ritId)){
                // Success is recorded before the update runs, so it is returned whether a row
                // matches, is updated, or the write fails.
                rit.put("code",1);
                rit.put("msg","success");
                if(context != null && !TextUtils.isEmpty(ritId)){
                    try {
                        ContentValues cv = new ContentValues();
                        // An empty string, not null, is written to every row whose rit equals the
                        // given id.
                        cv.put("preview_ads", "");
                        DbUtils.update(context, "setting_rit", cv, "rit=?", new String[]{ritId});
                    }catch (Throwable e){
                        // database errors are ignored; the reply stays "success"
                    }
                }
            }else {
                // Code 10000 marks a missing or empty rit_id, and 10001 a null params object.
                rit.put("code",10000);
                rit.put("msg","ritId is null");
            }
        }else {
            rit.put("code",10001);
            rit.put("msg","params is null");
        }
        return rit;
    }
}
