package app.player.ui;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.player.gesture.GestureCallback;

/**
 * Holds the two types a player view implements for GestureController.
 */
public class PlayerFragment {

    /**
     * Gives the controller the player whose timeline and position it reads.
     */
    public interface Host {
        /**
         * ExoVideoView returns its own player, the same one seekBy later seeks.
         */
        SimpleExoPlayer getPlayer();
    }

    /**
     * The gestures GestureController reports.
     */
    public interface PlayerCallback extends GestureCallback {
        // target is a position in ms, already kept within 0 and the duration; finished is true
        // when the drag ends.
        void seekBy(boolean forward, boolean finished, long target);

        // direction: 1 raised, -1 lowered, 0 muted.
        void changeVolume(int percent, int direction);

        /**
         * percent is the level reached; ExoVideoView shows it in the gesture label.
         */
        void changeBrightness(int percent);

        // mode: 1 volume, 2 brightness, 3 seek.
        void endGesture(int mode);
    }
}
