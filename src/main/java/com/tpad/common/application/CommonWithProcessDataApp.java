package com.tpad.common.application;

import android.app.Application;

import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.model.processData.ProcessDataSPOperator;
import com.tpad.common.model.processData.entities.ProcessDataConfig;

/**
 * An Application whose preferences and database other processes reach through its ContentProvider.
 */
public abstract class CommonWithProcessDataApp extends Application {
    /**
     * Static, so each process that runs onCreate has its own operator.
     */
    private static ProcessDataSPOperator processDataSPOperator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so the getter returns null before it and a later onCreate replaces it.
        // getProcessDataConfig must already work here.
        processDataSPOperator = new ProcessDataSPOperator(this, getProcessDataConfig());
    }

    public static ProcessDataSPOperator getProcessDataSPOperator() {
        return processDataSPOperator;
    }

    public abstract ProcessDataConfig getProcessDataConfig();

    /**
     * The connection source of the app's database, which the provider's db/ URIs reach.
     */
    public abstract ConnectionSource getConnectionSource();
}
