/*
 * Supplies the four pages of a pager and keeps a weak reference to each page fragment the pager
 * creates or restores, so callers can reach a live page by position. instantiateItem records the
 * fragment under its position, and getCachedFragment reads it back. getCachedFragment gives null
 * when the page was never instantiated or its fragment has been collected.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.video.fragment.DownloadFragment;
import app.video.fragment.HomeFragment;
import app.video.fragment.LikedFragment;
import app.video.fragment.TrendingFragment;

import java.lang.ref.WeakReference;

public class FragmentCacheAdapter extends FragmentPagerAdapter {

    /**
     * Weak values let a page fragment be garbage collected even while its entry stays in the map.
     */
    public final SparseArray<WeakReference<Fragment>> FRAGMENTS;

    public FragmentCacheAdapter(FragmentManager fm) {
        super(fm);
        FRAGMENTS = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FRAGMENTS.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * The pages in order: Home, Trending, Favourite and Download.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HomeFragment();
        } else if (position == 1) {
            return new TrendingFragment();
        } else if (position == 2) {
            return new LikedFragment();
        }
        // Position 3, and any other value, yields the download page.
        return new DownloadFragment();
    }

    @Override
    public int getCount() {
        return 4;
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> wr = FRAGMENTS.get(position);
        return wr != null ? wr.get() : null;
    }
}
