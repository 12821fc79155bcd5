/*
 * Plays one video URL full screen with the screen kept on, using a GiraffePlayer VideoView that is
 * created in code and added to the bound container. onCreate and onNewIntent both pass their
 * intent to handleIntent. handleIntent reads the URL and an optional video id, and finishes with a
 * toast when the URL is missing or empty. When playback completes, a non-zero id is reported to
 * the server through onPpvComplete, and a dialog that cannot be cancelled closes the screen on OK.
 * onCompletion is the only player callback with a body.
 */
package com.mellelio.globaltv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellelio.globaltv.R;
import com.mellelio.globaltv.network.APIClient;
import com.mellelio.globaltv.network.APIInterface;
import com.mellelio.globaltv.util.NetworkUtils;
import com.mellelio.globaltv.util.UiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Plays a VOD full screen with the player VideoViewFragment uses. Callers start it with
 * REORDER_TO_FRONT, so a running instance gets the next video through onNewIntent. With a
 * "video_id" (a pay-per-view video) the end of playback is reported to the server.
 */
public class VodVideoPlayerActivtiy extends BaseActivity implements PlayerListener {

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Created once in onCreate rather than bound, and reused for every intent the activity
     * receives.
     */
    private VideoView videoView;
    /**
     * 0 means no id came with the intent; onCompletion then skips the server report.
     */
    private int videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vod_video_player);
        ButterKnife.bind(this);

        videoView = new VideoView(this);
        container.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Set before handleIntent starts playback, so this activity receives onCompletion for the
        // first video too.
        videoView.setPlayerListener(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the new video rather than the
        // one that created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Read before the URL check, so an intent without an id also resets any id left over from
        // the previous video.
        videoId = intent.getIntExtra("video_id", 0);
        String videoUrl = intent.getStringExtra("videoUrl");
        // Example: an intent with no videoUrl extra gives null here, so a toast is shown and the
        // activity closes without touching the player.
        if (videoUrl == null || videoUrl.isEmpty()) {
            UiUtils.showShortToast(this, getString(R.string.something_went_wrong));
            finish();
            return;
        }
        // The same view takes the new path on each intent, and its player is started straight
        // away.
        videoView.setVideoPath(videoUrl).getPlayer().setDisplayModel(0).start();
    }

    @Override
    public void onCompletion(GiraffePlayer giraffePlayer) {
        // The report runs in the background; the dialog below opens at once without waiting for
        // the server.
        if (videoId != 0) reportPpvComplete(videoId);
        // Not cancellable, so back or an outside tap cannot dismiss it; only OK finishes the
        // activity.
        new AlertDialog.Builder(this).setMessage(getString(R.string.video_ended)).setCancelable(false)
                .setNegativeButton(R.string.ok, (dialog, which) -> finish()).create().show();
    }

    /**
     * A fresh APIInterface is built for this single call. Success shows nothing, a server-side
     * failure shows its message, and a body that is not JSON is only logged.
     */
    private void reportPpvComplete(int videoId) {
        APIClient.getClient().create(APIInterface.class).onPpvComplete(id, token, videoId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.optString("success").equals("true"))
                        UiUtils.showShortToast(VodVideoPlayerActivtiy.this, jsonObject.optString("error_messages"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(VodVideoPlayerActivtiy.this);
            }
        });
    }

    /**
     * The remaining PlayerListener callbacks are required by the interface and do nothing here;
     * onInfo and onError return false.
     */
    @Override public void onPreparing(GiraffePlayer giraffePlayer) { }
    @Override public void onPrepared(GiraffePlayer giraffePlayer) { }
    @Override public void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent) { }
    @Override public boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra) { return false; }
    @Override public boolean onError(GiraffePlayer giraffePlayer, int what, int extra) { return false; }
    @Override public void onStart(GiraffePlayer giraffePlayer) { }
    @Override public void onPause(GiraffePlayer giraffePlayer) { }
    @Override public void onRelease(GiraffePlayer giraffePlayer) { }
    @Override public void onCurrentStateChange(int oldState, int newState) { }
    @Override public void onDisplayModelChange(int oldModel, int newModel) { }
    @Override public void onTargetStateChange(int oldState, int newState) { }
    @Override public void onSeekComplete(GiraffePlayer giraffePlayer) { }
    @Override public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText text) { }
}
