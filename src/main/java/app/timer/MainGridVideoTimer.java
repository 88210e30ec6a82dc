/*
 * After a countdown, opens ViewActivity for one feed video, passing its details as intent extras,
 * then shows the host activity's ad and dismisses its progress dialog. The reply and index are
 * captured at construction. onFinish casts the raw body to VideoFeedResponse and reads the entry
 * at that index, so the body must be that type and its list must still hold the index. The
 * activity is reached through the GridHost's owner.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.MainActivity.GridHost;
import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.model.VideoFeedResponse;

import retrofit2.Response;

public class MainGridVideoTimer extends CountDownTimer {

    public final int index;
    public final Response response;
    public final GridHost host;

    public MainGridVideoTimer(GridHost host,
                              long millisInFuture,
                              long countDownInterval,
                              Response response,
                              int index) {
        super(millisInFuture, countDownInterval);
        this.host = host;
        this.response = response;
        this.index = index;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Intent i = new Intent(host.owner.activity.getApplicationContext(), ViewActivity.class);
        // The extra keys, including the odd casing of "VideoPath", must match what ViewActivity
        // reads.
        i.putExtra("VideoPath", ((VideoFeedResponse) response.body()).videos.get(index).videoUrl);
        i.putExtra("VideoDownload", ((VideoFeedResponse) response.body()).videos.get(index).downloadCount);
        // The liked flag is always the text "0" and the tag is always empty, whatever the video.
        i.putExtra("Videoliked", "0");
        i.putExtra("ImagePath", ((VideoFeedResponse) response.body()).videos.get(index).thumbUrl);
        // The numeric id goes out as text, so 42 becomes "42".
        i.putExtra("VideoID", String.valueOf(((VideoFeedResponse) response.body()).videos.get(index).videoId));
        i.putExtra("VideoTitle",
                ((VideoFeedResponse) response.body()).videos.get(index).videoTitle);
        i.putExtra("VideoView", ((VideoFeedResponse) response.body()).videos.get(index).viewCount);
        i.putExtra("VideoTag", "");
        // ViewActivity is started before the ad is shown and the dialog dismissed.
        host.owner.activity.startActivity(i);
        host.owner.activity.adManager.show();
        host.owner.activity.progressDialog.dismiss();
    }
}
