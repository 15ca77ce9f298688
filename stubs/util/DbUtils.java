// Stand-in for the GroMore test tool's database helper (the tool is not served here): its SQLite
// database "mtesttools.db" with the table of ad slot (rit) settings.
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbUtils extends SQLiteOpenHelper {
    private static DbUtils helper;
    private final Context app;

    private DbUtils(Context app) {
        super(app, "mtesttools.db", null, 1);
        this.app = app;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE setting_rit (rit TEXT PRIMARY KEY, value TEXT, preview_ads TEXT, rit_type INTEGER DEFAULT -1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static synchronized DbUtils get(Context context) {
        if (helper == null || helper.app != context.getApplicationContext()) {
            helper = new DbUtils(context.getApplicationContext());
        }
        return helper;
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] args, String orderBy) {
        return get(context).getReadableDatabase().query(table, columns, selection, args, null, null, orderBy);
    }

    public static int update(Context context, String table, ContentValues values, String where, String[] args) {
        return get(context).getWritableDatabase().update(table, values, where, args);
    }
}
