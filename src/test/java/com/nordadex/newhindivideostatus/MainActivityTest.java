/*
 * Robolectric tests for the main screen. They cover the four pager pages and their titles, the
 * search box and result list, the side drawer rows, the overflow popup menu and back handling.
 * Each test builds a fresh MainActivity through the full lifecycle and drives it by clicks, text
 * changes and direct calls. Results are read from the activity's fields and from the intents it
 * started. The local database is written in-test so the Favourite and Download pages have rows to
 * reload.
 */
package com.nordadex.newhindivideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nordadex.newhindivideostatus.activity.CategoryActivity;
import com.nordadex.newhindivideostatus.activity.MainActivity;
import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

import app.util.DatabaseHelper;
import app.video.fragment.DownloadFragment;
import app.video.fragment.LikedFragment;

public class MainActivityTest extends AppTestBase {
    /**
     * Store page address for this package; the overflow "rate" row and the shared text are both
     * compared against it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.nordadex.newhindivideostatus";

    /**
     * setup() runs create, start and resume, so views and the pager adapter exist before any test
     * touches them.
     */
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first ListView found in the tree, or null. Children are
     * only walked when the view is a ViewGroup, so a plain leaf view stops the loop at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the overflow menu, taps its row and returns the activity it started. */
    private Intent pickMenu(MainActivity main, int row) {
        main.findViewById(R.id.lout_menu_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu is attached as its own window, so it is not in the activity's view tree.
        // The newest window in the window manager's list is taken to be the popup just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        // The row index is passed as the position and also as the item id. This suits list items
        // whose id equals their position.
        menu.performItemClick(menu.getChildAt(row), row, row);
        // Drain the main looper again so the click handler's startActivity runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void selectingPagesSetsTitleClosesSearchAndReloadsStoredLists() {
        MainActivity main = open();
        // Any text in the box switches the screen into search mode: the result list shows and the
        // pager is hidden.
        main.searchBox.setText("love");
        assertEquals(View.VISIBLE, main.searchResults.getVisibility());
        DatabaseHelper db = new DatabaseHelper(main);
        // Rows are inserted after the activity is already open. The later counts of 1 therefore
        // prove that each page reloads from the database when selected, not only at start-up.
        db.insertLiked("101", "v101", "t101", "Rainy Day Love", "5400", "120");
        db.insertDownload("104", "v104", "t104", "Broken Promises", "4200", "98");

        // Page indices map to titles as 0 Home, 1 Trending, 2 Favourite, 3 Download. Changing page
        // also clears the search text and restores the pager.
        main.viewPager.setCurrentItem(2);
        assertEquals("Favourite", main.titleText.getText().toString());
        assertEquals("", main.searchBox.getText().toString());
        assertEquals(View.GONE, main.searchResults.getVisibility());
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
        assertEquals(1, ((LikedFragment) main.pagerAdapter.getCachedFragment(2)).recyclerView.getAdapter().getItemCount());

        main.viewPager.setCurrentItem(3);
        assertEquals("Download", main.titleText.getText().toString());
        assertEquals(1, ((DownloadFragment) main.pagerAdapter.getCachedFragment(3)).recyclerView.getAdapter().getItemCount());
        main.viewPager.setCurrentItem(1);
        assertEquals("Trending", main.titleText.getText().toString());
        main.viewPager.setCurrentItem(0);
        assertEquals("Home", main.titleText.getText().toString());
    }

    @Test
    public void drawerOpensClosesAndGoesWherePicked() {
        MainActivity main = open();
        View toggle = main.findViewById(R.id.lout_navigation);
        toggle.performClick();
        assertTrue(main.drawerLayout.isDrawerOpen());
        assertEquals(View.VISIBLE, main.menuView.getVisibility());
        // Six drawer rows in this order. The extra Language row at index 1 makes drawer rows
        // differ from page indices from that row on.
        assertEquals("Home\nLanguage\nTrending\nFavourite\nDownload\nExit\n", texts(main.menuView));
        // Row 5, the Exit row, must carry an icon drawable.
        assertNotNull(((DuoOptionView) main.menuView.getChildAt(5)).icon.getDrawable());
        toggle.performClick();
        assertFalse(main.drawerLayout.isDrawerOpen());

        toggle.performClick();
        // Rebind every row into its existing child view, so the selection state set by the next
        // click applies to the views being checked.
        for (int row = 0; row < 6; row++) {
            main.menuAdapter.getView(row, main.menuView.getChildAt(row), main.menuView);
        }
        // Drawer row 3 (Favourite) selects pager page 2. It also marks only that row selected and
        // closes the drawer.
        main.menuView.getChildAt(3).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("Favourite", main.titleText.getText().toString());
        assertTrue(main.menuView.getChildAt(3).isSelected());
        assertFalse(main.menuView.getChildAt(0).isSelected());
        assertFalse(main.drawerLayout.isDrawerOpen());

        main.menuView.getChildAt(4).performClick();
        assertEquals("Download", main.titleText.getText().toString());
        main.menuView.getChildAt(1).performClick();
        // Row 1 (Language) leaves the pager and starts CategoryActivity instead.
        assertEquals(CategoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.menuView.getChildAt(5).performClick();
        // Row 5 (Exit) ends the process rather than finishing the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void overflowMenuMailsOpensPagesAndSharesTheApp() {
        MainActivity main = open();
        // Row 0 is wrapped in a chooser, so the mail intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = pickMenu(main, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@mailhost.example", mail.getData().getSchemeSpecificPart());
        assertEquals(STORE, pickMenu(main, 1).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", pickMenu(main, 2).getDataString());
        assertEquals("https://policy-site.example/p/privacy-policy.html", pickMenu(main, 3).getDataString());

        Intent share = pickMenu(main, 4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image is exposed through a FileProvider whose authority equals the package
        // name. Its backing file in the external cache must be non-empty.
        assertEquals("com.nordadex.newhindivideostatus", image.getAuthority());
        assertTrue(new File(main.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void backClosesSearchFirstThenLeaves() {
        MainActivity main = open();
        main.searchBox.setText("sad");
        // The first back press only leaves search mode. The process must still be alive
        // afterwards.
        main.onBackPressed();
        assertEquals("", main.searchBox.getText().toString());
        assertEquals(View.GONE, main.searchResults.getVisibility());
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // With search already closed, a second back press ends the process.
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
