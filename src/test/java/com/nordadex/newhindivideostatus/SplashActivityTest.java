/*
 * Tests for the launch screen. It loads a banner list and shows it in a section that stays hidden
 * until an answer arrives. It initialises the ad SDKs and loads a banner ad into a placeholder.
 * Tapping a banner opens its store page. The start button shows a progress dialog for 1.5 s, then
 * shows an interstitial, opens the category screen and finishes the splash.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.nordadex.newhindivideostatus.activity.CategoryActivity;
import com.nordadex.newhindivideostatus.activity.SplashActivity;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity launch() {
        // Built from the package's launcher intent so the activity starts as it would from the
        // home screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nordadex.newhindivideostatus");
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void showsBannersAndStartOpensCategories() throws Exception {
        SplashActivity splash = launch();
        View bannerSection = splash.findViewById(R.id.ads);
        RecyclerView banners = splash.findViewById(R.id.adrecycle);
        // The section only becomes visible once the banner answer has filled all three rows.
        waitFor(() -> bannerSection.getVisibility() == View.VISIBLE && banners.getChildCount() == 3);

        assertTrue(texts(splash.findViewById(R.id.lout_start)).contains("Start"));
        assertEquals("Two", ((TextView) banners.getChildAt(1).findViewById(R.id.TEXT_VIEW)).getText().toString());
        assertEquals(splash.getString(R.string.StartAPP_ID), StartAppSDK.appId);
        AdView placeholder = (AdView) ((FrameLayout) splash.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        // The placeholder's ad view must have been asked to load exactly once during setup.
        assertEquals(1, placeholder.loadRequests);

        // Tapping row 1's image opens the store page of that banner's package.
        banners.getChildAt(1).findViewById(R.id.IMAGE_VIEW).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.two", store.getDataString());

        // Record the interstitial show count before the tap, so the check below sees exactly one
        // extra show.
        int shown = splash.adManager.interstitial.showRequests;
        splash.findViewById(R.id.lout_start).performClick();
        assertTrue(splash.progressDialog.isShowing());
        pass(1500);
        assertEquals(CategoryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shown + 1, splash.adManager.interstitial.showRequests);
        assertFalse(splash.progressDialog.isShowing());
        // After the 1.5 s delay the dialog closes, the category screen starts and the splash
        // finishes, so back cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedBannerAnswerKeepsSectionHiddenAndStartWorks() throws Exception {
        // An empty banner list makes the answer fail. The section must stay hidden and start must
        // still work.
        server.banners.clear();
        SplashActivity splash = launch();
        settle();
        assertEquals(View.GONE, splash.findViewById(R.id.ads).getVisibility());

        splash.findViewById(R.id.lout_start).performClick();
        pass(1500);
        assertEquals(CategoryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
