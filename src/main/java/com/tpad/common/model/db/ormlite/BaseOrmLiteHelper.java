/*
 * Opens a named, versioned SQLite database through ORMLite's open helper.
 */
package com.tpad.common.model.db.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * An ORMLite helper that declares no tables; subclasses create and upgrade their own.
 */
public class BaseOrmLiteHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The version given here decides when Android calls onUpgrade.
     */
    public BaseOrmLiteHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * No tables are made, so a new database starts empty unless a subclass overrides this.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    /**
     * Nothing is migrated, so a version bump leaves the schema as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
