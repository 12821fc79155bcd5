/*
 * Plays a video stream in a GiraffePlayer VideoView that is created in code and added to the
 * layout's container. The player reports its events back to this fragment. Only completion is
 * handled, by a dialog that closes the host activity, and every other callback does nothing.
 */
package com.mellelio.globaltv.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mellelio.globaltv.R;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class VideoViewFragment extends Fragment  implements PlayerListener {

    private AppCompatActivity activity;
    private String videoUrl;


    private VideoView surface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host; the activity serves as the VideoView's
        // context and is finished when playback completes.
        activity = (AppCompatActivity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_video, container, false);
        ViewGroup playerContainer= view.findViewById(R.id.container);
        // onAttach has already run, so activity is set when the player view is built here.
        surface = new VideoView(activity);
        playerContainer.addView(surface);
        // Fills the container in both directions.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        surface.setLayoutParams(layoutParams);
        surface.setPlayerListener(this);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the videoUrl field, and loadVideo skips it when it is null or empty.
        loadVideo(videoUrl);
    }




    public void loadVideo(String videoUrl){
        // The surface check makes calls before onCreateView do nothing, and a null or empty URL is
        // ignored too.
        if (videoUrl != null && !videoUrl.equals("") && surface != null) {
            Log.d("STREAMING", videoUrl);
            // Logs the URL under the STREAMING tag, then sets the path, sets the display model and
            // starts playback in one chain.
            surface.setVideoPath(videoUrl).getPlayer().setDisplayModel(0).start();
        }
    }

    @Override
    public void onCompletion(GiraffePlayer giraffePlayer) {
        // The dialog can't be cancelled, so the only way out is its button, which finishes the
        // host activity.
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(activity).setMessage(getString(R.string.video_ended))
                .setCancelable(false)   .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void onPreparing(GiraffePlayer giraffePlayer) {

    }

    @Override
    public void onPrepared(GiraffePlayer giraffePlayer) {

    }

    @Override
    public void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent) {

    }

    @Override
    public boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(GiraffePlayer giraffePlayer, int what, int extra) {
        return false;
    }


    @Override
    public void onStart(GiraffePlayer giraffePlayer) {

    }

    @Override
    public void onPause(GiraffePlayer giraffePlayer) {

    }

    @Override
    public void onRelease(GiraffePlayer giraffePlayer) {

    }

    @Override
    public void onCurrentStateChange(int oldState, int newState) {

    }

    @Override
    public void onDisplayModelChange(int oldModel, int newModel) {

    }

    @Override
    public void onTargetStateChange(int oldState, int newState) {

    }

    @Override
    public void onSeekComplete(GiraffePlayer giraffePlayer) {

    }

    @Override
    public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText ijkTimedText) {

    }
}
