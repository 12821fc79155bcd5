/*
 * Stores five lists of video records in SQLite through Room, one table each for Vod,
 * VodManagement, PopularVideo, LiveTv and Video rows, which share most columns. The constructor
 * builds an insertion adapter for each table, a delete and an update adapter for Vod keyed by
 * newId, and a reusable DELETE-all statement for each table. The public methods wrap those objects
 * in a transaction. Reads run SELECT * on one table, find each column by name and copy every value
 * into a new entity. Each INSERT column list and its bind indexes must stay in step.
 */
package com.mellelio.globaltv.util.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.model.VodManagement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnDataBaseAction on top of a RoomDatabase. Every adapter and statement field is final
 * and is created once in the constructor, so all calls on one instance share the same statement
 * objects and the same database handle. Writes and reads on one table go through separate code
 * paths, and those paths meet only in the column names.
 */
public final class OnDataBaseAction_Impl implements OnDataBaseAction {
  /**
   * The database that every adapter, shared statement and query in this class runs against. It
   * also owns the transactions that the write methods open and close around each operation.
   */
  private final RoomDatabase __db;

  /**
   * Writes Vod rows for insert. It binds 35 values, including both coupon columns at 25 and 26, in
   * the order of its INSERT column list.
   */
  private final EntityInsertionAdapter<Vod> __insertionAdapterOfVod;

  /**
   * Writes VodManagement rows for insertVideoManagementData. Unlike the other four insertion
   * adapters it binds 33 values, because its column list has no coupon_amount or coupon_code.
   */
  private final EntityInsertionAdapter<VodManagement> __insertionAdapterOfVodManagement;

  /**
   * Writes PopularVideo rows for insertPopularVideos, with the same 35-column layout and bind
   * order as the Vod adapter.
   */
  private final EntityInsertionAdapter<PopularVideo> __insertionAdapterOfPopularVideo;

  /**
   * Writes LiveTv rows for insertLiveTvData, again with the 35-column layout used for Vod.
   */
  private final EntityInsertionAdapter<LiveTv> __insertionAdapterOfLiveTv;

  /**
   * Writes rows of the Video table for insertLiveVideos. Its 37 columns add payment_id and
   * paid_at, placed just before liveUserName.
   */
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  /**
   * Deletes one Vod row per entity passed in, matched on newId only. Every other field of the
   * passed entity is ignored when choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<Vod> __deletionAdapterOfVod;

  /**
   * Rewrites every column of one Vod row located by newId, for update. It binds 36 values: 35 for
   * the SET list and a 36th that repeats newId for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Vod> __updateAdapterOfVod;

  /**
   * Parameterless DELETE FROM Vod statement behind truncateData. Because it takes no arguments,
   * the same statement can be run any number of times without rebinding.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateData;

  /**
   * Parameterless statement that empties VodManagement, used only by truncateVideoManagementData.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateVideoManagementData;

  /**
   * Parameterless statement that empties PopularVideo, used only by trancatePopularVideos.
   */
  private final SharedSQLiteStatement __preparedStmtOfTrancatePopularVideos;

  /**
   * Parameterless statement that empties LiveTv, used only by trancateLiveTv.
   */
  private final SharedSQLiteStatement __preparedStmtOfTrancateLiveTv;

  /**
   * Parameterless statement that empties the Video table, used by trancateLiveVideo. This is the
   * same table that insertLiveVideos fills and getLiveVideos reads.
   */
  private final SharedSQLiteStatement __preparedStmtOfTrancateLiveVideo;

