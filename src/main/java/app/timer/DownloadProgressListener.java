/*
 * Drives a progress dialog for one download from okdownload callbacks. infoReady records the total
 * length, and each progress call turns the current offset into a percentage for the bar and the
 * label. taskEnd closes the dialog and, on success, records, counts and shares the video using
 * fields read from the owning ViewActivity. Only these three callbacks have bodies; every other
 * listener callback is empty. The activity, views, dialog and share position are fixed at
 * construction, while totalLength is refreshed by each infoReady.
 */
package app.timer;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.nordadex.newhindivideostatus.R;
import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.api.ApiClient;
import app.api.VideoService;

import java.util.List;
import java.util.Map;

/**
 * A download listener that shows the progress of one download in the dialog's views, then stores,
 * counts and shares the finished video.
 */
public class DownloadProgressListener extends DownloadListener4WithSpeed {
    public final ViewActivity activity;
    /**
     * Passed unchanged to ViewActivity.shareVideoTo once the download completes.
     */
    public final int position;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final Dialog dialog;
    public long startTime;
    public String label;
    /**
     * Stays 0 until infoReady runs, which is what the guard in progress checks before dividing.
     */
    public long totalLength;

    public DownloadProgressListener(ViewActivity activity,
                                    ProgressBar progressBar,
                                    TextView statusText,
                                    int position,
                                    Dialog dialog) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void taskStart(DownloadTask task) {
    }

    @Override
    public void connectStart(DownloadTask task,
                  int blockIndex,
                  Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void connectEnd(DownloadTask task,
                  int blockCount,
                  int currentOffset,
                  Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint,
                          Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // Later progress offsets are measured against this length.
        totalLength = info.getTotalLength();
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        // An unknown length leaves the bar where it is.
        if (totalLength > 0) {
            // Multiplying the long offset by 100 before dividing keeps small fractions from
            // rounding to zero. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
            int percent = (int) (currentOffset * 100 / totalLength);
            progressBar.setProgress(percent);
            statusText.setText(percent + "%");
        }
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    /**
     * A completed download becomes a row of tbl_download and is counted on the server before it
     * is shared; any other end only closes the dialog.
     */
    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        // Closing the dialog before checking the cause means neither failure nor success leaves it
        // open.
        dialog.dismiss();
        if (cause != EndCause.COMPLETED) {
            Toast.makeText(activity.getApplicationContext(), "Download Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The row is built from the video fields the activity holds, not from the task, so those
        // fields must still describe the downloaded video.
        activity.downloadStore.insertDownload(activity.video_id, activity.videoPath, activity.imagePath,
                activity.videoTitle, activity.videoViews, activity.videoDownloads);
        // The count request carries the app's token string, and EmptyCallback ignores its result.
        // The share below runs at once without waiting for it.
        ApiClient.getRetrofit().create(VideoService.class)
                .countVideoDownloads(activity.getString(R.string.token), activity.video_id)
                .enqueue(new EmptyCallback(this));
        ViewActivity.shareVideoTo(activity, position);
    }
}
