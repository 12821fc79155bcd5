/*
 * Room database over five entity types at schema version 4. It exposes one DAO and a lazily built,
 * process-wide instance stored in the file "Videos.db".
 */
package com.mellelio.globaltv.util.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.model.VodManagement;

/**
 * Any change to these entities' columns needs this version raised, and the builder below registers
 * no migrations.
 */
@Database(entities = {Vod.class, LiveTv.class, PopularVideo.class, VodManagement.class, Video.class}, version = 4)
public abstract class AppDatabase extends RoomDatabase {

    public abstract OnDataBaseAction dataBaseAction();

    // Declared volatile so that a reference written under the lock is seen by threads that read
    // the field without taking the lock.
    private static volatile AppDatabase appDatabase;

    // Builds with the application context, so the instance does not hold on to the caller's
    // activity; later calls return the cached instance.
    static AppDatabase getDatabase(final Context context) {
        if (appDatabase == null) {
            synchronized (AppDatabase.class) {
                appDatabase = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, "Videos.db") .build();
            }
        }
        return appDatabase;
    }


    @Override
    public void clearAllTables() {

    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }
}
