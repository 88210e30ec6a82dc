/*
 * After a countdown, shares the current video. If the download store already has it and the
 * WhatsApp package is installed, the saved file goes straight to that package through a content
 * URI. If the video is stored but the app is missing, a toast asks for it. If the video is not
 * stored, ViewActivity.shareVideoTo is called with 1 instead. Every branch then dismisses the
 * progress dialog and shows the adLoader.
 */
package app.timer;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import java.io.File;

public class WhatsAppShareTimer extends CountDownTimer {

    public final ViewActivity activity;

    public WhatsAppShareTimer(ViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The store is looked up by the id as text, the same id that names the file below.
        if (activity.downloadStore.isDownloaded(String.valueOf(activity.video_id))) {
            Uri videoUri;
            File shareFile;
            String filePath;
            if (ViewActivity.isAppInstalled(activity, "com.whatsapp")) {
                // The absolute path is built from the video id, e.g. id 42 gives "<external
                // storage>/Hindi Video Status/42VID.mp4", where the download wrote it.
                filePath = Environment.getExternalStorageDirectory() + "/" +
                        "Hindi Video Status" +
                        "/" +
                        activity.video_id +
                        "VID.mp4";
                shareFile = new File(filePath);
                // The URI authority is the package name, so the manifest's FileProvider must
                // declare that authority and cover this directory, or the call throws.
                videoUri = FileProvider.getUriForFile(
                        activity.getApplicationContext(),
                        activity.getPackageName(),
                        shareFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                // Without this read grant, the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A store link for this app is sent as text alongside the video.
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" +
                                activity.getPackageName());
                // Naming the package delivers the intent only to that app, with no chooser.
                shareIntent.setPackage("com.whatsapp");
                activity.startActivity(shareIntent);
            } else {
                Toast.makeText(this.activity.getApplicationContext(),
                        "Please Install WhatsApp",
                        Toast.LENGTH_SHORT).show();
            }
        } else
            ViewActivity.shareVideoTo(activity, 1);
        // Reached by all three branches, so the dialog closes and the ad shows whether or not
        // sharing happened.
        this.activity.progressDialog.dismiss();
        this.activity.adLoader.show();
    }

}
