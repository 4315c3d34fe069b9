/*
 * Serves cross-process preference and database operations through the base provider class. This
 * subclass only supplies the authority, the URI matcher and a name string.
 */
package com.evvalio.unlock.model.processData;

import android.content.UriMatcher;

import com.tpad.common.model.processData.BaseProcessDataContentProvider;

/**
 * 多进程数据操作的ContentProvider，继承自{@link BaseProcessDataContentProvider}
 */
public class ProcessDataContentProvider extends BaseProcessDataContentProvider {

    public static final String AUTHORITY = "com.tpad.change.unlock.content.hei1jiao1chang4pian4.ProcessDataContentProvider";
    public static final String STRING_SP_URI = "content://com.tpad.change.unlock.content.hei1jiao1chang4pian4.ProcessDataContentProvider/sp/";
    public static final String STRING_DB_URI = "content://com.tpad.change.unlock.content.hei1jiao1chang4pian4.ProcessDataContentProvider/db/";

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "#" matches one numeric path segment. So the sp URI plus "3" maps to code 1, and the db
        // URI plus a number maps to code 2. Any other path gives NO_MATCH.
        URI_MATCHER.addURI(AUTHORITY, "sp/#", 1);

        URI_MATCHER.addURI(AUTHORITY, "db/#", 2);
    }

    public ProcessDataContentProvider() {
        super(URI_MATCHER, AUTHORITY, "sp_content_provider");
    }
}
