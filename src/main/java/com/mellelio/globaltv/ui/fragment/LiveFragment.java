/*
 * Shows either a camera preview or a stream player in the fragment's container, depending on the
 * flag set through setStreaming before loadVideo runs. The camera preview starts only once both
 * the camera is open and the preview surface exists; the surface callbacks and openCamera each try
 * to start it, and whichever comes last succeeds. The player view is created on the first viewer
 * load and reused for later urls. onDestroyView releases the camera and clears the bound views,
 * after which loadVideo does nothing.
 */
package com.mellelio.globaltv.ui.fragment;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.util.UiUtils;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Video area of LiveActivity. A viewer plays the stream URL with the player VideoViewFragment uses;
 * a broadcaster sees the camera preview. Publishing the camera to the stream URL is not done
 * here: it needs a streaming (RTMP) server and a capture device, and neither exists in this setup.
 * The end of a stream is noticed by LiveActivity's polling, so the player events are not used.
 */
public class LiveFragment extends Fragment implements SurfaceHolder.Callback, PlayerListener {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.cameraPreview)
    SurfaceView cameraPreview;
    Unbinder unbinder;

    /**
     * Read only by loadVideo, so setStreaming must come before the load it should affect.
     */
    private boolean isStreaming;
    /**
     * Kept by the SurfaceHolder callbacks; the camera cannot draw to the preview until this is
     * true.
     */
    private boolean surfaceReady;
    /**
     * Null until openCamera succeeds and again after releaseCamera.
     */
    private Camera camera;
    /**
     * Null until the first load with a non-empty url while not streaming.
     */
    private VideoView player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        cameraPreview.getHolder().addCallback(this);
        return view;
    }

    public void setStreaming(boolean isStreaming) {
        this.isStreaming = isStreaming;
    }

    /**
     * Called after each load of the live video; a later call replaces what runs now.
     */
    public void loadVideo(String url) {
        // container is null before onCreateView binds it and after onDestroyView unbinds, so a
        // call outside the view's life is ignored.
        if (container == null) return;
        cameraPreview.setVisibility(isStreaming ? View.VISIBLE : View.GONE);
        if (isStreaming) {
            // openCamera keeps an already open camera, so repeated loads while streaming do not
            // reopen it.
            openCamera();
        } else if (url != null && !url.isEmpty()) {
            // The camera is given up when switching to viewing, so no other app is kept from it.
            releaseCamera();
            if (player == null) {
                player = new VideoView(getActivity());
                container.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                player.setPlayerListener(this);
            }
            // Each call sets the new path on the same player and starts it, so a later url
            // replaces the one playing.
            player.setVideoPath(url).getPlayer().setDisplayModel(0).start();
        }
    }

    private void openCamera() {
        if (camera == null) {
            try {
                // Camera.open throws a RuntimeException when the camera is in use or unavailable;
                // camera then stays null, so the next load tries again.
                camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
                UiUtils.showShortToast(getActivity(), getString(R.string.something_went_wrong));
                return;
            }
        }
        startPreview();
    }

    /**
     * The preview needs both the camera and a created surface, whichever comes last starts it.
     */
    private void startPreview() {
        // Called from openCamera and surfaceCreated; the one that runs while the other part is
        // still missing returns here and leaves starting to the later one.
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(cameraPreview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so openCamera opens
            // a new camera next time.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open while the surface is gone; when the surface is created again,
        // surfaceCreated restarts the preview on it.
        if (camera != null) camera.stopPreview();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The camera is released before unbinding, since later loadVideo calls return early and
        // would never reach releaseCamera.
        releaseCamera();
        unbinder.unbind();
    }

    @Override public void onPreparing(GiraffePlayer giraffePlayer) { }
    @Override public void onPrepared(GiraffePlayer giraffePlayer) { }
    @Override public void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent) { }
    @Override public boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra) { return false; }
    @Override public boolean onError(GiraffePlayer giraffePlayer, int what, int extra) { return false; }
    @Override public void onCompletion(GiraffePlayer giraffePlayer) { }
    @Override public void onStart(GiraffePlayer giraffePlayer) { }
    @Override public void onPause(GiraffePlayer giraffePlayer) { }
    @Override public void onRelease(GiraffePlayer giraffePlayer) { }
    @Override public void onCurrentStateChange(int oldState, int newState) { }
    @Override public void onDisplayModelChange(int oldModel, int newModel) { }
    @Override public void onTargetStateChange(int oldState, int newState) { }
    @Override public void onSeekComplete(GiraffePlayer giraffePlayer) { }
    @Override public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText text) { }
}
