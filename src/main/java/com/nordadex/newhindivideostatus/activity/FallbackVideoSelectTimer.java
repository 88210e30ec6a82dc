/*
 * Switches the player to a video tapped in the fallback grid once the 1.5-second wait ends.
 * onFinish copies the chosen VideoItem into ViewActivity's current-video fields, plays its URL and
 * asks for a new grid that will leave it out. It then replaces adTimer with a
 * FallbackRateDialogDelayTimer, which may lead on to the rate dialog. Last, it shows the ad and
 * dismisses the progress dialog that the click listener opened.
 */
package com.nordadex.newhindivideostatus.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.video.core.model.VideoItem;
import app.video.core.player.media.QualityOption;
import app.video.core.player.media.VideoQualities;
import app.video.core.player.media.VideoSource;

import java.util.ArrayList;

public class FallbackVideoSelectTimer extends CountDownTimer {
    public final FallbackVideoItemClickListener itemClickListener;
    /**
     * Adapter position in callback.videoList. get throws IndexOutOfBoundsException if it is out of
     * range when the timer ends.
     */
    public final int position;

    public FallbackVideoSelectTimer(FallbackVideoItemClickListener fallbackVideoItemClickListener, long millisInFuture, long countDownInterval, int position) {
        super(millisInFuture, countDownInterval);
        this.itemClickListener = fallbackVideoItemClickListener;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // video_id is updated first, because loadVideoList below filters the new list against it
        // and the share paths name the saved file after it.
        this.itemClickListener.callback.activity.video_id = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).id;
        this.itemClickListener.callback.activity.videoPath = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).path;
        this.itemClickListener.callback.activity.imagePath = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).imagePath;
        this.itemClickListener.callback.activity.videoTitle = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).title;
        this.itemClickListener.callback.activity.videoTag = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).tag;
        this.itemClickListener.callback.activity.videoViews = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).views;
        this.itemClickListener.callback.activity.videoDownloads = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).downloads;
        this.itemClickListener.callback.activity.videoLiked = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).liked;
        // The title view is the only visible field updated here; the other values are only stored
        // on the activity.
        this.itemClickListener.callback.activity.titleView.setText(this.itemClickListener.callback.activity.videoTitle);
        // Two quality entries are offered, 1080p in yellow and 720p in light gray, and both carry
        // this video's single URL, so either choice plays the same stream.
        VideoSource videoSource = new VideoSource(this.itemClickListener.callback.activity.videoPath);
        videoSource.title = "";
        ArrayList<VideoQualities.VideoQuality> qualities = new ArrayList<>();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
        SpannableString span = new SpannableString("1080p");
        span.setSpan(foregroundColorSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new QualityOption(span, videoSource.url));
        SpannableString span2 = new SpannableString("720p");
        span2.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, span2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new QualityOption(span2, videoSource.url));
        videoSource.qualities = qualities;
        this.itemClickListener.callback.activity.videoView.play(videoSource, true);
        // Sends a new request with a fresh list and callback; the grid changes only when that
        // response arrives.
        itemClickListener.callback.activity.loadVideoList();
        // Replaces adTimer, cancelling the one it held, so closing the screen cancels this chain.
        itemClickListener.callback.activity.adTimer.cancel();
        // Three seconds after the switch, the delay timer checks AppState.lastUpdateTime; passing
        // this gives it the path back to the activity.
        itemClickListener.callback.activity.adTimer = new FallbackRateDialogDelayTimer(this, 3000, 1000);
        itemClickListener.callback.activity.adTimer.start();
        // The ad is shown before the progress dialog is dismissed, the reverse of the order used
        // for the main grid.
        itemClickListener.callback.activity.adLoader.show();
        itemClickListener.callback.activity.progressDialog.dismiss();
    }
}
