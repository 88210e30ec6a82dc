/*
 * Switches the player to a video tapped in the main grid when the 1.5-second wait ends. onFinish
 * copies the chosen VideoItem into ViewActivity's current-video fields, updates the title and
 * plays the URL. It then calls loadVideoList so the next grid leaves this video out. It replaces
 * adTimer with a RateDialogDelayTimer, which may go on to open the rate dialog, and finally
 * dismisses the progress dialog before showing the ad.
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

public class VideoSelectTimer extends CountDownTimer {
    public final VideoItemClickListener itemClickListener;
    /**
     * Position as reported by the adapter; get throws IndexOutOfBoundsException if it is beyond
     * callback.videoList.
     */
    public final int position;

    public VideoSelectTimer(VideoItemClickListener itemClickListener, long millisInFuture, long countDownInterval, int i) {
        super(millisInFuture, countDownInterval);
        this.itemClickListener = itemClickListener;
        this.position = i;
    }


    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Must come before loadVideoList, which filters against video_id. The saved-file name used
        // by the share paths also comes from it.
        this.itemClickListener.callback.activity.video_id = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).id;
        this.itemClickListener.callback.activity.videoPath = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).path;
        this.itemClickListener.callback.activity.imagePath = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).imagePath;
        this.itemClickListener.callback.activity.videoTitle = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).title;
        this.itemClickListener.callback.activity.videoTag = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).tag;
        this.itemClickListener.callback.activity.videoViews = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).views;
        this.itemClickListener.callback.activity.videoDownloads = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).downloads;
        this.itemClickListener.callback.activity.videoLiked = ((VideoItem) this.itemClickListener.callback.videoList.get(this.position)).liked;
        this.itemClickListener.callback.activity.titleView.setText(this.itemClickListener.callback.activity.videoTitle);

        // The 1080p and 720p entries, colored yellow and light gray, point at the same URL, so
        // switching quality replays the same stream.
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

        // Starts a new request with a new list and callback; the grid is replaced only when its
        // response arrives.
        itemClickListener.callback.activity.loadVideoList();

        // Replaces the activity's adTimer, cancelling the one it held, so closing the screen
        // cancels this chain.
        itemClickListener.callback.activity.adTimer.cancel();
        // After three seconds the delay timer decides whether a rate dialog is due; it reaches the
        // activity through this timer.
        itemClickListener.callback.activity.adTimer = new RateDialogDelayTimer(this, 3000, 1000);
        itemClickListener.callback.activity.adTimer.start();
        // Progress is dismissed before the ad is shown, the opposite order from the fallback grid.
        itemClickListener.callback.activity.progressDialog.dismiss();
        itemClickListener.callback.activity.adLoader.show();
    }
}
