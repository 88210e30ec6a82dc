package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.nordadex.newhindivideostatus.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppState;
import app.util.DatabaseHelper;
import app.video.fragment.HomeFragment;
import app.video.fragment.TrendingFragment;

public class HomeTrendingTest extends AppTestBase {
    private final DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
    private MainActivity main;

    private RecyclerView page(int page, int listId) throws Exception {
        // Each call builds a new MainActivity; waiting for children means the list answer has been
        // bound, and the tall layout makes every row a child.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(page);
        RecyclerView list = main.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        layOutAll(list);
        return list;
    }

    private String likedRow(String videoId) {
        // Reads a like's stored columns joined with "|", or null when the id has no row;
        // try-with-resources closes the cursor.
        try (Cursor c = store.getReadableDatabase().rawQuery(
                "SELECT videopath, imagepath, videotitle, videoview, videodownload FROM tbl_liked WHERE videoid = ?", new String[]{videoId})) {
            return c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) : null;
        }
    }

    @Test
    public void homeListsAllVideosWithAdsLikesAndOpensOne() throws Exception {
        // Liked before the screen opens, so Home must show video 101's heart as filled from the
        // store.
        store.insertLiked("101", served("media/v101.mp4"), served("media/t101.png"), "Rainy Day Love", "5400", "120");
        RecyclerView list = page(0, R.id.recyclervew_home);

        // Nine children are eight videos plus one ad row at child 5, which pushes later videos
        // down one: child 6 is video 106 and child 8 is video 108.
        assertEquals(9, list.getChildCount());
        assertEquals("Rainy Day Love\nViews: \n5400\nDownloads: \n120\n", texts(list.getChildAt(0)));
        assertTrue(((ViewGroup) list.getChildAt(5)).getChildAt(0) instanceof AdView);
        assertTrue(texts(list.getChildAt(6)).startsWith("Diwali Lights"));
        assertTrue(texts(list.getChildAt(8)).startsWith("Missing Memories"));
        assertEquals(R.drawable.ic_icon_heart, heart(list.getChildAt(0)));
        // ic_icon_heart marks a liked row and ic_icon_unlike_heart an unliked one.
        assertEquals(R.drawable.ic_icon_unlike_heart, heart(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.lout_like).performClick();
        list.getChildAt(1).findViewById(R.id.lout_like).performClick();
        assertEquals(R.drawable.ic_icon_unlike_heart, heart(list.getChildAt(0)));
        assertEquals(R.drawable.ic_icon_heart, heart(list.getChildAt(1)));
        assertFalse(store.isLiked("101"));
        // A like made on Home stores the video's served paths, title and counts from the API item.
        assertEquals(served("media/v102.mp4") + "|" + served("media/t102.png") + "|Forever Yours|3100|75", likedRow("102"));

        // Child 6 is video 106, the first row after the ad row.
        list.getChildAt(6).performClick();
        assertTrue(((HomeFragment) main.pagerAdapter.getCachedFragment(0)).progressDialog.isShowing());
        pass(1500);
        // Every extra comes from the API item, tag included, whereas rows opened from the local
        // store pass an empty tag.
        assertEquals(Arrays.asList("106", served("media/v106.mp4"), served("media/t106.png"), "Diwali Lights", "festival diwali lights", "7800", "260", "500"),
                viewerExtras(main));
        ImageView thumb = list.getChildAt(0).findViewById(R.id.img_video_thumb);
        // The thumbnail loads later than the rows, so the test waits until child 0's image is set.
        waitFor(() -> thumb.getDrawable() != null);
    }

    @Test
    public void homeListsTheChosenCategoryAndOpensOne() throws Exception {
        // Set before the screen opens, so Home lists only category "2", the three sad videos.
        AppState.lastVideoPath = "2";
        RecyclerView list = page(0, R.id.recyclervew_home);

        assertEquals("Broken Promises\nAlone Tonight\nMissing Memories\n", texts(list).replaceAll("(Views|Downloads): \n\\d+\n", ""));
        list.getChildAt(1).performClick();
        pass(1500);
        assertEquals(Arrays.asList("105", served("media/v105.mp4"), served("media/t105.png"), "Alone Tonight", "sad lonely night", "1500", "30", "60"),
                viewerExtras(main));
    }

    @Test
    public void trendingListsTrendingVideosAndOpensOne() throws Exception {
        RecyclerView list = page(1, R.id.recyclerview_trending);

        assertEquals("Diwali Lights\nRainy Day Love\nBroken Promises\nFirst Meeting\n", texts(list).replaceAll("(Views|Downloads): \n\\d+\n", ""));
        list.getChildAt(2).performClick();
        assertTrue(((TrendingFragment) main.pagerAdapter.getCachedFragment(1)).progressDialog.isShowing());
        pass(1500);
        assertEquals(Arrays.asList("104", served("media/v104.mp4"), served("media/t104.png"), "Broken Promises", "sad breakup", "4200", "98", "150"),
                viewerExtras(main));
    }

    @Test
    public void trendingWithoutVideosShowsNoDataFound() throws Exception {
        server.videos.forEach(v -> v.trending = false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerview_trending)).getChildCount());

        // The replies reach a screen that has gone.
        ShadowToast.reset();
        // Built and destroyed while the test holds the server's lock, so any reply the server
        // produces under that lock comes after the destroy; settle then lets it arrive, and no
        // toast may appear.
        synchronized (server) {
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
        }
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failedRequestsStopTheSpinnersAndSayNoDataFound() throws Exception {
        server.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two toasts are expected, one for each failing list, and both spinners must be hidden.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.progress_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progress_trending).getVisibility());
    }

    @Test
    public void leavingBeforeTheWaitEndsOpensNothing() throws Exception {
        // A like and a download give the Favourite and Download lists a first row, so all four
        // lists have something to tap.
        store.insertLiked("101", "p101", "i101", "Liked One", "10", "1");
        store.insertDownload("102", "p102", "i102", "Saved One", "20", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        List<Dialog> dialogs = new ArrayList<>();
        for (int listId : new int[]{R.id.recyclervew_home, R.id.recyclerview_trending, R.id.recycleview_like, R.id.recyclerview_download}) {
            RecyclerView list = main.findViewById(listId);
            waitFor(() -> list.getAdapter() != null);
            layOutAll(list);
            // Each tap starts a 1.5 s wait behind a progress dialog; the dialog is kept to check
            // once the screen is recreated.
            list.getChildAt(0).performClick();
            dialogs.add(ShadowDialog.getLatestDialog());
        }
        // Recreating before pass(1500) tears the screen down while all four waits are still
        // pending.
        controller.recreate();
        pass(1500);
        // The old instance may start no screen, and every dialog it showed must be dismissed.
        assertNull(shadowOf(main).getNextStartedActivity());
        for (Dialog dialog : dialogs) {
            assertFalse(dialog.isShowing());
        }
    }
}
