package app.timer;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import j.e.a.c;
import j.e.a.g.m.b;

import java.util.List;
import java.util.Map;

/**
 * A download listener that holds the dialog views for one download; none of the shown callbacks
 * act.
 */
public class DownloadProgressListener extends b {
    public final ViewActivity activity;
    public final int position;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final Dialog dialog;
    /**
     * startTime and label are never set here and keep their defaults of 0 and null.
     */
    public long startTime;
    public String label;

    /**
     * Position and dialog are stored alongside the activity, and the views should belong to the
     * dialog passed in.
     */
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

    /**
     * An empty override, so nothing happens at this stage of the download.
     */
    @Override
    public void b(c task) {
    }

    @Override
    public void h(c task,
                  int blockIndex,
                  Map<String, List<String>> responseHeaderFields) {
    }

    /**
     * Progress callbacks do not update progressBar or statusText.
     */
    @Override
    public void k(c task,
                  int blockCount,
                  int currentOffset,
                  Map<String, List<String>> responseHeaderFields) {
    }

}
