/*
 * Replaces the stored Video rows with a new list on a background thread. Then, on the main thread,
 * it shows either the list view or the empty-state text, depending on whether that list is empty.
 */
package com.mellelio.globaltv.util.database;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellelio.globaltv.model.Video;

import java.util.List;

public class VideoDataBaseParser {

    public static void saveTask(final List<Video> video, final Context context, RecyclerView recyclerView, TextView textView){
        class SaveTask extends AsyncTask<Void, Void, Void>{

            @Override
            protected Void doInBackground(Void... voids) {
                // Emptying the table first makes it match the given list exactly; REPLACE on its
                // own would keep rows that are missing from the new list.
                DatabaseClient.getInstance(context).getAppDatabase().dataBaseAction().trancateLiveVideo(); //truncate table and insert newly
                DatabaseClient.getInstance(context).getAppDatabase().dataBaseAction().insertLiveVideos(video);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The choice is made from the list passed in, not from reading the table back.
                if (video.isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }else { recyclerView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);}
            }
        }

        // AsyncTask runs doInBackground off the main thread, since Room rejects main-thread
        // queries by default. It runs onPostExecute on the main thread, where views may be
        // changed.
        new SaveTask().execute();
    }
}
