/*
 * Waits for the given time and then opens one liked video from a list in ViewActivity.
 * LikedFragment.openVideo creates it with the list and the position. onFinish casts
 * list.get(position) to LikedItem and sends its fields as string extras.
 */
package app.video.fragment;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.model.LikedItem;

import java.util.List;

// Opens the chosen liked video once the timer finishes
public class LikedVideoTimer extends CountDownTimer {

    public final LikedFragment owner;
    /**
     * This is a raw List; each element read is cast to LikedItem, so it must hold only LikedItem
     * objects.
     */
    public final List list;
    public final  int position;

    public LikedVideoTimer( LikedFragment owner, final long millisInFuture, final long countDownInterval, final List list, final int i)
    {
        super(millisInFuture, countDownInterval);
        this.owner =owner;
        this.list = list;
        this.position = i;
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
        final Intent intent = new Intent(owner.activity, ViewActivity.class);
        intent.putExtra("VideoID", String.valueOf(((LikedItem)list.get(position)).videoId));
        intent.putExtra("VideoPath", String.valueOf(((LikedItem)list.get(position)).videoPath));
        intent.putExtra("ImagePath", String.valueOf(((LikedItem)list.get(position)).imagePath));
        intent.putExtra("VideoTitle", String.valueOf(((LikedItem)list.get(position)).videoTitle));
        // VideoTag and Videoliked go as empty strings so that ViewActivity still gets all eight
        // keys.
        intent.putExtra("VideoTag", "");
        intent.putExtra("VideoView", String.valueOf(((LikedItem)list.get(position)).videoView));
        intent.putExtra("VideoDownload", String.valueOf(((LikedItem)list.get(position)).videoDownload));
        intent.putExtra("Videoliked", "");
        // This class closes the dialog before calling show on the ad manager, which is the reverse
        // of the Home timers.
        owner.startActivity(intent);
        owner.progressDialog.dismiss();
        owner.adManager.show();
    }
}
