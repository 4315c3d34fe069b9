/*
 * Serves two kinds of URI. For CODE_SP it reads and writes the SharedPreferences file spName as
 * key/value rows. For every other match it compiles the caller's selection as raw SQL on the
 * application's ORMLite connection, binding selectionArgs as strings. query, update and delete
 * each branch on the matcher first, and insert just delegates to update. The database branch needs
 * the application to be a CommonWithProcessDataApp.
 */
package com.tpad.common.model.processData;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.net.Uri;

import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.DatabaseConnection;
import com.tpad.common.application.CommonWithProcessDataApp;

import java.util.Map;

/**
 * Code 1 of the matcher (sp/ URIs) reaches the SharedPreferences file spName, code 2 (db/ URIs)
 * the app's database, where the selection is the SQL and selectionArgs its parameters.
 */
public class BaseProcessDataContentProvider extends ContentProvider {
    private static final int CODE_SP = 1;
    private final UriMatcher uriMatcher;
    private final String spName;

    /**
     * The matcher must already be filled by the caller, because this constructor adds no URIs to
     * it.
     */
    public BaseProcessDataContentProvider(UriMatcher uriMatcher, String authority, String spName) {
        this.uriMatcher = uriMatcher;
        this.spName = spName;
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the preferences and the connection are both fetched on each
        // call.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any match other than CODE_SP goes to the database branch, including a URI that matches
        // nothing (-1).
        if (uriMatcher.match(uri) == CODE_SP) {
            // Each preference becomes one row. Values keep their Java type in the cursor, so
            // reading column 1 as a string gives "true" for a boolean and "7" for the int 7.
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
            for (Map.Entry<String, ?> entry : getSharedPreferences().getAll().entrySet()) {
                cursor.addRow(new Object[]{entry.getKey(), entry.getValue()});
            }
            return cursor;
        }
        try {
            // The selection is run as the whole SELECT statement; projection and sortOrder are not
            // applied.
            return compile(selection, selectionArgs, StatementType.SELECT).getCursor();
        } catch (java.sql.SQLException e) {
            // ContentProvider methods cannot declare the checked JDBC exception, so it is wrapped
            // in Android's unchecked SQLException with the SQL as its message.
            throw new SQLException(selection, e);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No selection is passed, so on a db/ URI nothing from values reaches the SQL; the given
        // URI is returned unchanged.
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != CODE_SP) {
            // Here the selection runs as an update statement and its changed-row count is
            // returned, while values are not used.
            return execute(selection, selectionArgs);
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            // A null value removes the key, so a caller deletes a preference by putting null.
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Any other type, such as Double, Short or Byte, is stored as its toString() text
                // and reads back as a String.
                editor.putString(key, value.toString());
            }
        }
        // commit writes before returning, so the count below is reported only after the write has
        // finished.
        editor.commit();
        // Counts every key handled, removals included; for example, three puts return 3.
        return values.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != CODE_SP) {
            return execute(selection, selectionArgs);
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // On sp/ URIs the keys to remove come from selectionArgs, not selection, so the array must
        // not be null.
        for (String key : selectionArgs) {
            editor.remove(key);
        }
        editor.commit();
        // The count is the number of keys asked for, whether or not they existed.
        return selectionArgs.length;
    }

    private SharedPreferences getSharedPreferences() {
        // Fetched by name from the provider's own context on each call, so all callers share the
        // one file spName.
        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private int execute(String sql, String[] args) {
        try {
            // runUpdate returns the number of rows changed, which update and delete pass back to
            // their callers.
            return compile(sql, args, StatementType.UPDATE).runUpdate();
        } catch (java.sql.SQLException e) {
            throw new SQLException(sql, e);
        }
    }

    private AndroidCompiledStatement compile(String sql, String[] args, StatementType type) throws java.sql.SQLException {
        // The cast requires the application class to extend CommonWithProcessDataApp.
        DatabaseConnection connection = ((CommonWithProcessDataApp) getContext().getApplicationContext())
                .getConnectionSource().getReadWriteConnection(null);
        AndroidCompiledStatement statement = (AndroidCompiledStatement) connection.compileStatement(sql, type,
                new FieldType[0], DatabaseConnection.DEFAULT_RESULT_FLAGS, false);
        // Each argument is bound in order as SqlType.STRING at ORMLite's zero-based index; a null
        // args array binds nothing.
        for (int i = 0; args != null && i < args.length; i++) {
            statement.setObject(i, args[i], SqlType.STRING);
        }
        return statement;
    }
}
