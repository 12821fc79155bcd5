/*
 * Room DAO that bulk-inserts, reads, edits and empties the tables behind the five entity types.
 * Inserts replace rows whose primary key already exists, so saving a fetched list again overwrites
 * the rows rather than failing.
 */
package com.mellelio.globaltv.util.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.mellelio.globaltv.model.LiveTv;
import com.mellelio.globaltv.model.PopularVideo;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.model.Vod;
import com.mellelio.globaltv.model.VodManagement;

import java.util.List;

@Dao
public interface OnDataBaseAction {

    /**
     * With REPLACE, a row that conflicts is deleted and the new one inserted, so a Vod with an
     * existing key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Vod> videos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLiveTvData(List<LiveTv> livetvdata);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPopularVideos(List<PopularVideo> popularVideos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideoManagementData(List<VodManagement> vodManagementList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLiveVideos(List<Video> videos);

    /**
     * Room returns an empty list, not null, when the table has no rows.
     */
    @Query("select * from video")
    List<Vod> getAll();

    @Query("select * from LiveTv")
    List<LiveTv> getLiveTvData();

    @Query("select * from Popular")
    List<PopularVideo> getPopularVideos();

    @Query("select * from Management")
    List<VodManagement> getVideoManagement();

    @Query("select * from Video")
    List<Video> getLiveVideos();

    /**
     * Delete and update find the row by the Vod's primary key; the other fields do not select the
     * row.
     */
    @Delete
    void delete(Vod video);

    @Update
    void update(Vod videos);

    @Query("DELETE FROM video")
    void truncateData();

    @Query("DELETE FROM Management")
    void truncateVideoManagementData();

    @Query("DELETE FROM LiveTv")
    void trancateLiveTv();

    @Query("DELETE FROM Popular")
    void trancatePopularVideos();

    /**
     * VideoDataBaseParser calls this just before insertLiveVideos, so the table holds only the
     * latest list.
     */
    @Query("DELETE FROM Video")
    void trancateLiveVideo();

}
