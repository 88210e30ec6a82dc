// Stands in for the ExoPlayer player (shrunk name j.c.b.b.p0): the members GestureController calls
// (w0, z0, S, A0) and what ExoVideoView needs to play, seek and release. The work is done by
// android.media.MediaPlayer.
package j.c.b.b;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

public class p0 {

    public MediaPlayer mediaPlayer;
    // The url last given to prepare; it stays after release.
    public String url;
    public boolean prepared;
    public boolean playWhenReady;
    // A seek asked for before the media is prepared, applied once it is.
    public long pendingSeek;
    // The last error MediaPlayer reported, or null. Errors are logged and kept here, never thrown.
    public String error;
    public SurfaceHolder display;
    public final w0 timeline = new w0(this);

    public void prepare(String url) {
        release();
        this.url = url;
        this.error = null;
        this.pendingSeek = 0;
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(mp -> {
            this.prepared = true;
            if (this.pendingSeek > 0) {
                mp.seekTo((int) this.pendingSeek);
                this.pendingSeek = 0;
            }
            if (this.playWhenReady) {
                mp.start();
            }
        });
        this.mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            if (this.display != null) {
                this.mediaPlayer.setDisplay(this.display);
            }
            this.mediaPlayer.setDataSource(url);
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(e.toString());
        }
    }

    public void fail(String message) {
        this.error = message;
        this.prepared = false;
        Log.w("p0", "cannot play " + this.url + ": " + message);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (this.prepared) {
            if (playWhenReady) {
                this.mediaPlayer.start();
            } else {
                this.mediaPlayer.pause();
            }
        }
    }

    public void seekTo(long positionMs) {
        if (this.prepared) {
            this.mediaPlayer.seekTo((int) positionMs);
        } else {
            this.pendingSeek = positionMs;
        }
    }

    public void setDisplay(SurfaceHolder display) {
        this.display = display;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(display);
        }
    }

    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.prepared = false;
    }

    // The current timeline.
    public w0 w0() {
        return this.timeline;
    }

    // The current window index: there is one window, the loaded media.
    public int z0() {
        return 0;
    }

    // The duration in ms, or -1 while unknown.
    public long S() {
        return this.prepared ? this.mediaPlayer.getDuration() : -1;
    }

    // The current position in ms.
    public long A0() {
        return this.prepared ? this.mediaPlayer.getCurrentPosition() : this.pendingSeek;
    }
}
