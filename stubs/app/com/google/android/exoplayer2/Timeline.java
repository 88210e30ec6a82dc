// Stands in for the ExoPlayer timeline: one window, the media the player stand-in SimpleExoPlayer
// has loaded, seekable once its duration is known.
package com.google.android.exoplayer2;

public class Timeline {

    public final SimpleExoPlayer player;

    public Timeline(SimpleExoPlayer player) {
        this.player = player;
    }

    // Is empty: nothing is loaded.
    public boolean isEmpty() {
        return this.player.mediaPlayer == null;
    }

    // Fills the window at the index.
    public void getWindow(int windowIndex, Window window) {
        // ExoPlayer's getWindow returns the filled window; this one returns nothing.
        window.isSeekable = this.player.getDuration() > 0;
    }

    // A window.
    public static class Window {
        // Is seekable.
        public boolean isSeekable;
    }
}
