package app.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import i.n.a.j_2;
import i.n.a.q_2;

import java.lang.ref.WeakReference;

/**
 * Pager adapter that also keeps a weak map from position to the fragment last handed out.
 */
public class FragmentCacheAdapter extends q_2 {

    public final SparseArray<WeakReference<Fragment>> FRAGMENTS;

    public FragmentCacheAdapter(j_2 fm) {
        super(fm);
        FRAGMENTS = new SparseArray<>();
    }

    @Override
    public Object c(ViewGroup container, int position) {
        // Records whatever the base class returns for this position, whether newly created or
        // restored.
        Fragment fragment = (Fragment) super.c(container, position);
        FRAGMENTS.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Returns null if the position was never instantiated or the fragment has been collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> wr = FRAGMENTS.get(position);
        return wr != null ? wr.get() : null;
    }
}
