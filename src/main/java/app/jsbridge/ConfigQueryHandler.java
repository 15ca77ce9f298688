/*
 * Reads every setting_rit row, ordered by rit, into RitInfo objects and hands the list to
 * RitUtils.onRitsLoaded. It answers with the ids in that order under rit_ids, plus a rit_info_map
 * from each id to its stored JSON detail. It answers null when the context is null, the query
 * yields no cursor, or the table has no rows.
 */
package app.jsbridge;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

import jsbridge.JsFunction;

import model.RitInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.DbUtils;
import util.EncodeUtils;
import util.RitUtils;

public final class ConfigQueryHandler extends JsFunction<JSONObject,JSONObject>{
    public Context context;
    public ConfigQueryHandler(Context context) {
        this.context = context;
    }

    @Override
    public JSONObject apply(JSONObject params) throws Exception {
        JSONObject rit = null;
        if(context != null){
            ArrayList<RitInfo> dbList = new ArrayList<>();
            Cursor cursor = DbUtils.query(context, "setting_rit", new String[]{"rit", "value"}, null, null, "rit ASC");
            if(cursor == null){
                if(cursor != null) cursor.close();
            }else{
                try {
                    while (cursor.moveToNext()){
                        RitInfo ritInfo = new RitInfo();
                        ritInfo.ritId = cursor.getString(cursor.getColumnIndex("rit"));
                        String result = cursor.getString(cursor.getColumnIndex("value"));
                        // A value is kept as detail only when it parses as JSON and has a message
                        // whose decoded form is non-empty; otherwise detail keeps whatever RitInfo
                        // starts with.
                        try{
                            JSONObject json = new JSONObject(result);
                            if(json.has("message") && !TextUtils.isEmpty(EncodeUtils.decode(json.optString("message")))){
                                ritInfo.detail = new JSONObject(result);
                            }
                        } catch (JSONException e) {
                            // a value that is not valid JSON leaves the detail unset
                        }
                        dbList.add(ritInfo);
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    cursor.close();
                }
                // The listener gets the list only after the cursor is closed, and is not called at
                // all when the query returned no cursor.
                RitUtils.onRitsLoaded(dbList);
            }
            if(dbList.size() == 0) return null;
            JSONArray ritArray = new JSONArray();
            JSONObject ritInfoMap = new JSONObject();
            for(RitInfo ritInfo : dbList){
                ritArray.put(ritInfo.ritId);
                // JSONObject.put with a null detail stores no mapping, so such an id appears in
                // rit_ids but not in rit_info_map. If an id repeats, the array keeps both copies
                // while the map keeps the later detail.
                ritInfoMap.put(ritInfo.ritId,ritInfo.detail);
            }
            rit = new JSONObject();
            rit.put("rit_ids",ritArray);
            rit.put("rit_info_map",ritInfoMap);
        }
        return rit;
    }
}
