/*
 * Waits for the given time and then opens one video from a HomeFragment reply in ViewActivity.
 * HomeFragment's default branch, used when lastVideoPath is empty, creates it with the reply and
 * the tapped position. onTick does nothing. onFinish sends the chosen video's fields as string
 * extras and starts ViewActivity through the owner. It then calls show on the owner's ad manager
 * and closes the owner's dialog.
 */
package app.video.fragment;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.model.VideoListResponse;

import retrofit2.Response;

// Opens the chosen video of the default home list once the timer finishes
public class HomeVideoTimer extends CountDownTimer {

    public final HomeFragment owner;
    /**
     * This raw Response is cast to VideoListResponse when read. It must be a reply whose body
     * HomeFragment has already found non-null with success 1.
     */
    public final Response response;
    /**
     * This indexes body().videos; for example, position 3 means the fourth video.
     */
    public final int position;

    /**
     * The countdown is millisInFuture ms, ticking every countDownInterval; callers pass 1500 and 1000.
     */
    public HomeVideoTimer(HomeFragment owner, long millisInFuture, long countDownInterval, Response response, int position)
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
        // VideoPath carries videoUrl and ImagePath carries thumbUrl. VideoTag and Videoliked are
        // filled from the reply, unlike the download and liked lists.
        intent.putExtra("VideoPath", String.valueOf(((VideoListResponse)response.body()).videos.get(position).videoUrl));
        intent.putExtra("ImagePath", String.valueOf(((VideoListResponse)response.body()).videos.get(position).thumbUrl));
        intent.putExtra("VideoTitle", String.valueOf(((VideoListResponse)response.body()).videos.get(position).videoTitle));
        intent.putExtra("VideoTag", String.valueOf(((VideoListResponse)response.body()).videos.get(position).tag));
        intent.putExtra("VideoView", String.valueOf(((VideoListResponse)response.body()).videos.get(position).viewCount));
        intent.putExtra("VideoDownload", String.valueOf(((VideoListResponse)response.body()).videos.get(position).downloadCount));
        intent.putExtra("Videoliked", String.valueOf(((VideoListResponse)response.body()).videos.get(position).liked));
        // ViewActivity is started first; the ad manager's show runs next, and the dialog closes
        // last.
        owner.startActivity(intent);
        owner.adManager.show();
        owner.progressDialog.dismiss();
    }
}
