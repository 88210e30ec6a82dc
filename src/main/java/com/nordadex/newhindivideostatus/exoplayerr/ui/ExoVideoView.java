/*
 * Wraps one player in a layout with a video surface, a quality list, a gesture label and back and
 * orientation buttons. A surface callback attaches the player's display when the surface exists
 * and detaches it when it goes. Touches on the surface go to GestureController, which reads the
 * player through getPlayer and reports back through the PlayerCallback methods; these update the
 * label and, when a seek drag ends, seek. play installs the quality list and prepares the source
 * url. portrait is the flag that back and orientation clicks both read and flip.
 */
package com.nordadex.newhindivideostatus.exoplayerr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.R;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.Locale;

import app.player.gesture.GestureController;
import app.player.track.model.VideoQuality;
import app.player.ui.PlayerFragment;
import app.quality.QualityAdapter;
import app.video.core.player.media.VideoSource;

/**
 * The video player view: plays a VideoSource through the player, takes drag gestures on the video
 * (volume, brightness, seek) through GestureController, lists the source's qualities, and reports
 * its back and orientation controls to the screen.
 */
public class ExoVideoView extends FrameLayout implements PlayerFragment.Host, PlayerFragment.PlayerCallback {

    /**
     * One player for the view's lifetime; each source and each chosen quality is prepared on this
     * same instance.
     */
    public final SimpleExoPlayer player = new SimpleExoPlayer();
    public VideoSource source;
    /**
     * False until setPortrait is called, so a fresh view counts as landscape, and an unhandled
     * back then switches it to portrait.
     */
    public boolean portrait;
    public BackListener backListener;
    public OrientationListener orientationListener;
    public SurfaceView surfaceView;
    public RecyclerView qualityList;
    public TextView gestureInfo;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the attached root, so the findViewById calls below search
        // this view's own children.
        LayoutInflater.from(context).inflate(R.layout.exo_video_view, this, true);
        this.surfaceView = (SurfaceView) findViewById(R.id.exo_surface);
        // The player gets a display only while the surface exists; surfaceDestroyed sets it to
        // null so the player stops holding the old holder.
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        // The context is the screen's activity, which GestureController needs for brightness.
        this.surfaceView.setOnTouchListener(new GestureController(getContext(), this, this));
        // Both buttons call the public methods, so code calling onBackClick or changeOrientation
        // acts exactly like a click.
        findViewById(R.id.exo_back).setOnClickListener(view -> onBackClick());
        findViewById(R.id.exo_orientation).setOnClickListener(view -> changeOrientation());
        this.qualityList = (RecyclerView) findViewById(R.id.exo_quality_list);
        this.qualityList.setLayoutManager(new LinearLayoutManager(context));
        this.gestureInfo = (TextView) findViewById(R.id.exo_gesture_info);
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    /**
     * Plays the source from the start and lists its qualities; picking one plays its url from the
     * current position.
     */
    public void play(VideoSource source, boolean playWhenReady) {
        this.source = source;
        // The adapter gets a copy of the source's qualities. On a pick, the position is read
        // before preparing the new url and sought to afterwards, so playback continues from the
        // same spot, e.g. 42000 ms.
        this.qualityList.setAdapter(new QualityAdapter(new ArrayList<VideoQuality>(source.qualities), quality -> {
            long position = this.player.getCurrentPosition();
            this.player.prepare(quality.getUrl());
            this.player.seekTo(position);
            return true;
        }));
        // playWhenReady is set before prepare, so the flag is already in place when the source is
        // prepared.
        this.player.setPlayWhenReady(playWhenReady);
        this.player.prepare(source.url);
    }

    public void release() {
        this.player.release();
    }

    /**
     * The listener decides first; if it leaves back unhandled in landscape, the player goes back
     * to portrait.
     */
    public void onBackClick() {
        // With no listener, handled is false. Example: portrait false and a listener returning
        // false leads to changeOrientation, which sets portrait to true. In portrait, an unhandled
        // back does nothing here.
        boolean handled = this.backListener != null && this.backListener.onBack(this, this.portrait);
        if (!handled && !this.portrait) {
            changeOrientation();
        }
    }

    public void changeOrientation() {
        // The screen is told the orientation being left (1 portrait, 0 landscape): leaving portrait hides its bars.
        if (this.orientationListener != null) {
            this.orientationListener.onOrientationChange(this.portrait ? 1 : 0);
        }
        // Flipped after the listener is told, so the listener sees the old orientation; two calls
        // bring the flag back to where it started.
        setPortrait(!this.portrait);
    }

    @Override
    public SimpleExoPlayer getPlayer() {
        return this.player;
    }

    @Override
    public void seekBy(boolean forward, boolean finished, long target) {
        // The label updates on every drag step, e.g. target 75000 with duration 120000 shows ">>
        // 1:15 / 2:00". Only the finished step seeks, so intermediate targets leave playback
        // alone.
        showGestureInfo((forward ? ">> " : "<< ") + formatTime(target) + " / " + formatTime(this.player.getDuration()));
        if (finished) {
            this.player.seekTo(target);
        }
    }

    @Override
    public void changeVolume(int percent, int direction) {
        // direction is not used here; only the percent is shown.
        showGestureInfo("Volume " + percent + "%");
    }

    @Override
    public void changeBrightness(int percent) {
        showGestureInfo("Brightness " + percent + "%");
    }

    @Override
    public void endGesture(int mode) {
        // The label is hidden whatever the mode.
        this.gestureInfo.setVisibility(View.GONE);
    }

    public void showGestureInfo(String text) {
        this.gestureInfo.setText(text);
        this.gestureInfo.setVisibility(View.VISIBLE);
    }

    public static String formatTime(long ms) {
        // Integer division drops the leftover milliseconds, and minutes never roll into hours,
        // e.g. 3725000 ms gives "62:05"; Locale.US keeps the digits ASCII.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public interface BackListener {
        /**
         * Returns true when it has dealt with back; isPortrait is the view's flag at the time of
         * the click.
         */
        boolean onBack(ExoVideoView view, boolean isPortrait);
    }

    public interface OrientationListener {
        void onOrientationChange(int orientation);
    }
}
