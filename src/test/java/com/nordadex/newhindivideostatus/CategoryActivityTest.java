package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.activity.CategoryActivity;
import com.nordadex.newhindivideostatus.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.VideoListResponse;
import app.ui.adapter.SavedVideoAdapter;
import app.util.AppState;
import app.video.fragment.HomeFragment;

public class CategoryActivityTest extends AppTestBase {

    private CategoryActivity open() throws Exception {
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        waitFor(() -> category.recyclerView.getChildCount() == 4);
        return category;
    }

    /** Picks the row, lets the 1.5 s pass, starts the MainActivity it opened and returns the ids Home lists. */
    private List<Integer> pickAndReadHome(CategoryActivity category, int row) throws Exception {
        category.recyclerView.getChildAt(row).performClick();
        // The dialog must be up right after the click; pass advances the main looper's clock, so
        // the delayed start fires without real waiting.
        assertTrue(category.progressDialog.isShowing());
        pass(1500);
        assertFalse(category.progressDialog.isShowing());
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a real MainActivity so Home reads the picked
        // category just as it would after a real tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Page 0 of the pager is Home; its list only gets an adapter once the video request has
        // answered.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getCachedFragment(0);
        waitFor(() -> home.recyclerView.getAdapter() != null);
        List<Integer> ids = new ArrayList<>();
        for (VideoListResponse.VideoItem v : ((SavedVideoAdapter) home.recyclerView.getAdapter()).videos) {
            ids.add(v.videoId);
        }
        return ids;
    }

    @Test
    public void pickingCategoryOpensMainWithItsVideos() throws Exception {
        CategoryActivity category = open();
        RecyclerView list = category.recyclerView;
        assertEquals(View.GONE, category.progressBar.getVisibility());
        assertEquals("All\nLove\nSad\nFestival\n", texts(list));
        waitFor(() -> ((ImageView) list.getChildAt(3).findViewById(R.id.img_lang_icon)).getDrawable() != null);
        // Opening the screen already makes one show request; picking a category adds the second.
        assertEquals(1, category.adManager.interstitial.showRequests);

        // Row 2 is Sad, whose videos are 104, 105 and 108, and the pick is kept as "2".
        assertEquals(List.of(104, 105, 108), pickAndReadHome(category, 2));
        assertEquals("2", AppState.lastVideoPath);
        assertEquals(2, category.adManager.interstitial.showRequests);
    }

    @Test
    public void pickingAllClearsTheCategoryAndListsEveryVideo() throws Exception {
        // A stale category is set first: picking All must clear it to empty and have Home list all
        // eight videos.
        AppState.lastVideoPath = "1";
        CategoryActivity category = open();
        assertEquals(List.of(101, 102, 103, 104, 105, 106, 107, 108), pickAndReadHome(category, 0));
        assertEquals("", AppState.lastVideoPath);
    }

    @Test
    public void failedRequestKeepsSpinnerAndBackOffersRating() throws Exception {
        server.stop();
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // Nothing visible changes on failure, so there is no condition to wait on and settle just
        // gives the answer time.
        settle();
        assertEquals(View.VISIBLE, category.progressBar.getVisibility());
        assertNull(category.recyclerView.getAdapter());

        category.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate us must open the store page with ACTION_VIEW and also close the dialog.
        dialog.findViewById(R.id.lout_rate_us).performClick();
        Intent store = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.nordadex.newhindivideostatus", store.getDataString());
        assertFalse(dialog.isShowing());

        // A second kind of failure: the server replies, but with status 500, and the new screen
        // must still keep its spinner and stay without an adapter.
        answerAllWith(500);
        CategoryActivity refused = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, refused.progressBar.getVisibility());
        assertNull(refused.recyclerView.getAdapter());
    }
}
