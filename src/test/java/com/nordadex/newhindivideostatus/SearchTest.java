/*
 * Tests for search on the main screen. Typing runs a query whose results replace the pager. Each
 * result row shows title, views and downloads, and has a like toggle backed by the local database.
 * Tapping a row shows a progress dialog for 1.5 s before the viewer opens with the video's details
 * as intent extras. The keyboard search action runs the query again, and an error answer leaves
 * the list with no adapter.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.activity.MainActivity;
import com.nordadex.newhindivideostatus.activity.ViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.DatabaseHelper;

public class SearchTest extends AppTestBase {

    /** Taps the result row, lets the 1.5 s pass and returns the viewer intent. */
    private Intent openResult(MainActivity main, int row) {
        main.searchResults.getChildAt(row).performClick();
        // The progress dialog must open on the tap and be gone once 1500 ms have passed. Only then
        // is the viewer started.
        assertTrue(main.progressDialog.isShowing());
        pass(1500);
        assertFalse(main.progressDialog.isShowing());
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer;
    }

    @Test
    public void typingShowsResultsAndTappingOneOpensTheViewer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(main);
        // Video 107 is liked before the search, so its result row must show the filled heart.
        db.insertLiked("107", "p107", "i107", "Holi Colours", "2600", "44");
        main.searchBox.setText("festival");
        assertEquals(View.GONE, main.viewPager.getVisibility());
        assertEquals(View.VISIBLE, main.searchResults.getVisibility());
        RecyclerView results = main.searchResults;
        // Results arrive asynchronously. "festival" yields two rows: 106 first, then 107.
        waitFor(() -> results.getChildCount() == 2);
        View first = results.getChildAt(0);
        assertEquals("Diwali Lights\nViews: \n7800\nDownloads: \n260\n", texts(first));
        waitFor(() -> ((ImageView) first.findViewById(R.id.img_video_thumb)).getDrawable() != null);
        // heart() reports the drawable id on the row's like icon. The unliked row shows the
        // outline heart and the liked one the filled heart.
        assertEquals(R.drawable.ic_icon_unlike_heart, heart(first));
        assertEquals(R.drawable.ic_icon_heart, heart(results.getChildAt(1)));

        // Each tap flips the liked state stored for that row's video id.
        first.findViewById(R.id.lout_like).performClick();
        assertTrue(db.isLiked("106"));
        first.findViewById(R.id.lout_like).performClick();
        assertFalse(db.isLiked("106"));

        Intent viewer = openResult(main, 1);
        assertEquals("107", viewer.getStringExtra("VideoID"));
        assertEquals("Holi Colours", viewer.getStringExtra("VideoTitle"));
        // The video and image paths are full addresses ending in the media file names.
        assertTrue(viewer.getStringExtra("VideoPath").endsWith("/media/v107.mp4"));
        assertTrue(viewer.getStringExtra("ImagePath").endsWith("/media/t107.png"));
        assertEquals("2600", viewer.getStringExtra("VideoView"));
        assertEquals("44", viewer.getStringExtra("VideoDownload"));
    }

    @Test
    public void keyboardSearchActionOpensTheViewerToo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.searchBox.setText("breakup");
        waitFor(() -> main.searchResults.getChildCount() == 1);
        RecyclerView.Adapter typed = main.searchResults.getAdapter();
        main.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action installs a new adapter instance. Waiting for an adapter other than the
        // typed one keeps the stale list from passing the check.
        waitFor(() -> main.searchResults.getAdapter() != typed && main.searchResults.getChildCount() == 1);

        Intent viewer = openResult(main, 0);
        assertEquals("104", viewer.getStringExtra("VideoID"));
        assertEquals("Broken Promises", viewer.getStringExtra("VideoTitle"));
        assertEquals("4200", viewer.getStringExtra("VideoView"));
    }

    @Test
    public void errorAnswersShowNoResults() throws Exception {
        answerAllWith(500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.searchBox.setText("love");
        main.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A 500 answer never sets an adapter, so the list stays without one rather than showing an
        // empty list.
        assertNull(main.searchResults.getAdapter());
    }
}
