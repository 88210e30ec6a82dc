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

import app.video.status.model.RandomVideoItem;

import j.b.a.m.t;
import j.b.a.m.x.c.y;

import java.util.List;

/**
 * Grid of random videos, capped in size, with rounded thumbnails.
 */
public class RandomVideoAdapter extends RecyclerView.Adapter {

    public RandomClickListener listener;
    public Context context;
    public List<RandomVideoItem> items;

    public RandomVideoAdapter(Context context, List<RandomVideoItem> items, RandomClickListener listener) {

        this.context = context;
        this.listener = listener;
        this.items = items;
        // Reads items.size(), so a null list throws here even though getItemCount handles null.
        Log.v("getdddd",""+items.size());
    }

    // shows at most 20 videos
    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size() > 20 ? 20 : items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RandomVideoHolder mHolder = (RandomVideoHolder) holder;

        mHolder.title.setText(items.get(position).videoTitle);

        j.b.a.h_2<Drawable> requestBuilder = j.b.a.b.e(context).j(items.get(position).thumbUrl);
        j.b.a.q.a<j.b.a.q.e> options = new j.b.a.q.e();
        // Applies two transforms in order to the thumbnail; y(12) takes 12 as its argument.
        t[] transformations = {new j.b.a.m.x.c.i_2(), new y(12)};
        requestBuilder.a(options.p(new j.b.a.m.n_2<>(transformations), true)).v(mHolder.thumb);

        // The click reports the bind-time position.
        mHolder.itemView.setOnClickListener(v -> mHolder.dispatchClick(listener, position, v));

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "GothamMedium.ttf");
        mHolder.title.setTypeface(typeface);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_video, parent, false);
        return new RandomVideoAdapter.RandomVideoHolder(view);
    }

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

    public interface RandomClickListener {
        void onItemClick(int position);
    }


}
