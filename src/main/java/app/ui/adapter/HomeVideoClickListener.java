/*
 * Click handler for a favourites row that reports the position it was built with to a
 * FavoritesClickListener, whatever view was clicked.
 */
package app.ui.adapter;

import android.view.View;

public class HomeVideoClickListener implements View.OnClickListener {
    public final FavoritesAdapter.FavoritesClickListener listener;
    public final int position;

    public HomeVideoClickListener(FavoritesAdapter.FavoriteVideoHolder holder, FavoritesAdapter.FavoritesClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(this.position);
    }
}
