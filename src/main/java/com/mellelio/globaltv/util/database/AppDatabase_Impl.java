/*
 * Backs AppDatabase with five tables that hold nearly the same video-row columns, and hands out
 * its one DAO, OnDataBaseAction, built on first use. Room calls createOpenHelper when the database
 * is built. The RoomOpenHelper wired up there creates the tables in a fresh file and drops them on
 * a destructive migration. It also checks the stored identity hash and validates table layouts
 * when asked. TABLES alone drives creation order pairing, dropping, change tracking and clearing.
 */
package com.mellelio.globaltv.util.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (schema version 4), loaded by Room.databaseBuilder by name.
 * TABLES and CREATE_SQL go together by index; the schema check reads the expected columns from
 * CREATE_SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table on creation and passed to RoomOpenHelper as both the identity
  // and the legacy hash, so on open a file whose stored hash matches neither is refused.
  private static final String IDENTITY_HASH = "e9e11a56e49504d191157e79339e4b33";

  // Besides pairing with CREATE_SQL, this is the set the InvalidationTracker watches and
  // clearAllTables empties.
  private static final String[] TABLES = {"Vod", "VodManagement", "PopularVideo", "LiveTv", "Video"};

  // Each statement must keep the simple form onValidateSchema parses: definitions separated by ",
  // ", each a back-quoted name, one space, then the type, with no ", " inside one definition.
  // VodManagement has no coupon columns, and Video adds payment_id and paid_at.
  private static final String[] CREATE_SQL = {
      "CREATE TABLE IF NOT EXISTS `Vod` (`newId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, `isDummyEntryForSuggestion` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `description` TEXT, `thumbnail` TEXT, `user_name` TEXT, `user_email` TEXT, `user_image_url` TEXT, `video_url` TEXT, `duration` TEXT, `date` TEXT, `share_url` TEXT, `amount` REAL NOT NULL, `is_payment_done` INTEGER NOT NULL, `is_paid_item` INTEGER NOT NULL, `is_following_user` INTEGER NOT NULL, `unique_id` TEXT, `currency` TEXT, `currency_code` TEXT, `coupon_amount` REAL NOT NULL, `coupon_code` TEXT, `image` TEXT, `picture` TEXT, `check_suggestion` TEXT, `type` TEXT, `earning` INTEGER NOT NULL, `rtmp_video_url` TEXT, `custom_live_video_id` INTEGER NOT NULL, `is_vod_video` INTEGER NOT NULL, `liveUserName` TEXT)",
      "CREATE TABLE IF NOT EXISTS `VodManagement` (`newId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, `isDummyEntryForSuggestion` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `description` TEXT, `thumbnail` TEXT, `user_name` TEXT, `user_email` TEXT, `user_image_url` TEXT, `video_url` TEXT, `duration` TEXT, `date` TEXT, `share_url` TEXT, `amount` REAL NOT NULL, `is_payment_done` INTEGER NOT NULL, `is_paid_item` INTEGER NOT NULL, `is_following_user` INTEGER NOT NULL, `unique_id` TEXT, `currency` TEXT, `currency_code` TEXT, `image` TEXT, `picture` TEXT, `check_suggestion` TEXT, `type` TEXT, `earning` INTEGER NOT NULL, `rtmp_video_url` TEXT, `custom_live_video_id` INTEGER NOT NULL, `is_vod_video` INTEGER NOT NULL, `liveUserName` TEXT)",
      "CREATE TABLE IF NOT EXISTS `PopularVideo` (`newId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, `isDummyEntryForSuggestion` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `description` TEXT, `thumbnail` TEXT, `user_name` TEXT, `user_email` TEXT, `user_image_url` TEXT, `video_url` TEXT, `duration` TEXT, `date` TEXT, `share_url` TEXT, `amount` REAL NOT NULL, `is_payment_done` INTEGER NOT NULL, `is_paid_item` INTEGER NOT NULL, `is_following_user` INTEGER NOT NULL, `unique_id` TEXT, `currency` TEXT, `currency_code` TEXT, `coupon_amount` REAL NOT NULL, `coupon_code` TEXT, `image` TEXT, `picture` TEXT, `check_suggestion` TEXT, `type` TEXT, `earning` INTEGER NOT NULL, `rtmp_video_url` TEXT, `custom_live_video_id` INTEGER NOT NULL, `is_vod_video` INTEGER NOT NULL, `liveUserName` TEXT)",
      "CREATE TABLE IF NOT EXISTS `LiveTv` (`newId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, `isDummyEntryForSuggestion` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `description` TEXT, `thumbnail` TEXT, `user_name` TEXT, `user_email` TEXT, `user_image_url` TEXT, `video_url` TEXT, `duration` TEXT, `date` TEXT, `share_url` TEXT, `amount` REAL NOT NULL, `is_payment_done` INTEGER NOT NULL, `is_paid_item` INTEGER NOT NULL, `is_following_user` INTEGER NOT NULL, `unique_id` TEXT, `currency` TEXT, `currency_code` TEXT, `coupon_amount` REAL NOT NULL, `coupon_code` TEXT, `image` TEXT, `picture` TEXT, `check_suggestion` TEXT, `type` TEXT, `earning` INTEGER NOT NULL, `rtmp_video_url` TEXT, `custom_live_video_id` INTEGER NOT NULL, `is_vod_video` INTEGER NOT NULL, `liveUserName` TEXT)",
      "CREATE TABLE IF NOT EXISTS `Video` (`newId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `id` INTEGER NOT NULL, `isDummyEntryForSuggestion` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `description` TEXT, `thumbnail` TEXT, `user_name` TEXT, `user_email` TEXT, `user_image_url` TEXT, `video_url` TEXT, `duration` TEXT, `date` TEXT, `share_url` TEXT, `amount` REAL NOT NULL, `is_payment_done` INTEGER NOT NULL, `is_paid_item` INTEGER NOT NULL, `is_following_user` INTEGER NOT NULL, `unique_id` TEXT, `currency` TEXT, `currency_code` TEXT, `coupon_amount` REAL NOT NULL, `coupon_code` TEXT, `image` TEXT, `picture` TEXT, `check_suggestion` TEXT, `type` TEXT, `earning` INTEGER NOT NULL, `rtmp_video_url` TEXT, `custom_live_video_id` INTEGER NOT NULL, `is_vod_video` INTEGER NOT NULL, `payment_id` TEXT, `paid_at` TEXT, `liveUserName` TEXT)"};

  // Volatile so the unlocked fast path in dataBaseAction sees a fully built DAO that another
  // thread published.
  private volatile OnDataBaseAction _onDataBaseAction;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4 is compared with the file's version. An older file runs the configured migrations
    // or, where destructive fallback is allowed, dropAllTables then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String _sql : CREATE_SQL) {
          db.execSQL(_sql);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id keeps a single hash row, and INSERT OR REPLACE overwrites it if
        // creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the listed tables go; room_master_table stays and is rewritten by createAllTables.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // The builder's callback list may be null, so this loop and the ones below are guarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored first so Room, and the onOpen callbacks run after it, can query
        // through it. Change tracking for TABLES is then set up on the same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content sync triggers before migrations run; none of TABLES is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares every table in the file with the columns its CREATE statement declares.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        for (int i = 0; i < TABLES.length; i++) {
          final String _sql = CREATE_SQL[i];
          final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>();
          // Takes the text between the first '(' and the last ')' and splits it into column
          // definitions.
          for (String _def : _sql.substring(_sql.indexOf('(') + 1, _sql.lastIndexOf(')')).split(", ")) {
            final int _end = _def.indexOf('`', 1);
            // For "`title` TEXT" the closing back-quote is at 6, so the name is "title", and the
            // rest starts at 8, after the quote and the space, giving "TEXT".
            final String _name = _def.substring(1, _end);
            final String _rest = _def.substring(_end + 2);
            // The type is the first word of the rest. NOT NULL counts only at the end, and the key
            // position is 1 or 0. So "`newId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" becomes
            // INTEGER, not null, key position 1, while "`title` TEXT" is nullable with position 0.
            _columns.put(_name, new TableInfo.Column(_name, _rest.split(" ")[0], _rest.endsWith("NOT NULL"),
                _rest.contains("PRIMARY KEY") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
          }
          // The expected table declares no foreign keys and no indices.
          final TableInfo _info = new TableInfo(TABLES[i], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          // Reads the columns actually present in the open file for the same table name.
          final TableInfo _existing = TableInfo.read(db, TABLES[i]);
          // Stops at the first table that differs; RoomOpenHelper turns a false result into an
          // exception carrying this Expected and Found text.
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, TABLES[i] + "(com.mellelio.globaltv.model." + TABLES[i] + ").\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Opens the file named in the builder configuration with the callback above, through the
    // SQLite helper factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches just
    // TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so if one fails none of the tables is left half
      // cleared.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure: a full WAL checkpoint writes pages back to the main file, then
      // VACUUM shrinks it. VACUUM cannot run inside a transaction, hence the check for an outer
      // one still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // OnDataBaseAction is registered with an empty list, as it needs no type converters.
    _typeConvertersMap.put(OnDataBaseAction.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public OnDataBaseAction dataBaseAction() {
    // Double-checked locking: the first caller builds the DAO under the lock, and later calls
    // return it unlocked, so each database keeps a single instance.
    if (_onDataBaseAction != null) {
      return _onDataBaseAction;
    } else {
      synchronized (this) {
        if (_onDataBaseAction == null) {
          _onDataBaseAction = new OnDataBaseAction_Impl(this);
        }
        return _onDataBaseAction;
      }
    }
  }
}
