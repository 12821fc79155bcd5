package com.mellelio.globaltv.util.database;

import android.content.Context;

/**
 * Hands out the one AppDatabase ("Videos.db"). Its DAO calls block, so callers run them off the
 * main thread.
 */
public class DatabaseClient {

    private static DatabaseClient instance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        appDatabase = AppDatabase.getDatabase(context);
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
