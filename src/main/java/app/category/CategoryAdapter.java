/*
 * Shows categories as RecyclerView items, each with a Glide-loaded image and a name.
 * onCreateViewHolder inflates one layout per item, and the inner ViewHolder looks up its three
 * views once. onBindViewHolder then fills those views from the category at the given position. It
 * also gives each of the three views a CategoryItemClickListener built from this adapter and that
 * position. The list is held by reference, so binding reads whatever the caller's list holds at
 * that moment.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordadex.newhindivideostatus.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports 0, so nothing is bound.
     */
    public List<CategoryResponse.Category> categories;
    public Context context;

    public CategoryAdapter(Context context, List<CategoryResponse.Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        if (categories != null)
            return categories.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The launcher icon shows while the image loads.
        Glide.with(context).load(categories.get(position).imageUrl).placeholder(R.mipmap.ic_launcher_foreground)
                .into(viewHolder.image);
        // Image, title and container each get their own listener with the same arguments, so a tap
        // on any part of the item reaches the same handling.
        viewHolder.image.setOnClickListener(new CategoryItemClickListener(this, position));
        viewHolder.title.setText(categories.get(position).name);
        viewHolder.title.setOnClickListener(new CategoryItemClickListener(this, position));
        viewHolder.container.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item the parent's layout params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.grid_ads, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public RelativeLayout container;

        public ViewHolder(View v) {
            super(v);
            // findViewById returns null for an id the inflated layout lacks, so all three ids must
            // be in that layout.
            image = v.findViewById(R.id.IMAGE_VIEW);
            title = v.findViewById(R.id.TEXT_VIEW);
            container = v.findViewById(R.id.RELATIVE_LAYOUT);
        }
    }
}
