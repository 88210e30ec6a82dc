/*
 * Waits for the given time and then opens one video from a HomeFragment reply in ViewActivity.
 * HomeFragment's category branch creates it with the Retrofit reply and the tapped position.
 * onTick does nothing. onFinish reads videos.get(position) from the reply body, sends that video's
 * fields as string extras, and starts ViewActivity through the owner. It then calls show on the
 * owner's ad manager and closes the owner's dialog.
 */
package app.video.fragment;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.model.VideoListResponse;

import retrofit2.Response;

// Opens the chosen video of the category home list once the timer finishes
public class HomeTokenVideoTimer extends CountDownTimer {

    public final HomeFragment owner;
    /**
     * This is a raw Response, so onFinish casts body() to VideoListResponse. HomeFragment makes
     * the timer only after checking that the body is non-null with success 1.
     */
    public final Response response;
    /**
     * This is a row index into body().videos; for example, 0 means the first video of the reply.
     */
    public final int position;

    /**
     * The wait is millisInFuture ms, ticking every countDownInterval; HomeFragment passes 1500 and 1000.
     */
    public HomeTokenVideoTimer(HomeFragment owner, long millisInFuture, long countDownInterval, Response response, int position)
    {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.response = response;
        this.position = position;
    }

    public void onTick(long millisUntilFinished)
    {
    }

    public void onFinish()
    {
        // The screen may have gone while the timer ran; then there is nothing to open it from.
        if (!owner.isAdded()) {
            return;
        }
        Intent intent = new Intent(owner.activity, ViewActivity.class);
        intent.putExtra("VideoID", String.valueOf(((VideoListResponse)response.body()).videos.get(position).videoId));
        // VideoPath takes videoUrl and ImagePath takes thumbUrl, so ViewActivity receives web
        // addresses here rather than stored paths.
        intent.putExtra("VideoPath", String.valueOf(((VideoListResponse)response.body()).videos.get(position).videoUrl));
        intent.putExtra("ImagePath", String.valueOf(((VideoListResponse)response.body()).videos.get(position).thumbUrl));
        intent.putExtra("VideoTitle", String.valueOf(((VideoListResponse)response.body()).videos.get(position).videoTitle));
        intent.putExtra("VideoTag", String.valueOf(((VideoListResponse)response.body()).videos.get(position).tag));
        intent.putExtra("VideoView", String.valueOf(((VideoListResponse)response.body()).videos.get(position).viewCount));
        intent.putExtra("VideoDownload", String.valueOf(((VideoListResponse)response.body()).videos.get(position).downloadCount));
        intent.putExtra("Videoliked", String.valueOf(((VideoListResponse)response.body()).videos.get(position).liked));
        // The order is: start ViewActivity, then call show on the ad manager, then close the
        // dialog.
        owner.startActivity(intent);
        owner.adManager.show();
        owner.progressDialog.dismiss();
    }
}
