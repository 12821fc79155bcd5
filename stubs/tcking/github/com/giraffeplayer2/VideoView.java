// Stand-in for GiraffePlayer2 (no registry serves it): the view a video is shown in.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Keeps one GiraffePlayer, built for the latest path, and hands it its SurfaceView's holder as the
 * surface is created and destroyed. Setting a new path or detaching from the window releases the
 * player.
 */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    private PlayerListener playerListener;
    private GiraffePlayer player;
    SurfaceHolder holder;

    public VideoView(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoView setPlayerListener(PlayerListener listener) {
        playerListener = listener;
        return this;
    }

    PlayerListener getPlayerListener() {
        return playerListener;
    }

    /** Replaces any player of an earlier path with one for path. */
    public VideoView setVideoPath(String path) {
        if (player != null) player.release();
        player = new GiraffePlayer(this, path);
        return this;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (player != null) player.setDisplay(h);
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
        if (player != null) player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) player.release();
    }
}
