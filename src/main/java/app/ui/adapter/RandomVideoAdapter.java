/*
 * Shows up to the first twenty VideoItem entries as rows, each with a rounded thumbnail and a
 * title. Each bind loads the thumbnail through Glide with a centre crop and rounded corners, and
 * sets a font from assets. It also wires a click that reports the row position to the
 * RandomClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.R;

import app.video.core.model.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RandomVideoAdapter extends RecyclerView.Adapter {

    public RandomClickListener listener;
    public Context context;
    public List<VideoItem> items;

    public RandomVideoAdapter(Context context, List<VideoItem> items, RandomClickListener listener) {

        this.context = context;
        this.listener = listener;
        this.items = items;
        Log.v("getdddd",""+items.size());
    }

    // shows at most 20 videos
    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            // Example: 35 items give 20 rows, so items 20 to 34 are never shown; 7 items give 7
            // rows.
            return items.size() > 20 ? 20 : items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RandomVideoHolder mHolder = (RandomVideoHolder) holder;

        mHolder.title.setText(items.get(position).title);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).imagePath);
        // An empty option set whose only job is to carry the transform applied below.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // Applies two transforms in order to the thumbnail: a centre crop, then corners rounded by 12.
        Transformation[] transformations = {new CenterCrop(), new RoundedCorners(12)};
        // MultiTransformation runs the crop before the rounding, so the corners are rounded on the
        // cropped image rather than on the source.
        requestBuilder.apply(options.transform(new MultiTransformation<>(transformations))).into(mHolder.thumb);

        // The click reports the bind-time position, which is always within the first twenty items.
        mHolder.itemView.setOnClickListener(v -> mHolder.dispatchClick(listener, position, v));

        // The font is created from the asset on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "GothamMedium.ttf");
        mHolder.title.setTypeface(typeface);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_video, parent, false);
        return new RandomVideoAdapter.RandomVideoHolder(view);
    }

    /**
     * Holds the thumbnail and title views of one item_random_video row.
     */
    public class RandomVideoHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView title;

        public RandomVideoHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.img_video_thumb);
            title = view.findViewById(R.id.txt_action_title);
        }

        private void dispatchClick(RandomClickListener listener, int position, View view) { listener.onItemClick(position); }

    }

    /**
     * Receives the index into items of a tapped row.
     */
    public interface RandomClickListener {
        void onItemClick(int position);
    }


}
