/*
 * Shows feed videos, each row with a thumbnail, a title, view and download counts, and a heart
 * that marks the video as a favourite in a DatabaseHelper store. At bind time the heart icon is
 * read from the store using the video id as a string. Tapping the heart area calls toggleFavorite,
 * which flips the stored state and the icon. Tapping elsewhere in the row reports the row position
 * to the FavoriteActionListener. The store is created once per adapter from the given context and
 * shared by every row.
 */
package app.ui.adapter;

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

import app.model.VideoFeedResponse;
import app.util.DatabaseHelper;

import java.util.List;

public class FavoriteToggleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoFeedResponse.VideoFeedItem> items;
    public FavoriteActionListener listener;
    public DatabaseHelper favoriteStore;
    public Context context;

    public FavoriteToggleAdapter(Context context, List<VideoFeedResponse.VideoFeedItem> items, FavoriteActionListener listener) {

        this.listener = listener;
        this.items = items;
        this.context = context;
        favoriteStore = new DatabaseHelper(this.context);
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows rather than an exception.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Keeps RecyclerView from reusing this holder while the flag is false, so the click
        // handlers bound below stay with this row.
        holder.setIsRecyclable(false);

        FavoriteToggleHolder videoHolder = (FavoriteToggleHolder) holder;

        // As in the other lists, the heart starts from the store.
        if (favoriteStore.isLiked(String.valueOf(items.get(position).videoId))) {
            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
        } else {
            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
        }
        Glide.with(context)
                .load(items.get(position).thumbUrl)
                .into(videoHolder.thumb);

        videoHolder.title.setText(items.get(position).videoTitle);
        videoHolder.views.setText(items.get(position).viewCount);
        videoHolder.download.setText(items.get(position).downloadCount);

        // Both listeners capture the bind-time position, which is the index into items only while
        // that list is not reordered or shortened.
        videoHolder.likeLayout.setOnClickListener(view -> toggleFavorite(position, videoHolder, view));
        videoHolder.itemView.setOnClickListener(v -> videoHolder.dispatchClick(listener, position, v));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new FavoriteToggleHolder(view);
    }

    /**
     * Caches the views of one item_home_video row; the ids are looked up once here, so binding
     * does no searches.
     */
    public class FavoriteToggleHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView views;
        public TextView download;
        public ImageView likeIcon;
        public RelativeLayout likeLayout;
        public ImageView thumb;

        public FavoriteToggleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_action_title);
            views = itemView.findViewById(R.id.txt_view_video);
            download = itemView.findViewById(R.id.txt_download);
            likeLayout = itemView.findViewById(R.id.lout_like);
            likeIcon = itemView.findViewById(R.id.img_like);
            thumb = itemView.findViewById(R.id.img_video_thumb);

        }

        /**
         * Passes on only the position; the clicked view is not forwarded.
         */
        protected void dispatchClick(FavoriteActionListener listener, int position, View view) {
            listener.onActionClick(position);
        }

    }

    /**
     * Reads the store first, so the toggle follows the stored state rather than the icon. A liked
     * video is removed and shown with the empty heart; otherwise all six fields of the item are
     * inserted and the full heart is shown.
     */
    public void toggleFavorite(int position, FavoriteToggleHolder videoHolder, View view){

        if (favoriteStore.isLiked(String.valueOf(items.get(position).videoId))) {
            favoriteStore.removeLiked(String.valueOf(items.get(position).videoId));
            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
            favoriteStore.removeLiked(String.valueOf(items.get(position).videoId));

        } else {
            favoriteStore.insertLiked(
                    String.valueOf(items.get(position).videoId),
                    items.get(position).videoUrl,
                    items.get(position).thumbUrl,
                    items.get(position).videoTitle,
                    items.get(position).viewCount,
                    items.get(position).downloadCount);
            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
        }

    }

    /**
     * Receives the items index of a tapped row.
     */
    public interface FavoriteActionListener {
        void onActionClick(int position);
    }

}
