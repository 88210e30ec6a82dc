// Stand-in for the duo navigation drawer library's layout. Its children are a DuoMenuView first,
// then the content. Closed, the menu is hidden; open, it is shown on top of the content.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DuoDrawerLayout extends FrameLayout {
    public boolean open;
    public DrawerListener listener;

    public interface DrawerListener {
        void onDrawerOpened(View menuView);

        void onDrawerClosed(View menuView);
    }

    public DuoDrawerLayout(Context context) {
        super(context);
    }

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof DuoMenuView) {
            child.setVisibility(open ? VISIBLE : GONE);
        }
    }

    public View getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DuoMenuView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Opens the drawer. */
    public void openDrawer() {
        open = true;
        View menu = getMenuView();
        menu.setVisibility(VISIBLE);
        menu.bringToFront();
        if (listener != null) {
            listener.onDrawerOpened(menu);
        }
    }

    /** Closes the drawer. */
    public void closeDrawer() {
        open = false;
        View menu = getMenuView();
        menu.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerClosed(menu);
        }
    }

    /** Whether the drawer is open. */
    public boolean isDrawerOpen() {
        return open;
    }
}
