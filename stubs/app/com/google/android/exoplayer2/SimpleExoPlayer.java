// Stands in for the ExoPlayer player: the members GestureController calls (getCurrentTimeline,
// getCurrentWindowIndex, getDuration, getCurrentPosition) and what ExoVideoView needs to play, seek and release. The work is done by
// android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

public class SimpleExoPlayer {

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
    public final Timeline timeline = new Timeline(this);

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
        Log.w("SimpleExoPlayer", "cannot play " + this.url + ": " + message);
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

    /**
     * ExoPlayer forbids use after release; here prepare works again, and calls this first itself.
     */
    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.prepared = false;
    }

    // The current timeline.
    public Timeline getCurrentTimeline() {
        return this.timeline;
    }

    // The current window index: there is one window, the loaded media.
    public int getCurrentWindowIndex() {
        return 0;
    }

    // The duration in ms, or -1 while unknown.
    public long getDuration() {
        // Unknown duration gives -1 here, where ExoPlayer gives C.TIME_UNSET.
        return this.prepared ? this.mediaPlayer.getDuration() : -1;
    }

    // The current position in ms.
    public long getCurrentPosition() {
        return this.prepared ? this.mediaPlayer.getCurrentPosition() : this.pendingSeek;
    }
}
