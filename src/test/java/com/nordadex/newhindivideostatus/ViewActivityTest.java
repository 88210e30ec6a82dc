/*
 * Tests for the video viewer. It plays the chosen video and shows a two-column grid of other
 * videos, taken from all videos or from the category in AppState.lastVideoPath. Tapping a grid
 * item swaps the video in place after a 1.5 s progress dialog and an interstitial, and the grid is
 * rebuilt. A rate prompt is scheduled from AppState.lastUpdateTime, and back, close or destroy
 * cancel it. Player controls toggle the surrounding bars, and exo_back only finishes the activity
 * when not in full screen.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppState;

public class ViewActivityTest extends AppTestBase {

    private static String grid(ViewActivity view) {
        return texts(view.recyclerView);
    }

    /**
     * Returns the latest dialog only if it holds the rate row. This keeps progress dialogs from
     * being taken for the prompt.
     */
    private static Dialog rateDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.findViewById(R.id.lout_rate_us) != null ? latest : null;
    }

    @Test
    public void playsTheVideoAndSwapsToATappedRelatedOne() throws Exception {
        ViewActivity view = openVideo(101);
        assertEquals("Rainy Day Love", view.titleView.getText().toString());
        assertEquals(served("media/v101.mp4"), view.videoView.player.url);
        waitFor(() -> view.recyclerView.getChildCount() > 0);
        // All-videos mode lists seven others and leaves out the one playing, in a two-column grid.
        assertEquals(7, view.recyclerView.getAdapter().getItemCount());
        assertFalse(grid(view).contains("Rainy Day Love"));
        assertEquals(2, ((GridLayoutManager) view.recyclerView.getLayoutManager()).getSpanCount());

        // Record the interstitial show count so the swap can be shown to show it exactly once.
        int shown = view.adLoader.interstitial.showRequests;
        RecyclerView.ViewHolder first = view.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Forever Yours", texts(first.itemView).trim());
        first.itemView.performClick();
        assertTrue(view.progressDialog.isShowing());
        // The swap waits 1500 ms behind the progress dialog. It then updates the title, player
        // URL, id, image path and views in the same activity.
        pass(1500);
        assertEquals("Forever Yours", view.titleView.getText().toString());
        assertEquals(served("media/v102.mp4"), view.videoView.player.url);
        assertEquals("102", view.video_id);
        assertEquals(served("media/t102.png"), view.imagePath);
        assertEquals("3100", view.videoViews);
        assertFalse(view.progressDialog.isShowing());
        assertEquals(shown + 1, view.adLoader.interstitial.showRequests);
        // After the swap the grid is reloaded: the old video appears and the new one drops out.
        waitFor(() -> grid(view).contains("Rainy Day Love"));
        assertFalse(grid(view).contains("Forever Yours"));
    }

    @Test
    public void categoryGridSwapsToo() throws Exception {
        // A stored category path switches the grid to that category. For 104 it lists only the
        // other two items of the category.
        AppState.lastVideoPath = "2";
        ViewActivity view = openVideo(104);
        waitFor(() -> view.recyclerView.getChildCount() == 2);
        assertEquals("Alone Tonight\nMissing Memories\n", grid(view));
        view.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        pass(1500);
        assertEquals("Missing Memories", view.titleView.getText().toString());
        assertEquals(served("media/v108.mp4"), view.videoView.player.url);
        // After swapping to 108, the grid shows 104 and 107 in place of 107 and 108.
        waitFor(() -> grid(view).equals("Broken Promises\nAlone Tonight\n"));
    }

    @Test
    public void errorAnswersLeaveBothGridsEmpty() throws Exception {
        // Every answer is a 500 error, so neither grid gets rows in either mode.
        answerAllWith(500);
        ViewActivity all = openVideo(101);
        AppState.lastVideoPath = "2";
        ViewActivity category = openVideo(104);
        settle();
        assertEquals(0, all.recyclerView.getChildCount());
        assertEquals(0, category.recyclerView.getChildCount());
    }

    @Test
    public void ratePromptOpensOnceAfterTheStoredDelay() {
        // With 2000 stored, the prompt is absent at 4.9 s and present by 5.1 s. Showing it zeroes
        // the stored value.
        AppState.lastUpdateTime = 2000;
        ViewActivity view = openVideo(101);
        pass(4900);
        assertNull(rateDialog());
        pass(200);
        Dialog rate = rateDialog();
        assertTrue(rate.isShowing());
        assertEquals(0, AppState.lastUpdateTime);
        // The rate row opens the store page and closes the prompt.
        rate.findViewById(R.id.lout_rate_us).performClick();
        Intent store = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.nordadex.newhindivideostatus", store.getDataString());
        assertFalse(rate.isShowing());

        ShadowDialog.reset();
        // The stored value is now 0, so a second viewer shows no prompt even after 20 s.
        openVideo(102);
        pass(20000);
        assertNull(rateDialog());
    }

    @Test
    public void backReleasesThePlayerAndCancelsThePrompt() {
        AppState.lastUpdateTime = 2000;
        ViewActivity view = openVideo(101);
        pass(1000);
        view.onBackPressed();
        assertTrue(view.isFinishing());
        // Back releases the MediaPlayer and clears the reference to null. It also cancels the
        // prompt still pending after 1 s.
        assertNull(view.videoView.player.mediaPlayer);
        pass(10000);
        assertNull(rateDialog());
    }

    @Test
    public void closingByTheIconAfterSwappingCancelsEveryPrompt() throws Exception {
        AppState.lastUpdateTime = 2000;
        ActivityController<ViewActivity> controller = startVideo(101);
        ViewActivity view = controller.get();
        waitFor(() -> view.recyclerView.getChildCount() > 0);
        // The swap may schedule its own prompt. Both must be cancelled once the close icon is
        // tapped and the activity is destroyed.
        view.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        pass(1500);
        view.findViewById(R.id.lout_back1).performClick();
        assertTrue(view.isFinishing());
        controller.pause().stop().destroy();
        pass(10000);
        assertNull(rateDialog());
    }

    @Test
    public void playerControlsToggleBarsAndCloseInPortrait() {
        ViewActivity view = openVideo(101);
        // The orientation control enters full screen and hides the share and back bars.
        view.findViewById(R.id.exo_orientation).performClick();
        assertEquals(View.GONE, view.shareLayout.getVisibility());
        assertEquals(View.GONE, view.backLayout.getVisibility());
        // In full screen the first exo_back only restores the bars. The second one, from portrait,
        // finishes the activity.
        view.findViewById(R.id.exo_back).performClick();
        assertFalse(view.isFinishing());
        assertEquals(View.VISIBLE, view.shareLayout.getVisibility());
        assertEquals(View.VISIBLE, view.backLayout.getVisibility());
        view.findViewById(R.id.exo_back).performClick();
        assertTrue(view.isFinishing());
    }
}
