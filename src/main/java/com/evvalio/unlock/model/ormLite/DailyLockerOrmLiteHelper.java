/*
 * Gives single-instance access to the ORMLite helper for database "db_jone", version 5. It also
 * moves settings from an older SQLite file into the cross-process preference store, which
 * TTApplication.onCreate does on every start. Each row of that file's key/value table is turned
 * into an entry of one ContentValues. The entries are written in a single batch, and the file is
 * deleted only if the whole import succeeds.
 */
package com.evvalio.unlock.model.ormLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.evvalio.unlock.TTApplication;
import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.model.db.ormlite.BaseOrmLiteHelper;

import java.io.File;

public class DailyLockerOrmLiteHelper extends BaseOrmLiteHelper {
    private static final String TAG = DailyLockerOrmLiteHelper.class.getSimpleName();
    /**
     * 数据库的名称
     */
    private static final String DATABASE_NAME = "db_jone";
    /**
     * 数据库当前版本
     */
    private static final int DATABASE_VERSION = 5;
    /**
     * 该对象的单例对象
     */
    private static DailyLockerOrmLiteHelper instance = null;

    /**
     * 私有化构造方法
     */
    private DailyLockerOrmLiteHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * 获取单例对象
     */
    public static DailyLockerOrmLiteHelper getInstance(Context context) {
        // The first caller's context builds the instance. Later calls return the same object and
        // ignore their context.
        if(instance == null) {
            instance = new DailyLockerOrmLiteHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        super.onCreate(sqLiteDatabase, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        super.onUpgrade(database, connectionSource, oldVersion, newVersion);
    }

    /**
     * 将旧版本的信息导入到新版本的数据库中去
     */
    public void importTpad_funlockerDb() {
        final String DB_PATH = "/data/data/com.tpad.change.unlock.content.hei1jiao1chang4pian4/databases/tpad_funlocker.db";

        File dbFile = new File(DB_PATH);
        // The file is deleted after a successful import, so its absence means there is nothing
        // left to move.
        if(dbFile.exists()) {
            SQLiteDatabase db = null;
            Cursor attrinfoCursor = null;
            try {
                ContentValues contentValues = new ContentValues();

                db = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);
                // 获取Attrinfo表中的数据
                attrinfoCursor = db.rawQuery("SELECT * FROM tpad_funlocker_attrinfo", null);
                while (attrinfoCursor.moveToNext()) {
                    String Key = attrinfoCursor.getString(attrinfoCursor
                            .getColumnIndex("Key"));
                    String Value = attrinfoCursor.getString(attrinfoCursor
                            .getColumnIndex("Value"));
                    Log.e(TAG, "tpad_funlocker_attrinfo>>Key: " + Key + ", Value: " + Value);
                    if(!TextUtils.isEmpty(Value)) {
                        // The literal strings "true" and "false" become booleans, and anything
                        // else stays text. For example, "true" is stored as boolean true and "12"
                        // stays the string "12". Null or empty values are stored unchanged.
                        if(Value.equals("true")) {
                            contentValues.put(Key, true);
                        } else if(Value.equals("false")) {
                            contentValues.put(Key, false);
                        } else {
                            contentValues.put(Key, Value);
                        }
                    } else {
                        contentValues.put(Key, Value);
                    }
                }
                // No batch write is made when the table had no rows.
                if(contentValues.size() > 0) {
                    TTApplication.getProcessDataSPOperator().batchPutValue(contentValues);
                }
                attrinfoCursor.close();
                db.close();
                // Deleted only on the success path. If any step throws, the file is kept and the
                // import is tried again on the next start.
                dbFile.delete();
            } catch (Exception e) {
                Log.e(TAG, "importTpad_funlockerDb", e);
                if(attrinfoCursor != null) {
                    attrinfoCursor.close();
                }
                if(db != null) {
                    db.close();
                }
            }
        } else {
            Log.e(TAG, "Tpad_funlockerDb不存在");
        }
    }
}
