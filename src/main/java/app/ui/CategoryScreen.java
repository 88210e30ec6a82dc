package app.ui;

import java.util.ArrayList;

/**
 * A screen listing categories; CategoryResponseCallback reports the tapped one here.
 */
public interface CategoryScreen {
    /**
     * position indexes categories; the list is raw, so its items need a cast.
     */
    void openItem(ArrayList categories, int position);
}
