/*
 * Checks the Favourite (page 2) and Download (page 3) tabs of MainActivity against rows written
 * straight into the local database. Rows inserted before or after the screen starts must appear by
 * title. Hearts toggle the stored like, and unliking in Favourite removes the row. Tapping a row
 * shows a progress dialog and, after 1.5 s on the main looper, starts ViewActivity with the stored
 * values as extras.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nordadex.newhindivideostatus.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.util.DatabaseHelper;
import app.video.fragment.DownloadFragment;
import app.video.fragment.LikedFragment;

public class FavouriteDownloadTest extends AppTestBase {
    /**
     * Built on the test application, so the rows written here are the ones the tabs read.
     */
    private final DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
    private MainActivity main;

    private RecyclerView select(int page, int listId) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(page);
        RecyclerView list = main.findViewById(listId);
        layOutAll(list);
        return list;
    }

    private static String titles(View list) {
        // Removes the count lines, e.g. "Views: \n10\n", leaving one title per line; \w+ also
        // drops counts that are not digits.
        return texts(list).replaceAll("(Views|Downloads): \n\\w+\n", "");
    }

    @Test
    public void favouriteListsLikesFromElsewhereUnlikesAndOpens() throws Exception {
        store.insertLiked("201", "p201", "i201", "Liked One", "10", "1");
        store.insertLiked("202", "p202", "i202", "Liked Two", "20", "2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recyclervew_home);
        waitFor(() -> home.getChildCount() > 0);
        // Liking Home's first row (Rainy Day Love, id 101) is a like made on another tab;
        // Favourite must list it after the two inserted ones.
        home.getChildAt(0).findViewById(R.id.lout_like).performClick();

        RecyclerView list = select(2, R.id.recycleview_like);
        assertEquals("Liked One\nLiked Two\nRainy Day Love\n", titles(list));
        list.getChildAt(0).findViewById(R.id.lout_like).performClick();
        // Laid out again so the removed row is gone from the children before the titles are read.
        layOutAll(list);
        assertEquals("Liked Two\nRainy Day Love\n", titles(list));
        assertFalse(store.isLiked("201"));
        assertTrue(store.isLiked("202") && store.isLiked("101"));

        list.getChildAt(0).performClick();
        assertTrue(((LikedFragment) main.pagerAdapter.getCachedFragment(2)).progressDialog.isShowing());
        pass(1500);
        // The extras follow the stored row: tag and liked are empty, and views and downloads are
        // the last two insert arguments, "20" and "2".
        assertEquals(Arrays.asList("202", "p202", "i202", "Liked Two", "", "20", "2", ""), viewerExtras(main));
    }

    @Test
    public void downloadListsNewDownloadsTogglesLikeAndOpens() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Inserted after setup, so the Download tab is expected to list rows added once the screen
        // has started.
        store.insertDownload("301", "p301", "i301", "Saved One", "30", "3");
        store.insertDownload("302", "p302", "i302", "Saved Two", "40", "4");

        RecyclerView list = select(3, R.id.recyclerview_download);
        assertEquals("Saved One\nSaved Two\n", titles(list));
        View heart = list.getChildAt(1).findViewById(R.id.lout_like);
        // Two clicks on one heart: the first stores the like and the second removes it again.
        heart.performClick();
        assertTrue(store.isLiked("302"));
        heart.performClick();
        assertFalse(store.isLiked("302"));

        list.getChildAt(1).performClick();
        assertTrue(((DownloadFragment) main.pagerAdapter.getCachedFragment(3)).progressDialog.isShowing());
        pass(1500);
        assertEquals(Arrays.asList("302", "p302", "i302", "Saved Two", "", "40", "4", ""), viewerExtras(main));
    }

    @Test
    public void sixLikesAndSixDownloadsAllShowAroundTheAdRow() throws Exception {
        for (int i = 1; i <= 6; i++) {
            store.insertLiked("40" + i, "p40" + i, "i40" + i, "Liked " + i, "1", "1");
            store.insertDownload("50" + i, "p50" + i, "i50" + i, "Saved " + i, "2", "2");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Liked 1\nLiked 2\nLiked 3\nLiked 4\nLiked 5\nLiked 6\n", titles(select(2, R.id.recycleview_like)));
        RecyclerView list = select(3, R.id.recyclerview_download);
        assertEquals("Saved 1\nSaved 2\nSaved 3\nSaved 4\nSaved 5\nSaved 6\n", titles(list));
        // Child 6 is the last video: the ad row sits among the six rows, so titles skip it but the
        // child index counts it.
        list.getChildAt(6).performClick();
        pass(1500);
        assertEquals("Saved 6", viewerExtras(main).get(3));
    }
}
