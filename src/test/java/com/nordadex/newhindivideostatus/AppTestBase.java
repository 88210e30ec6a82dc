package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.api.ApiClient;
import app.util.AppState;
import stub.api.VideoApiServer;

/**
 * Runs each test against a fresh API stand-in with the app's process-wide state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static VideoApiServer server;
    /**
     * Only answerAllWith sets it; tearDown stops it and clears it.
     */
    private static HttpServer refusing;

    public static void startServer() throws Exception {
        // Retrofit and OkHttp tell Android from the VM's name; with it, answers arrive on the main
        // looper as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        server = new VideoApiServer(Path.of("stubs/data/api.json"));
        System.setProperty("api.base.url", server.start());
    }

    @Before
    public void resetApp() throws Exception {
        startServer();
        // Cleared so no client built on an earlier test's url carries over.
        ApiClient.retrofit = null;
        // Process-wide state from earlier tests is set back to empty values.
        AppState.lastVideoPath = "";
        AppState.lastUpdateTime = 0;
        // Every media file reports a length of 120000 ms (2:00) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        // What a device has done before a screen opens; Robolectric keeps static caches across tests.
        // Android creates the manifest's providers at start; OkDownload takes its context from its own.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.nordadex.newhindivideostatus.com.liulishuo.okdownload");
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", null);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage reports 1000 blocks in total, free and available, so it never reads as
        // full.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    /** Points the app at a server that answers every request with this HTTP error status. */
    public static void answerAllWith(int status) throws Exception {
        // Port 0 takes any free port; the real port is read back below.
        refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            // A length of -1 sends the status with no body.
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        refusing.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/api/");
        // Cleared so the next client is built on the refusing url.
        ApiClient.retrofit = null;
    }

    @After
    public void tearDown() {
        server.stop();
        if (refusing != null) {
            refusing.stop(0);
            refusing = null;
        }
        // Glide keeps a static instance; tearing it down keeps one test's images from reaching the
        // next.
        com.bumptech.glide.Glide.tearDown();
    }

    /** The stand-in's address of a file it serves, e.g. "media/v101.mp4". */
    public static String served(String relative) {
        return System.getProperty("api.base.url").replace("api/", "") + relative;
    }

    /** Builds the viewer on one of the stand-in's videos with the extras a list passes, and starts it. */
    public static ActivityController<ViewActivity> startVideo(int id) {
        VideoApiServer.Video v = server.videos.stream().filter(x -> x.id == id).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("VideoID", String.valueOf(id)).putExtra("VideoPath", served(v.video))
                .putExtra("ImagePath", served(v.thumb)).putExtra("VideoTitle", v.title)
                .putExtra("VideoTag", v.tags).putExtra("VideoView", String.valueOf(v.views))
                .putExtra("VideoDownload", String.valueOf(v.downloads)).putExtra("Videoliked", "0");
        return Robolectric.buildActivity(ViewActivity.class, intent).setup();
    }

    public static ViewActivity openVideo(int id) {
        return startVideo(id).get();
    }

    /** The drawable resource a row's heart shows. */
    public static int heart(View row) {
        // Rows are compared by the resource id their heart drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId();
    }

    /** Idles the main looper until the condition holds, giving the network threads time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s, before failing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again so a condition met on the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Gives an answer that changes nothing visible time to arrive. */
    public static void settle() throws InterruptedException {
        // Always 40 rounds of 25 ms, about 1 s; no condition is checked.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts a view and its children show, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Every TextView counts, including buttons and empty ones; an empty one adds a bare
        // newline.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Lets the given time pass on the main looper, which is when CountDownTimers fire. */
    public static void pass(long millis) {
        // Advances the looper's clock without any real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a list out tall enough that every row is a child. */
    public static void layOutAll(View list) {
        // An exact size of 1080 by 100000 makes a RecyclerView bind every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    /** The extras ViewActivity reads, in its order, from the next screen started, which must be ViewActivity. */
    public static List<String> viewerExtras(Activity from) {
        Intent viewer = shadowOf(from).getNextStartedActivity();
        // Fails the test when the next screen is a different one.
        assertEquals(ViewActivity.class.getName(), viewer.getComponent().getClassName());
        List<String> extras = new ArrayList<>();
        // An extra that is missing comes back null in its slot.
        for (String key : new String[]{"VideoID", "VideoPath", "ImagePath", "VideoTitle", "VideoTag", "VideoView", "VideoDownload", "Videoliked"}) {
            extras.add(viewer.getStringExtra(key));
        }
        return extras;
    }
}
