package com.tpad.common.model.processData;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.tpad.common.model.processData.entities.ProcessDataConfig;

/**
 * Writes preferences through the provider's sp/ URI, so that every process sees them.
 */
public class ProcessDataSPOperator {
    private final Context context;
    private final Uri spUri;

    /**
     * Keeps the given context, which the app passes as itself.
     */
    public ProcessDataSPOperator(Context context, ProcessDataConfig config) {
        this.context = context;
        // The provider's matcher takes a number as the last segment.
        this.spUri = Uri.parse(config.spUri + 0);
    }

    public void batchPutValue(ContentValues values) {
        // Blocks until the provider has committed; all keys of values go in one commit.
        context.getContentResolver().insert(spUri, values);
    }
}
