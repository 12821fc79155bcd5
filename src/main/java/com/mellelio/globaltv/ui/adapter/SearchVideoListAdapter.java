/*
 * Shows videos as rows with a thumbnail and title and starts playback when the thumbnail is
 * tapped. The type passed at construction picks the screen for every row: TYPE_LIVE_VIDEO opens
 * LiveTvActivity with the video id as an extra, and any other value goes through
 * LiveActivity.getLiveIntent. The video list is shared by reference with the caller.
 */
package com.mellelio.globaltv.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mellelio.globaltv.R;
import com.mellelio.globaltv.model.Video;
import com.mellelio.globaltv.ui.activity.LiveActivity;
import com.mellelio.globaltv.ui.activity.LiveTvActivity;

import java.util.ArrayList;

public class SearchVideoListAdapter extends RecyclerView.Adapter<SearchVideoListAdapter.SearViewHolder> {
    /**
     * Only TYPE_LIVE_VIDEO is ever compared, so TYPE_VIDEO and any other value take the
     * LiveActivity path.
     */
    public static final int TYPE_LIVE_VIDEO = 2;
    public static final int TYPE_VIDEO = 1;
    private int type;
    private ArrayList<Video> videos;
    private Context context;
    private LayoutInflater inflater;

    public SearchVideoListAdapter(Context context, ArrayList<Video> videos, int type) {
        this.context = context;
        this.videos = videos;
        this.type = type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View viewItem = inflater.inflate(R.layout.item_search_video, parent, false);
        return new SearViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SearViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Video video = videos.get(position);

        // A null entry skips binding, so a recycled holder keeps its old thumbnail, title and
        // click listener.
        if (video != null) {
            Glide.with(context).load(video.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.snapshot);
            holder.title.setText(video.getTitle());
            // Only the thumbnail is clickable; the listener captures this bind's video and is
            // replaced on each bind.
            holder.snapshot.setOnClickListener(view -> {
                if (type == TYPE_LIVE_VIDEO)
                    playLiveVideo(video.getVideoId());
                else
                    playVideo(video.getVideoId());
            });
        }
    }

    private void playVideo(int videoId) {
        context.startActivity(LiveActivity.getLiveIntent(context, videoId, "", false));
    }

    private void playLiveVideo(int videoId) {
        // No new-task flag is added, so context must be able to start activities directly.
        Intent intent = new Intent(context, LiveTvActivity.class);
        // Passed under the key "video_id"; the receiving screen has to read it with the same key.
        intent.putExtra("video_id", videoId);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

     class SearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.snapshot)
        ImageView snapshot;
        @BindView(R.id.title)
        TextView title;

        SearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