  /**
   * Only builds the adapter and statement objects and keeps the database reference; no SQL runs
   * here. Each anonymous class supplies its SQL text through createQuery, and each adapter also
   * says through bind how one entity fills the placeholders. Room calls these when a statement is
   * needed.
   */
  public OnDataBaseAction_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter for Vod. The parameter index that bind uses for each field must equal that
    // column's position in the list returned by createQuery. Shifting one index without moving the
    // column would silently store values under the wrong names.
    this.__insertionAdapterOfVod = new EntityInsertionAdapter<Vod>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation, such as a duplicate key, fail this
        // statement with an exception instead of replacing or skipping the row. The first value
        // passes through nullif(?, 0), so a newId of 0 is stored as NULL, and any other value,
        // such as 7, is stored as given. Where newId is an integer primary key, SQLite gives a
        // NULL the next free row id.
        return "INSERT OR ABORT INTO `Vod` (`newId`,`title`,`id`,`isDummyEntryForSuggestion`,`is_private`,`video_id`,`user_id`,`view_count`,`description`,`thumbnail`,`user_name`,`user_email`,`user_image_url`,`video_url`,`duration`,`date`,`share_url`,`amount`,`is_payment_done`,`is_paid_item`,`is_following_user`,`unique_id`,`currency`,`currency_code`,`coupon_amount`,`coupon_code`,`image`,`picture`,`check_suggestion`,`type`,`earning`,`rtmp_video_url`,`custom_live_video_id`,`is_vod_video`,`liveUserName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity being inserted, just before the statement executes. It fills
      // placeholders 1 to 35 in column-list order, so the row written mirrors the entity's getters
      // at that moment.
      @Override
      public void bind(SupportSQLiteStatement stmt, Vod value) {
        // newId fills the nullif slot at index 1. A new entity left at 0 therefore does not set
        // its own id, while one that carries a nonzero newId keeps it.
        stmt.bindLong(1, value.newId);
        // Every nullable String column in these bind methods follows this two-way pattern.
        // bindString does not accept null, so a null field is written as SQL NULL through
        // bindNull, and the matching reader below turns it back into null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // Numeric fields such as id go straight to bindLong with no null branch, so these columns
        // always receive a number, never SQL NULL.
        stmt.bindLong(3, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as an integer: true becomes 1 and
        // false becomes 0. The readers decode it with != 0, so a stored 1 comes back as true.
        _tmp = value.isDummyEntryForSuggestion() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // video_id, user_id and view_count at indexes 6 to 8 are plain integers, bound in the same
        // order as their columns appear in the INSERT.
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getViewCount());
        // description at 9 is the first of nine consecutive nullable text columns. They run
        // through share_url at 17, and each gets its own bindNull or bindString branch.
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getUserImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserImageURL());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuration());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareUrl());
        }
        // amount is a double and is bound as a REAL at index 18, between share_url and the first
        // payment flag.
        stmt.bindDouble(18, value.getAmount());
        final int _tmp_2;
        // is_payment_done, is_paid_item and is_following_user at indexes 19 to 21 use the same 1/0
        // encoding as the two earlier flags.
        _tmp_2 = value.isPaymentDone() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPaidItem() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFollowingUser() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        // unique_id, currency and currency_code at indexes 22 to 24 are nullable strings. In the
        // VodManagement layout these are the last columns that keep the same index as here.
        if (value.getUniqueId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUniqueId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCurrencyCode());
        }
        // coupon_amount at index 25 is a double with no null branch, and coupon_code follows as
        // nullable text at 26. This pair exists in the Vod, PopularVideo, LiveTv and Video
        // adapters but not in VodManagement.
        stmt.bindDouble(25, value.getCouponAmt());
        if (value.getCouponCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCouponCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getImage());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        // check_suggestion is stored as text at 29. It is separate from the integer flag
        // isDummyEntryForSuggestion at index 4.
        if (value.getCheckSuggestion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCheckSuggestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getType());
        }
        // earning at index 31 is written with bindLong; every reader below reads it back with
        // getInt.
        stmt.bindLong(31, value.getEarnings());
        if (value.getRtmp_video_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRtmp_video_url());
        }
        // custom_live_video_id at 33 is an integer. The is_vod_video flag follows at 34 with the
        // usual 1/0 encoding.
        stmt.bindLong(33, value.getCustomLiveVideoId());
        final int _tmp_5;
        _tmp_5 = value.isVODVideo() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        // liveUserName closes the list at index 35, which equals the number of placeholders in the
        // VALUES clause. A new column needs an entry in the column list, one more placeholder and
        // a bind call at the next index, all three together.
        if (value.getLiveUserName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLiveUserName());
        }
      }
    };
    // Adapter for VodManagement. Its bind order matches the Vod adapter through currency_code at
    // 24, then leaves out the two coupon columns, so every later column sits two indexes lower
    // than in Vod.
    this.__insertionAdapterOfVodManagement = new EntityInsertionAdapter<VodManagement>(__db) {
      @Override
      public String createQuery() {
        // Same INSERT OR ABORT rule and nullif(?, 0) handling of newId as the Vod insert, over 33
        // columns ending in liveUserName.
        return "INSERT OR ABORT INTO `VodManagement` (`newId`,`title`,`id`,`isDummyEntryForSuggestion`,`is_private`,`video_id`,`user_id`,`view_count`,`description`,`thumbnail`,`user_name`,`user_email`,`user_image_url`,`video_url`,`duration`,`date`,`share_url`,`amount`,`is_payment_done`,`is_paid_item`,`is_following_user`,`unique_id`,`currency`,`currency_code`,`image`,`picture`,`check_suggestion`,`type`,`earning`,`rtmp_video_url`,`custom_live_video_id`,`is_vod_video`,`liveUserName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodManagement value) {
        // Indexes 1 to 24 carry the same fields as in the Vod adapter, starting with newId in the
        // nullif slot.
        stmt.bindLong(1, value.newId);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getId());
        final int _tmp;
        _tmp = value.isDummyEntryForSuggestion() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getViewCount());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getUserImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserImageURL());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuration());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareUrl());
        }
        // amount keeps index 18 here, because the missing coupon columns come later in the list.
        stmt.bindDouble(18, value.getAmount());
        final int _tmp_2;
        _tmp_2 = value.isPaymentDone() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPaidItem() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFollowingUser() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getUniqueId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUniqueId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCurrencyCode());
        }
        // image lands at 25 instead of 27. In the Vod layout coupon_amount takes 25 and
        // coupon_code 26, and without them image, picture, check_suggestion and type each move
        // down by two, for example type from 30 to 28.
        if (value.getImage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getImage());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPicture());
        }
        if (value.getCheckSuggestion() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCheckSuggestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getType());
        }
        // earning is at 29 here against 31 in Vod, the same two-place shift.
        stmt.bindLong(29, value.getEarnings());
        if (value.getRtmp_video_url() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRtmp_video_url());
        }
        // custom_live_video_id at 31 and is_vod_video at 32 follow the shifted layout.
        stmt.bindLong(31, value.getCustomLiveVideoId());
        final int _tmp_5;
        _tmp_5 = value.isVODVideo() ? 1 : 0;
        stmt.bindLong(32, _tmp_5);
        // liveUserName ends the list at 33, the number of placeholders in this adapter's VALUES
        // clause.
        if (value.getLiveUserName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLiveUserName());
        }
      }
    };
    // Adapter for PopularVideo, the same as the Vod adapter column for column: 35 values, with the
    // coupon pair at 25 and 26.
    this.__insertionAdapterOfPopularVideo = new EntityInsertionAdapter<PopularVideo>(__db) {
      @Override
      public String createQuery() {
        // Writes into PopularVideo with the same ABORT conflict rule and the same nullif handling
        // of newId as the Vod insert.
        return "INSERT OR ABORT INTO `PopularVideo` (`newId`,`title`,`id`,`isDummyEntryForSuggestion`,`is_private`,`video_id`,`user_id`,`view_count`,`description`,`thumbnail`,`user_name`,`user_email`,`user_image_url`,`video_url`,`duration`,`date`,`share_url`,`amount`,`is_payment_done`,`is_paid_item`,`is_following_user`,`unique_id`,`currency`,`currency_code`,`coupon_amount`,`coupon_code`,`image`,`picture`,`check_suggestion`,`type`,`earning`,`rtmp_video_url`,`custom_live_video_id`,`is_vod_video`,`liveUserName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopularVideo value) {
        // The indexes here equal the Vod indexes one for one, from newId at 1 to liveUserName at
        // 35.
        stmt.bindLong(1, value.newId);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getId());
        final int _tmp;
        _tmp = value.isDummyEntryForSuggestion() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getViewCount());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getUserImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserImageURL());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuration());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareUrl());
        }
        stmt.bindDouble(18, value.getAmount());
        final int _tmp_2;
        _tmp_2 = value.isPaymentDone() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPaidItem() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFollowingUser() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getUniqueId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUniqueId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCurrencyCode());
        }
        // coupon_amount at 25 and coupon_code at 26 are present here, unlike in the VodManagement
        // adapter.
        stmt.bindDouble(25, value.getCouponAmt());
        if (value.getCouponCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCouponCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getImage());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        if (value.getCheckSuggestion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCheckSuggestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getType());
        }
        // earning sits at 31, the same position it has in the Vod layout.
        stmt.bindLong(31, value.getEarnings());
        if (value.getRtmp_video_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRtmp_video_url());
        }
        stmt.bindLong(33, value.getCustomLiveVideoId());
        final int _tmp_5;
        _tmp_5 = value.isVODVideo() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        // liveUserName is again the 35th and final value.
        if (value.getLiveUserName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLiveUserName());
        }
      }
    };
    // Adapter for LiveTv with the 35-column Vod layout; only the target table differs.
    this.__insertionAdapterOfLiveTv = new EntityInsertionAdapter<LiveTv>(__db) {
      @Override
      public String createQuery() {
        // The INSERT targets LiveTv. Its column list and placeholder count equal those of the Vod
        // and PopularVideo inserts.
        return "INSERT OR ABORT INTO `LiveTv` (`newId`,`title`,`id`,`isDummyEntryForSuggestion`,`is_private`,`video_id`,`user_id`,`view_count`,`description`,`thumbnail`,`user_name`,`user_email`,`user_image_url`,`video_url`,`duration`,`date`,`share_url`,`amount`,`is_payment_done`,`is_paid_item`,`is_following_user`,`unique_id`,`currency`,`currency_code`,`coupon_amount`,`coupon_code`,`image`,`picture`,`check_suggestion`,`type`,`earning`,`rtmp_video_url`,`custom_live_video_id`,`is_vod_video`,`liveUserName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTv value) {
        // LiveTv rows also pass newId through nullif. Because each SQLite table has its own row
        // ids, an id chosen here is independent of ids in the other four tables.
        stmt.bindLong(1, value.newId);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getId());
        final int _tmp;
        _tmp = value.isDummyEntryForSuggestion() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getViewCount());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getUserImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserImageURL());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuration());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareUrl());
        }
        stmt.bindDouble(18, value.getAmount());
        final int _tmp_2;
        _tmp_2 = value.isPaymentDone() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPaidItem() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFollowingUser() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getUniqueId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUniqueId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCurrencyCode());
        }
        // LiveTv keeps the coupon pair at 25 and 26.
        stmt.bindDouble(25, value.getCouponAmt());
        if (value.getCouponCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCouponCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getImage());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        if (value.getCheckSuggestion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCheckSuggestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getType());
        }
        stmt.bindLong(31, value.getEarnings());
        if (value.getRtmp_video_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRtmp_video_url());
        }
        stmt.bindLong(33, value.getCustomLiveVideoId());
        final int _tmp_5;
        _tmp_5 = value.isVODVideo() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        if (value.getLiveUserName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLiveUserName());
        }
      }
    };
    // Adapter for the Video table, the widest layout here: the Vod columns plus payment_id and
    // paid_at, 37 values in all.
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // payment_id and paid_at sit between is_vod_video and liveUserName, so liveUserName moves
        // from index 35 to 37 in this statement.
        return "INSERT OR ABORT INTO `Video` (`newId`,`title`,`id`,`isDummyEntryForSuggestion`,`is_private`,`video_id`,`user_id`,`view_count`,`description`,`thumbnail`,`user_name`,`user_email`,`user_image_url`,`video_url`,`duration`,`date`,`share_url`,`amount`,`is_payment_done`,`is_paid_item`,`is_following_user`,`unique_id`,`currency`,`currency_code`,`coupon_amount`,`coupon_code`,`image`,`picture`,`check_suggestion`,`type`,`earning`,`rtmp_video_url`,`custom_live_video_id`,`is_vod_video`,`payment_id`,`paid_at`,`liveUserName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Indexes 1 through 34 bind the same fields, in the same order, as the Vod adapter.
        stmt.bindLong(1, value.newId);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getId());
        final int _tmp;
        _tmp = value.isDummyEntryForSuggestion() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getViewCount());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getUserImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserImageURL());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuration());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareUrl());
        }
        stmt.bindDouble(18, value.getAmount());
        final int _tmp_2;
        _tmp_2 = value.isPaymentDone() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPaidItem() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFollowingUser() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getUniqueId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUniqueId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCurrencyCode());
        }
        stmt.bindDouble(25, value.getCouponAmt());
        if (value.getCouponCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCouponCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getImage());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        if (value.getCheckSuggestion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCheckSuggestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getType());
        }
        stmt.bindLong(31, value.getEarnings());
        if (value.getRtmp_video_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRtmp_video_url());
        }
        stmt.bindLong(33, value.getCustomLiveVideoId());
        final int _tmp_5;
        _tmp_5 = value.isVODVideo() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        // payment_id is a nullable string at index 35, the first of the two payment columns.
        if (value.getPaymentId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPaymentId());
        }
        // paid_at is also nullable text, at index 36. It is bound as a plain string, not as a
        // number.
        if (value.getPaidAt() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPaidAt());
        }
        // liveUserName fills index 37, the final placeholder of this insert.
        if (value.getLiveUserName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLiveUserName());
        }
      }
    };
    // Adapter for delete. handle runs its DELETE for the entity it is given and reports how many
    // rows changed.
    this.__deletionAdapterOfVod = new EntityDeletionOrUpdateAdapter<Vod>(__db) {
      @Override
      public String createQuery() {
        // The row is found by newId alone. An entity whose newId is 0, or whose newId is not in
        // the table, deletes nothing and raises no error.
        return "DELETE FROM `Vod` WHERE `newId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vod value) {
        // Only the key is bound, so title, id and every other field have no effect on which row is
        // removed.
        stmt.bindLong(1, value.newId);
      }
    };
    // Adapter for update. It overwrites all 35 columns of the row whose newId equals the entity's,
    // so a string field left null on the entity becomes NULL in that row.
    this.__updateAdapterOfVod = new EntityDeletionOrUpdateAdapter<Vod>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint violation. newId appears both in the SET
        // list and in the WHERE clause; because both receive the same value, the key itself does
        // not change.
        return "UPDATE OR ABORT `Vod` SET `newId` = ?,`title` = ?,`id` = ?,`isDummyEntryForSuggestion` = ?,`is_private` = ?,`video_id` = ?,`user_id` = ?,`view_count` = ?,`description` = ?,`thumbnail` = ?,`user_name` = ?,`user_email` = ?,`user_image_url` = ?,`video_url` = ?,`duration` = ?,`date` = ?,`share_url` = ?,`amount` = ?,`is_payment_done` = ?,`is_paid_item` = ?,`is_following_user` = ?,`unique_id` = ?,`currency` = ?,`currency_code` = ?,`coupon_amount` = ?,`coupon_code` = ?,`image` = ?,`picture` = ?,`check_suggestion` = ?,`type` = ?,`earning` = ?,`rtmp_video_url` = ?,`custom_live_video_id` = ?,`is_vod_video` = ?,`liveUserName` = ? WHERE `newId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vod value) {
        // Index 1 is the SET value for newId. Unlike the inserts, there is no nullif here, so
        // newId is bound exactly as the entity holds it.
        stmt.bindLong(1, value.newId);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getId());
        final int _tmp;
        _tmp = value.isDummyEntryForSuggestion() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getViewCount());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnail());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserEmail());
        }
        if (value.getUserImageURL() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserImageURL());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDuration());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShareUrl());
        }
        stmt.bindDouble(18, value.getAmount());
        final int _tmp_2;
        _tmp_2 = value.isPaymentDone() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPaidItem() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFollowingUser() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getUniqueId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUniqueId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCurrency());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCurrencyCode());
        }
        // Indexes 2 to 35 follow the Vod insert layout exactly, including the coupon pair at 25
        // and 26.
        stmt.bindDouble(25, value.getCouponAmt());
        if (value.getCouponCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCouponCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getImage());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPicture());
        }
        if (value.getCheckSuggestion() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCheckSuggestion());
        }
        if (value.getType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getType());
        }
        stmt.bindLong(31, value.getEarnings());
        if (value.getRtmp_video_url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRtmp_video_url());
        }
        stmt.bindLong(33, value.getCustomLiveVideoId());
        final int _tmp_5;
        _tmp_5 = value.isVODVideo() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        if (value.getLiveUserName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLiveUserName());
        }
        // Index 36 feeds the WHERE clause. For example, a Vod with newId 12 runs SET newId = 12,
        // ... WHERE newId = 12 and replaces row 12 in place; if no row has newId 12, nothing
        // changes.
        stmt.bindLong(36, value.newId);
      }
    };
    // Shared statement for truncateData. acquire hands out this one statement and release makes it
    // available again for the next call.
    this.__preparedStmtOfTruncateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of Vod is removed.
        final String _query = "DELETE FROM Vod";
        return _query;
      }
    };
    // Shared statement for truncateVideoManagementData, used with the same acquire and release
    // pairing.
    this.__preparedStmtOfTruncateVideoManagementData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all VodManagement rows and leaves the other four tables as they are.
        final String _query = "DELETE FROM VodManagement";
        return _query;
      }
    };
    // Shared statement for trancatePopularVideos.
    this.__preparedStmtOfTrancatePopularVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all PopularVideo rows.
        final String _query = "DELETE FROM PopularVideo";
        return _query;
      }
    };
    // Shared statement for trancateLiveTv.
    this.__preparedStmtOfTrancateLiveTv = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all LiveTv rows.
        final String _query = "DELETE FROM LiveTv";
        return _query;
      }
    };
    // Shared statement for trancateLiveVideo.
    this.__preparedStmtOfTrancateLiveVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of the Video table.
        final String _query = "DELETE FROM Video";
        return _query;
      }
    };
  }

  /**
   * Inserts every Vod in the list inside one transaction, so either the whole list is stored or
   * none of it is.
   */
  @Override
  public void insert(final List<Vod> vods) {
    // Room's check against this blocking call being made inside a suspending transaction. It runs
    // before any database work starts.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that makes the whole list one unit of work.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT once per element, in list order, reusing one
      // statement. An empty list executes nothing, and the empty transaction is still committed.
      __insertionAdapterOfVod.insert(vods);
      // This line is reached only if every insert succeeded. For three Vods where the second
      // breaks a constraint, the ABORT exception skips this line, and endTransaction then rolls
      // back the first row too, leaving the table as it was.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. Without the success mark it discards the work; it
      // must always run so that the transaction is closed.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch insert as insert, aimed at VodManagement through its 33-column
   * adapter.
   */
  @Override
  public void insertVideoManagementData(final List<VodManagement> videoManagementData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn. An exception on one element skips the commit, so the
      // elements before it are rolled back as well.
      __insertionAdapterOfVodManagement.insert(videoManagementData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch insert into PopularVideo, using the 35-column adapter.
   */
  @Override
  public void insertPopularVideos(final List<PopularVideo> popularVideos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty popularVideos list inserts nothing but still commits.
      __insertionAdapterOfPopularVideo.insert(popularVideos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch insert into LiveTv.
   */
  @Override
  public void insertLiveTvData(final List<LiveTv> liveTvData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate-key row anywhere in liveTvData makes the ABORT rule throw and undoes the whole
      // batch.
      __insertionAdapterOfLiveTv.insert(liveTvData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch insert into the Video table, which also stores the two payment fields.
   */
  @Override
  public void insertLiveVideos(final List<Video> liveVideos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Video's paymentId and paidAt go to columns 35 and 36 of its row.
      __insertionAdapterOfVideo.insert(liveVideos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row of one Vod, located by newId, inside a transaction.
   */
  @Override
  public void delete(final Vod vod) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that number is dropped here. Deleting a
      // Vod with newId 5 when no row 5 exists therefore ends normally, and the caller cannot tell
      // the difference.
      __deletionAdapterOfVod.handle(vod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites one Vod row with the entity's current field values, inside a transaction.
   */
  @Override
  public void update(final Vod vod) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count from handle is discarded; an entity whose newId
      // matches no row changes nothing.
      __updateAdapterOfVod.handle(vod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every Vod row inside a transaction, using the shared DELETE statement.
   */
  @Override
  public void truncateData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after it ends. The
    // finally block keeps acquire and release paired even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed. That count is not used, and on an
      // already empty table it simply removes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next truncateData call reuse it. It comes after
      // endTransaction, so the statement is not handed out again while this transaction is still
      // open.
      __preparedStmtOfTruncateData.release(_stmt);
    }
  }

  /**
   * Empties VodManagement with the same acquire, transaction and release sequence as truncateData.
   */
  @Override
  public void truncateVideoManagementData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateVideoManagementData.acquire();
    __db.beginTransaction();
    try {
      // Deletes every VodManagement row in one statement; the returned count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateVideoManagementData.release(_stmt);
    }
  }

  /**
   * Empties PopularVideo; the other tables keep their rows.
   */
  @Override
  public void trancatePopularVideos() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrancatePopularVideos.acquire();
    __db.beginTransaction();
    try {
      // Runs the parameterless DELETE for PopularVideo inside the transaction opened just above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrancatePopularVideos.release(_stmt);
    }
  }

  /**
   * Empties LiveTv with the same pattern.
   */
  @Override
  public void trancateLiveTv() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrancateLiveTv.acquire();
    __db.beginTransaction();
    try {
      // Removes every LiveTv row; a failure here skips the commit, so nothing is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrancateLiveTv.release(_stmt);
    }
  }

  /**
   * Empties the Video table, the one filled by insertLiveVideos and read by getLiveVideos.
   */
  @Override
  public void trancateLiveVideo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrancateLiveVideo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Gives back the shared statement after the transaction has closed, whether or not the
      // delete succeeded.
      __preparedStmtOfTrancateLiveVideo.release(_stmt);
    }
  }

  /**
   * Loads every Vod row as a new Vod object. The query has no ORDER BY, so the list follows
   * whatever order SQLite returns the rows in.
   */
  @Override
  public List<Vod> getAll() {
    final String _sql = "SELECT * FROM Vod";
    // Takes a pooled query object with zero bind arguments. It is released in the finally block
    // after the cursor has closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same Room check as in the write methods, made before the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no surrounding transaction. The false argument keeps the live cursor
    // instead of a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, so the table's physical
      // column order does not matter. A missing column makes getColumnIndexOrThrow throw before
      // any row is read.
      final int _cursorIndexOfNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "newId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDummyEntryForSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDummyEntryForSuggestion");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
      final int _cursorIndexOfUserImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfIsPaymentDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payment_done");
      final int _cursorIndexOfIsPaidItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_item");
      final int _cursorIndexOfIsFollowingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following_user");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfCouponAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_amount");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCheckSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "check_suggestion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earning");
      final int _cursorIndexOfRtmpVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_video_url");
      final int _cursorIndexOfCustomLiveVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_live_video_id");
      final int _cursorIndexOfIsVODVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod_video");
      final int _cursorIndexOfLiveUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUserName");
      // The list is sized from the row count up front. An empty table yields an empty list, never
      // null.
      final List<Vod> _result = new ArrayList<Vod>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited exactly once.
      while(_cursor.moveToNext()) {
        final Vod _item;
        // Each row gets a fresh Vod filled through setters; only newId is assigned directly as a
        // field.
        _item = new Vod();
        // newId comes back as stored, so an id that the database chose at insert time through
        // nullif becomes visible to the caller here.
        _item.newId = _cursor.getInt(_cursorIndexOfNewId);
        final String _tmpTitle;
        // isNull is checked first, so a SQL NULL becomes a Java null explicitly rather than
        // depending on what getString returns for it.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpId;
        // id, like the other integer columns, is read with getInt and no null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsDummyEntryForSuggestion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDummyEntryForSuggestion);
        // Any nonzero stored value counts as true: 1 reads as true and 0 as false, mirroring the
        // 1/0 that the adapters write.
        _tmpIsDummyEntryForSuggestion = _tmp != 0;
        _item.setDummyEntryForSuggestion(_tmpIsDummyEntryForSuggestion);
        final boolean _tmpIs_private;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIs_private = _tmp_1 != 0;
        _item.setPrivate(_tmpIs_private);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        _item.setViewCount(_tmpViewCount);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpUserImageURL;
        if (_cursor.isNull(_cursorIndexOfUserImageURL)) {
          _tmpUserImageURL = null;
        } else {
          _tmpUserImageURL = _cursor.getString(_cursorIndexOfUserImageURL);
        }
        _item.setUserImageURL(_tmpUserImageURL);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final double _tmpAmount;
        // amount is read with getDouble, matching the bindDouble used on write.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final boolean _tmpIsPaymentDone;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPaymentDone);
        _tmpIsPaymentDone = _tmp_2 != 0;
        _item.setPaymentDone(_tmpIsPaymentDone);
        final boolean _tmpIsPaidItem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPaidItem);
        _tmpIsPaidItem = _tmp_3 != 0;
        _item.setPaidItem(_tmpIsPaidItem);
        final boolean _tmpIsFollowingUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFollowingUser);
        _tmpIsFollowingUser = _tmp_4 != 0;
        _item.setFollowingUser(_tmpIsFollowingUser);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final double _tmpCouponAmt;
        // coupon_amount is read as a double, and coupon_code follows as nullable text.
        _tmpCouponAmt = _cursor.getDouble(_cursorIndexOfCouponAmt);
        _item.setCouponAmt(_tmpCouponAmt);
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        _item.setCouponCode(_tmpCouponCode);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        _item.setPicture(_tmpPicture);
        final String _tmpCheckSuggestion;
        if (_cursor.isNull(_cursorIndexOfCheckSuggestion)) {
          _tmpCheckSuggestion = null;
        } else {
          _tmpCheckSuggestion = _cursor.getString(_cursorIndexOfCheckSuggestion);
        }
        _item.setCheckSuggestion(_tmpCheckSuggestion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpEarnings;
        // earning is read with getInt, while the adapters write it with bindLong.
        _tmpEarnings = _cursor.getInt(_cursorIndexOfEarnings);
        _item.setEarnings(_tmpEarnings);
        final String _tmpRtmp_video_url;
        if (_cursor.isNull(_cursorIndexOfRtmpVideoUrl)) {
          _tmpRtmp_video_url = null;
        } else {
          _tmpRtmp_video_url = _cursor.getString(_cursorIndexOfRtmpVideoUrl);
        }
        _item.setRtmp_video_url(_tmpRtmp_video_url);
        final int _tmpCustomLiveVideoId;
        _tmpCustomLiveVideoId = _cursor.getInt(_cursorIndexOfCustomLiveVideoId);
        _item.setCustomLiveVideoId(_tmpCustomLiveVideoId);
        final boolean _tmpIsVODVideo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsVODVideo);
        // is_vod_video decodes the same way as the other flags; a stored 0 gives false.
        _tmpIsVODVideo = _tmp_5 != 0;
        _item.setVODVideo(_tmpIsVODVideo);
        final String _tmpLiveUserName;
        if (_cursor.isNull(_cursorIndexOfLiveUserName)) {
          _tmpLiveUserName = null;
        } else {
          _tmpLiveUserName = _cursor.getString(_cursorIndexOfLiveUserName);
        }
        // liveUserName is the last value copied, mirroring its last place in the Vod insert.
        _item.setLiveUserName(_tmpLiveUserName);
        _result.add(_item);
      }
      // The result holds one Vod per row, in cursor order.
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query. This happens on the normal return
      // and also when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every VodManagement row. It reads the same columns as getAll except the coupon pair,
   * which the VodManagement insert never writes.
   */
  @Override
  public List<VodManagement> getVideoManagement() {
    final String _sql = "SELECT * FROM VodManagement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs SELECT * on VodManagement without a transaction and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "newId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDummyEntryForSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDummyEntryForSuggestion");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
      final int _cursorIndexOfUserImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfIsPaymentDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payment_done");
      final int _cursorIndexOfIsPaidItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_item");
      final int _cursorIndexOfIsFollowingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following_user");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      // image is looked up right after currency_code, since neither this reader nor the
      // VodManagement adapter has coupon columns in between.
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCheckSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "check_suggestion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earning");
      final int _cursorIndexOfRtmpVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_video_url");
      final int _cursorIndexOfCustomLiveVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_live_video_id");
      final int _cursorIndexOfIsVODVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod_video");
      final int _cursorIndexOfLiveUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUserName");
      // An empty VodManagement table gives an empty list.
      final List<VodManagement> _result = new ArrayList<VodManagement>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VodManagement _item;
        _item = new VodManagement();
        // newId is assigned directly, as in getAll, so a database-chosen id appears on each
        // returned entity.
        _item.newId = _cursor.getInt(_cursorIndexOfNewId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsDummyEntryForSuggestion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDummyEntryForSuggestion);
        _tmpIsDummyEntryForSuggestion = _tmp != 0;
        _item.setDummyEntryForSuggestion(_tmpIsDummyEntryForSuggestion);
        final boolean _tmpIs_private;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIs_private = _tmp_1 != 0;
        _item.setPrivate(_tmpIs_private);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        _item.setViewCount(_tmpViewCount);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpUserImageURL;
        if (_cursor.isNull(_cursorIndexOfUserImageURL)) {
          _tmpUserImageURL = null;
        } else {
          _tmpUserImageURL = _cursor.getString(_cursorIndexOfUserImageURL);
        }
        _item.setUserImageURL(_tmpUserImageURL);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final boolean _tmpIsPaymentDone;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPaymentDone);
        _tmpIsPaymentDone = _tmp_2 != 0;
        _item.setPaymentDone(_tmpIsPaymentDone);
        final boolean _tmpIsPaidItem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPaidItem);
        _tmpIsPaidItem = _tmp_3 != 0;
        _item.setPaidItem(_tmpIsPaidItem);
        final boolean _tmpIsFollowingUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFollowingUser);
        _tmpIsFollowingUser = _tmp_4 != 0;
        _item.setFollowingUser(_tmpIsFollowingUser);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        // No setCouponAmt or setCouponCode call follows here, so those values are never read from
        // the table for VodManagement entities.
        _item.setCurrencyCode(_tmpCurrencyCode);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        _item.setPicture(_tmpPicture);
        final String _tmpCheckSuggestion;
        if (_cursor.isNull(_cursorIndexOfCheckSuggestion)) {
          _tmpCheckSuggestion = null;
        } else {
          _tmpCheckSuggestion = _cursor.getString(_cursorIndexOfCheckSuggestion);
        }
        _item.setCheckSuggestion(_tmpCheckSuggestion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpEarnings;
        _tmpEarnings = _cursor.getInt(_cursorIndexOfEarnings);
        _item.setEarnings(_tmpEarnings);
        final String _tmpRtmp_video_url;
        if (_cursor.isNull(_cursorIndexOfRtmpVideoUrl)) {
          _tmpRtmp_video_url = null;
        } else {
          _tmpRtmp_video_url = _cursor.getString(_cursorIndexOfRtmpVideoUrl);
        }
        _item.setRtmp_video_url(_tmpRtmp_video_url);
        final int _tmpCustomLiveVideoId;
        _tmpCustomLiveVideoId = _cursor.getInt(_cursorIndexOfCustomLiveVideoId);
        _item.setCustomLiveVideoId(_tmpCustomLiveVideoId);
        final boolean _tmpIsVODVideo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsVODVideo);
        _tmpIsVODVideo = _tmp_5 != 0;
        _item.setVODVideo(_tmpIsVODVideo);
        final String _tmpLiveUserName;
        if (_cursor.isNull(_cursorIndexOfLiveUserName)) {
          _tmpLiveUserName = null;
        } else {
          _tmpLiveUserName = _cursor.getString(_cursorIndexOfLiveUserName);
        }
        _item.setLiveUserName(_tmpLiveUserName);
        _result.add(_item);
      }
      // Returns one VodManagement per row of the table.
      return _result;
    } finally {
      // The cursor and the pooled query are closed and released even if a lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every PopularVideo row with the full 35-column mapping used by getAll.
   */
  @Override
  public List<PopularVideo> getPopularVideos() {
    final String _sql = "SELECT * FROM PopularVideo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Plain SELECT * on PopularVideo, with no ordering and no filter.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "newId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDummyEntryForSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDummyEntryForSuggestion");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
      final int _cursorIndexOfUserImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfIsPaymentDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payment_done");
      final int _cursorIndexOfIsPaidItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_item");
      final int _cursorIndexOfIsFollowingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following_user");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      // PopularVideo has the coupon columns, so both are looked up here.
      final int _cursorIndexOfCouponAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_amount");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCheckSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "check_suggestion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earning");
      final int _cursorIndexOfRtmpVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_video_url");
      final int _cursorIndexOfCustomLiveVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_live_video_id");
      final int _cursorIndexOfIsVODVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod_video");
      final int _cursorIndexOfLiveUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUserName");
      // An empty PopularVideo table returns an empty list.
      final List<PopularVideo> _result = new ArrayList<PopularVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopularVideo _item;
        _item = new PopularVideo();
        _item.newId = _cursor.getInt(_cursorIndexOfNewId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsDummyEntryForSuggestion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDummyEntryForSuggestion);
        _tmpIsDummyEntryForSuggestion = _tmp != 0;
        _item.setDummyEntryForSuggestion(_tmpIsDummyEntryForSuggestion);
        final boolean _tmpIs_private;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIs_private = _tmp_1 != 0;
        _item.setPrivate(_tmpIs_private);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        _item.setViewCount(_tmpViewCount);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpUserImageURL;
        if (_cursor.isNull(_cursorIndexOfUserImageURL)) {
          _tmpUserImageURL = null;
        } else {
          _tmpUserImageURL = _cursor.getString(_cursorIndexOfUserImageURL);
        }
        _item.setUserImageURL(_tmpUserImageURL);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final boolean _tmpIsPaymentDone;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPaymentDone);
        _tmpIsPaymentDone = _tmp_2 != 0;
        _item.setPaymentDone(_tmpIsPaymentDone);
        final boolean _tmpIsPaidItem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPaidItem);
        _tmpIsPaidItem = _tmp_3 != 0;
        _item.setPaidItem(_tmpIsPaidItem);
        final boolean _tmpIsFollowingUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFollowingUser);
        _tmpIsFollowingUser = _tmp_4 != 0;
        _item.setFollowingUser(_tmpIsFollowingUser);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final double _tmpCouponAmt;
        _tmpCouponAmt = _cursor.getDouble(_cursorIndexOfCouponAmt);
        // coupon_amount comes back as a double, matching the bindDouble on insert.
        _item.setCouponAmt(_tmpCouponAmt);
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        _item.setCouponCode(_tmpCouponCode);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        _item.setPicture(_tmpPicture);
        final String _tmpCheckSuggestion;
        if (_cursor.isNull(_cursorIndexOfCheckSuggestion)) {
          _tmpCheckSuggestion = null;
        } else {
          _tmpCheckSuggestion = _cursor.getString(_cursorIndexOfCheckSuggestion);
        }
        _item.setCheckSuggestion(_tmpCheckSuggestion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpEarnings;
        _tmpEarnings = _cursor.getInt(_cursorIndexOfEarnings);
        _item.setEarnings(_tmpEarnings);
        final String _tmpRtmp_video_url;
        if (_cursor.isNull(_cursorIndexOfRtmpVideoUrl)) {
          _tmpRtmp_video_url = null;
        } else {
          _tmpRtmp_video_url = _cursor.getString(_cursorIndexOfRtmpVideoUrl);
        }
        _item.setRtmp_video_url(_tmpRtmp_video_url);
        final int _tmpCustomLiveVideoId;
        _tmpCustomLiveVideoId = _cursor.getInt(_cursorIndexOfCustomLiveVideoId);
        _item.setCustomLiveVideoId(_tmpCustomLiveVideoId);
        final boolean _tmpIsVODVideo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsVODVideo);
        _tmpIsVODVideo = _tmp_5 != 0;
        _item.setVODVideo(_tmpIsVODVideo);
        final String _tmpLiveUserName;
        if (_cursor.isNull(_cursorIndexOfLiveUserName)) {
          _tmpLiveUserName = null;
        } else {
          _tmpLiveUserName = _cursor.getString(_cursorIndexOfLiveUserName);
        }
        _item.setLiveUserName(_tmpLiveUserName);
        _result.add(_item);
      }
      // One PopularVideo per row.
      return _result;
    } finally {
      // Cleanup runs whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every LiveTv row with the same 35-column mapping as getAll.
   */
  @Override
  public List<LiveTv> getLiveTvData() {
    final String _sql = "SELECT * FROM LiveTv";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Plain SELECT * on LiveTv, with no ordering.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "newId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDummyEntryForSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDummyEntryForSuggestion");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
      final int _cursorIndexOfUserImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfIsPaymentDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payment_done");
      final int _cursorIndexOfIsPaidItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_item");
      final int _cursorIndexOfIsFollowingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following_user");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfCouponAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_amount");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCheckSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "check_suggestion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earning");
      final int _cursorIndexOfRtmpVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_video_url");
      final int _cursorIndexOfCustomLiveVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_live_video_id");
      final int _cursorIndexOfIsVODVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod_video");
      final int _cursorIndexOfLiveUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUserName");
      // An empty LiveTv table returns an empty list.
      final List<LiveTv> _result = new ArrayList<LiveTv>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LiveTv _item;
        _item = new LiveTv();
        _item.newId = _cursor.getInt(_cursorIndexOfNewId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsDummyEntryForSuggestion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDummyEntryForSuggestion);
        _tmpIsDummyEntryForSuggestion = _tmp != 0;
        _item.setDummyEntryForSuggestion(_tmpIsDummyEntryForSuggestion);
        final boolean _tmpIs_private;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIs_private = _tmp_1 != 0;
        _item.setPrivate(_tmpIs_private);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        _item.setViewCount(_tmpViewCount);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpUserImageURL;
        if (_cursor.isNull(_cursorIndexOfUserImageURL)) {
          _tmpUserImageURL = null;
        } else {
          _tmpUserImageURL = _cursor.getString(_cursorIndexOfUserImageURL);
        }
        _item.setUserImageURL(_tmpUserImageURL);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final boolean _tmpIsPaymentDone;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPaymentDone);
        _tmpIsPaymentDone = _tmp_2 != 0;
        _item.setPaymentDone(_tmpIsPaymentDone);
        final boolean _tmpIsPaidItem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPaidItem);
        _tmpIsPaidItem = _tmp_3 != 0;
        _item.setPaidItem(_tmpIsPaidItem);
        final boolean _tmpIsFollowingUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFollowingUser);
        _tmpIsFollowingUser = _tmp_4 != 0;
        _item.setFollowingUser(_tmpIsFollowingUser);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final double _tmpCouponAmt;
        _tmpCouponAmt = _cursor.getDouble(_cursorIndexOfCouponAmt);
        // coupon_amount is read back for LiveTv rows as well.
        _item.setCouponAmt(_tmpCouponAmt);
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        _item.setCouponCode(_tmpCouponCode);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        _item.setPicture(_tmpPicture);
        final String _tmpCheckSuggestion;
        if (_cursor.isNull(_cursorIndexOfCheckSuggestion)) {
          _tmpCheckSuggestion = null;
        } else {
          _tmpCheckSuggestion = _cursor.getString(_cursorIndexOfCheckSuggestion);
        }
        _item.setCheckSuggestion(_tmpCheckSuggestion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpEarnings;
        _tmpEarnings = _cursor.getInt(_cursorIndexOfEarnings);
        _item.setEarnings(_tmpEarnings);
        final String _tmpRtmp_video_url;
        if (_cursor.isNull(_cursorIndexOfRtmpVideoUrl)) {
          _tmpRtmp_video_url = null;
        } else {
          _tmpRtmp_video_url = _cursor.getString(_cursorIndexOfRtmpVideoUrl);
        }
        _item.setRtmp_video_url(_tmpRtmp_video_url);
        final int _tmpCustomLiveVideoId;
        _tmpCustomLiveVideoId = _cursor.getInt(_cursorIndexOfCustomLiveVideoId);
        _item.setCustomLiveVideoId(_tmpCustomLiveVideoId);
        final boolean _tmpIsVODVideo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsVODVideo);
        _tmpIsVODVideo = _tmp_5 != 0;
        _item.setVODVideo(_tmpIsVODVideo);
        final String _tmpLiveUserName;
        if (_cursor.isNull(_cursorIndexOfLiveUserName)) {
          _tmpLiveUserName = null;
        } else {
          _tmpLiveUserName = _cursor.getString(_cursorIndexOfLiveUserName);
        }
        _item.setLiveUserName(_tmpLiveUserName);
        _result.add(_item);
      }
      // One LiveTv per row.
      return _result;
    } finally {
      // The cursor is closed and the query released on every path out of the method.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row of the Video table, reading the 35 shared columns plus payment_id and paid_at.
   */
  @Override
  public List<Video> getLiveVideos() {
    final String _sql = "SELECT * FROM Video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Plain SELECT * on Video, with no ordering and no filter.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNewId = CursorUtil.getColumnIndexOrThrow(_cursor, "newId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDummyEntryForSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDummyEntryForSuggestion");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
      final int _cursorIndexOfUserImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfIsPaymentDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payment_done");
      final int _cursorIndexOfIsPaidItem = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_item");
      final int _cursorIndexOfIsFollowingUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following_user");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
      final int _cursorIndexOfCouponAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_amount");
      final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_code");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCheckSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "check_suggestion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earning");
      final int _cursorIndexOfRtmpVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_video_url");
      final int _cursorIndexOfCustomLiveVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_live_video_id");
      final int _cursorIndexOfIsVODVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vod_video");
      // payment_id and paid_at are looked up like any other column; if either is missing from the
      // table, this throws before the loop.
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_id");
      final int _cursorIndexOfPaidAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_at");
      final int _cursorIndexOfLiveUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "liveUserName");
      // An empty Video table returns an empty list.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        // Each row becomes a new Video filled through setters, with newId assigned directly.
        _item = new Video();
        _item.newId = _cursor.getInt(_cursorIndexOfNewId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsDummyEntryForSuggestion;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDummyEntryForSuggestion);
        _tmpIsDummyEntryForSuggestion = _tmp != 0;
        _item.setDummyEntryForSuggestion(_tmpIsDummyEntryForSuggestion);
        final boolean _tmpIs_private;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIs_private = _tmp_1 != 0;
        _item.setPrivate(_tmpIs_private);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        _item.setViewCount(_tmpViewCount);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpUserImageURL;
        if (_cursor.isNull(_cursorIndexOfUserImageURL)) {
          _tmpUserImageURL = null;
        } else {
          _tmpUserImageURL = _cursor.getString(_cursorIndexOfUserImageURL);
        }
        _item.setUserImageURL(_tmpUserImageURL);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final boolean _tmpIsPaymentDone;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPaymentDone);
        _tmpIsPaymentDone = _tmp_2 != 0;
        _item.setPaymentDone(_tmpIsPaymentDone);
        final boolean _tmpIsPaidItem;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPaidItem);
        _tmpIsPaidItem = _tmp_3 != 0;
        _item.setPaidItem(_tmpIsPaidItem);
        final boolean _tmpIsFollowingUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFollowingUser);
        _tmpIsFollowingUser = _tmp_4 != 0;
        _item.setFollowingUser(_tmpIsFollowingUser);
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        _item.setCurrencyCode(_tmpCurrencyCode);
        final double _tmpCouponAmt;
        _tmpCouponAmt = _cursor.getDouble(_cursorIndexOfCouponAmt);
        _item.setCouponAmt(_tmpCouponAmt);
        final String _tmpCouponCode;
        if (_cursor.isNull(_cursorIndexOfCouponCode)) {
          _tmpCouponCode = null;
        } else {
          _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
        }
        _item.setCouponCode(_tmpCouponCode);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        _item.setPicture(_tmpPicture);
        final String _tmpCheckSuggestion;
        if (_cursor.isNull(_cursorIndexOfCheckSuggestion)) {
          _tmpCheckSuggestion = null;
        } else {
          _tmpCheckSuggestion = _cursor.getString(_cursorIndexOfCheckSuggestion);
        }
        _item.setCheckSuggestion(_tmpCheckSuggestion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpEarnings;
        _tmpEarnings = _cursor.getInt(_cursorIndexOfEarnings);
        _item.setEarnings(_tmpEarnings);
        final String _tmpRtmp_video_url;
        if (_cursor.isNull(_cursorIndexOfRtmpVideoUrl)) {
          _tmpRtmp_video_url = null;
        } else {
          _tmpRtmp_video_url = _cursor.getString(_cursorIndexOfRtmpVideoUrl);
        }
        _item.setRtmp_video_url(_tmpRtmp_video_url);
        final int _tmpCustomLiveVideoId;
        _tmpCustomLiveVideoId = _cursor.getInt(_cursorIndexOfCustomLiveVideoId);
        _item.setCustomLiveVideoId(_tmpCustomLiveVideoId);
        final boolean _tmpIsVODVideo;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsVODVideo);
        _tmpIsVODVideo = _tmp_5 != 0;
        _item.setVODVideo(_tmpIsVODVideo);
        // payment_id is nullable text, the value written at index 35 of the Video insert.
        final String _tmpPaymentId;
        if (_cursor.isNull(_cursorIndexOfPaymentId)) {
          _tmpPaymentId = null;
        } else {
          _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
        }
        _item.setPaymentId(_tmpPaymentId);
        // paid_at is also nullable text, read back exactly as the string that was stored.
        final String _tmpPaidAt;
        if (_cursor.isNull(_cursorIndexOfPaidAt)) {
          _tmpPaidAt = null;
        } else {
          _tmpPaidAt = _cursor.getString(_cursorIndexOfPaidAt);
        }
        _item.setPaidAt(_tmpPaidAt);
        final String _tmpLiveUserName;
        if (_cursor.isNull(_cursorIndexOfLiveUserName)) {
          _tmpLiveUserName = null;
        } else {
          _tmpLiveUserName = _cursor.getString(_cursorIndexOfLiveUserName);
        }
        // liveUserName is read last. Because lookups go by name, its later position in the Video
        // insert makes no difference here.
        _item.setLiveUserName(_tmpLiveUserName);
        _result.add(_item);
      }
      // One Video per row, including both payment fields.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if one of the 37 lookups throws, so
      // neither is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
