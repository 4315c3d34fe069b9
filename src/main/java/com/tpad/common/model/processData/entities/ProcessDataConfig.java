/*
 * Carries the sp/ and db/ URI strings that process-data setup is built from.
 */
package com.tpad.common.model.processData.entities;

public class ProcessDataConfig {
    public final String spUri;
    public final String dbUri;

    public ProcessDataConfig(String spUri, String dbUri) {
        this.spUri = spUri;
        this.dbUri = dbUri;
    }
}
