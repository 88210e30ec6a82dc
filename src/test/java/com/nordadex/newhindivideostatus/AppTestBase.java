package com.nordadex.newhindivideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.util.AppState;
import stub.api.VideoApiServer;

/**
 * Runs each test against a fresh API stand-in with the app's process-wide state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static VideoApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new VideoApiServer(Path.of("stubs/data/api.json"));
        System.setProperty("api.base.url", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetApp() throws Exception {
        server.stop();
        startServer();
        ApiClient.retrofit = null;
        AppState.lastVideoPath = "";
        AppState.lastUpdateTime = 0;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    @After
    public void tearDownGlide() {
        com.bumptech.glide.Glide.tearDown();
    }

    /** Idles the main looper until the condition holds, giving the network threads time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** Gives an answer that changes nothing visible time to arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts a view and its children show, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
