package app.category;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the AppUrl of the banner at the position bound to a grid cell, its image or its name.
 */
public class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    /**
     * Fixed when the cell is bound; the item is read at click time, so it must still sit at this
     * index.
     */
    public final int position;

    public CategoryItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.categories.get(position).appUrl)));
    }
}
