/*
 * Click handler for a home video row that hands the HomeClickListener the index fixed at
 * construction, whichever view was clicked.
 */
package app.ui.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final HomeVideoAdapter.HomeClickListener listener;
    public final int position;

    public PositionClickListener(HomeVideoAdapter.VideoHolder holder, HomeVideoAdapter.HomeClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(this.position);
    }
}
