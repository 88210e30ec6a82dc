/*
 * Tests for downloading and sharing from the video viewer. A share or download tap shows a
 * progress dialog for 1.5 s. It then checks storage permission, downloads into a fixed folder on
 * external storage with a progress dialog, records the download and raises the server's download
 * count. Finally it shares the file through a FileProvider, either in a chooser or aimed at one
 * installed app's package. Files already downloaded are shared without a second download, and both
 * failure paths leave nothing recorded.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class ShareDownloadTest extends AppTestBase {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.nordadex.newhindivideostatus";

    /**
     * Path the viewer saves a video to: the video id plus "VID.mp4", inside a fixed folder under
     * external storage.
     */
    private static File saved(String id) {
        return new File(Environment.getExternalStorageDirectory(), "Hindi Video Status/" + id + "VID.mp4");
    }

    private static void assertSendsFile(ViewActivity view, Intent send, String id) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream must be the FileProvider URI for the saved file, with the package name as
        // authority. The text must be the store link.
        assertEquals(FileProvider.getUriForFile(view, view.getPackageName(), saved(id)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Registers a bare package in the shadow package manager so the app's installed-package check
     * finds it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void downloadWritesRecordsCountsAndSharesTheFile() throws Exception {
        ViewActivity view = openVideo(101);
        view.findViewById(R.id.download_share).performClick();
        assertTrue(view.progressDialog.isShowing());
        pass(1500);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The saved file must match the served media byte for byte.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/data/media/v101.mp4")), Files.readAllBytes(saved("101").toPath()));
        assertTrue(((ProgressBar) progress.findViewById(R.id.progressbarr)).getProgress() > 0);
        // The dialog must have shown a nonzero whole percent, e.g. "37%"; "0%" fails the pattern.
        assertTrue(((TextView) progress.findViewById(R.id.txt_percent)).getText().toString().matches("[1-9]\\d*%"));
        assertTrue(view.downloadStore.isDownloaded("101"));
        // The download count goes from 120 to 121, so a finished download raises it by exactly
        // one.
        waitFor(() -> server.downloads("101") == 121);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSendsFile(view, chooser.getParcelableExtra(Intent.EXTRA_INTENT), "101");
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesADownloadedFileOnlyToInstalledApps() throws Exception {
        ViewActivity view = openVideo(102);
        saved("102").getParentFile().mkdirs();
        Files.write(saved("102").toPath(), new byte[]{1, 2, 3});
        // Pre-creating the file and its database row makes 102 count as downloaded. The share then
        // skips the download.
        view.downloadStore.insertDownload("102", view.videoPath, view.imagePath, view.videoTitle, view.videoViews, view.videoDownloads);

        view.findViewById(R.id.whatsapp_share).performClick();
        pass(1500);
        // Missing target apps only produce a toast, and no activity is started for either.
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.instagram_share).performClick();
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(view).getNextStartedActivity());

        install("com.instagram.android");
        view.findViewById(R.id.instagram_share).performClick();
        Intent send = shadowOf(view).getNextStartedActivity();
        assertEquals("com.instagram.android", send.getPackage());
        assertSendsFile(view, send, "102");
        // The count stays at 75 because an already-downloaded file is shared without contacting
        // the download counter.
        assertEquals(75, server.downloads("102"));
    }

    @Test
    public void whatsAppDownloadsFirstThenSharesToWhatsApp() throws Exception {
        install("com.whatsapp");
        ViewActivity view = openVideo(103);
        view.findViewById(R.id.whatsapp_share).performClick();
        pass(1500);
        waitFor(() -> view.downloadStore.isDownloaded("103") && shadowOf(view).peekNextStartedActivity() != null);
        Intent send = shadowOf(view).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // The targeted send must grant read access to the content URI so the receiving app can
        // open the file.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertSendsFile(view, send, "103");
    }

    @Test
    public void withoutStoragePermissionShareAsksFirstAndDownloadsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewActivity view = openVideo(101);
        view.findViewById(R.id.fabshare).performClick();
        pass(1500);
        // With write permission denied, the tap requests it and opens neither dialog. Nothing is
        // saved or recorded, even after pending work settles.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(view).getLastRequestedPermission().requestedPermissions);
        assertFalse(view.progressDialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertFalse(saved("101").exists());
        assertFalse(view.downloadStore.isDownloaded("101"));
    }

    @Test
    public void failedDownloadClosesTheDialogAndSaysSo() throws Exception {
        ViewActivity view = openVideo(108);
        view.findViewById(R.id.fabshare).performClick();
        pass(1500);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(view.downloadStore.isDownloaded("108"));
        assertNull(shadowOf(view).getNextStartedActivity());
        settle();
        // Video 108's download fails, and its count stays at 5.
        assertEquals(5, server.downloads("108"));
    }
}
