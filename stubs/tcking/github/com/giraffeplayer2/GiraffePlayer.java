// Stand-in for GiraffePlayer2 (no registry serves it): plays a path through android.media.MediaPlayer and reports to the view's PlayerListener.
package tcking.github.com.giraffeplayer2;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * The first start builds a MediaPlayer and reports preparing, prepared, start, completion or
 * errors to the view's listener. A later start resumes only once the player is prepared; a start
 * while it is still preparing does nothing. release drops the player, so the next start builds a
 * new one.
 */
public class GiraffePlayer {
    private final VideoView view;
    private final String path;
    private MediaPlayer mediaPlayer;
    private int displayModel;
    private boolean prepared;

    GiraffePlayer(VideoView view, String path) {
        this.view = view;
        this.path = path;
    }

    public GiraffePlayer setDisplayModel(int model) {
        int old = displayModel;
        displayModel = model;
        if (old != model) view.getPlayerListener().onDisplayModelChange(old, model);
        return this;
    }

    /** Prepares the path and plays it once prepared; resumes if already prepared. */
    public void start() {
        PlayerListener listener = view.getPlayerListener();
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.start();
                listener.onStart(this);
            }
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        mp.setOnPreparedListener(m -> {
            prepared = true;
            listener.onPrepared(this);
            m.start();
            listener.onStart(this);
        });
        mp.setOnCompletionListener(m -> listener.onCompletion(this));
        mp.setOnErrorListener((m, what, extra) -> {
            listener.onError(this, what, extra);
            return true;
        });
        try {
            mp.setDataSource(path);
        } catch (Exception e) {
            mp.release();
            listener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        if (view.holder != null) mp.setDisplay(view.holder);
        mediaPlayer = mp;
        listener.onPreparing(this);
        mp.prepareAsync();
    }

    void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    void release() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
        view.getPlayerListener().onRelease(this);
    }
}
