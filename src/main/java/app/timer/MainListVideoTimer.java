/*
 * After a countdown, opens ViewActivity for one video of a feed reply, reached through a
 * ListHost's owner activity, then shows that activity's ad and dismisses its progress dialog. The
 * reply and index are captured at construction. Each extra re-casts the raw body to
 * VideoFeedResponse and reads the entry at that index, so the body must be that type and hold the
 * index. The extras match those MainGridVideoTimer sends.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.MainActivity.ListHost;
import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.model.VideoFeedResponse;

import retrofit2.Response;

public class MainListVideoTimer extends CountDownTimer {
    public final int index;
    public final Response response;
    public final ListHost host;

    public MainListVideoTimer(ListHost host,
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
        i.putExtra("VideoPath", ((VideoFeedResponse) response.body()).videos.get(index).videoUrl);
        i.putExtra("VideoDownload", ((VideoFeedResponse) response.body()).videos.get(index).downloadCount);
        // Liked is always "0" and the tag is always empty, not taken from the video.
        i.putExtra("Videoliked", "0");
        i.putExtra("ImagePath", ((VideoFeedResponse) response.body()).videos.get(index).thumbUrl);
        // The id is converted to text, so 42 is sent as "42".
        i.putExtra("VideoID", String.valueOf(((VideoFeedResponse) response.body()).videos.get(index).videoId));
        i.putExtra("VideoTitle", ((VideoFeedResponse) response.body()).videos.get(index).videoTitle);
        i.putExtra("VideoView", ((VideoFeedResponse) response.body()).videos.get(index).viewCount);
        i.putExtra("VideoTag", "");
        host.owner.activity.startActivity(i);
        host.owner.activity.adManager.show();
        host.owner.activity.progressDialog.dismiss();
    }
}
