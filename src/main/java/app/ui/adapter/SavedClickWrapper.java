/*
 * Click handler for a saved video row that gives the SavedClickListener the video index stored at
 * construction, whichever view was clicked.
 */
package app.ui.adapter;

import android.view.View;

public class SavedClickWrapper implements View.OnClickListener {
    public final SavedVideoAdapter.SavedClickListener listener;
    public final int position;

    public SavedClickWrapper(SavedVideoAdapter.SavedVideoHolder holder, SavedVideoAdapter.SavedClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(this.position);
    }
}
