package com.nordadex.newhindivideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;

import stub.api.VideoApiServer;

/**
 * The start: runs the API stand-in, launches the app's launcher activity in Robolectric the way
 * the launcher does, and prints what its screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Retrofit and OkHttp tell Android from the VM's name; with it, answers arrive on the main
        // looper as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        // The path is relative to the working directory, so run this from the project root.
        VideoApiServer server = new VideoApiServer(Path.of("stubs/data/api.json"));
        System.setProperty("api.base.url", server.start());
        try {
            // Resolved from the manifest, so the launched activity is whichever one the app
            // declares as its launcher.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.nordadex.newhindivideostatus");
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            // The banners arrive on the main looper once the API stand-in has answered.
            for (int i = 0; i < 50; i++) {
                // The real sleep gives the network threads time to answer; idleFor then runs what
                // they posted. 50 rounds of 100 ms give about 5 s.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("Screen: " + splash.getClass().getSimpleName());
            print(splash.getWindow().getDecorView(), "  ");
        } finally {
            // Stopped even when the launch throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level is indented two spaces more than its parent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
