// Stand-in for the GroMore test tool's ad slot (rit): its id, its type (-1 when unknown) and the
// details of its setting.
package model;

import android.content.Context;
import android.database.Cursor;
import org.json.JSONObject;
import util.DbUtils;

public class RitInfo {
    public String ritId;
    public int ritType = -1;
    public JSONObject detail;

    /** The slot's stored type; an unknown slot has type -1. */
    public static RitInfo query(Context context, String ritId) {
        RitInfo info = new RitInfo();
        info.ritId = ritId;
        try (Cursor cursor = DbUtils.query(context, "setting_rit", new String[] {"rit_type"}, "rit=?", new String[] {ritId}, null)) {
            if (cursor.moveToFirst()) {
                info.ritType = cursor.getInt(0);
            }
        }
        return info;
    }
}
