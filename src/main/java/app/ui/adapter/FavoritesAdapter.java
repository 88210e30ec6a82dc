/*
 * Lists the user's liked videos, held as LikedItem records, with a native ad row at row 5 and
 * every fifth row after it. getItemCount, getItemViewType and onBindViewHolder share one layout
 * rule: a row whose index is a nonzero multiple of 5 is an ad. Any other row shows the video whose
 * index is the row number less the ad rows above it. When a video is in the DatabaseHelper store,
 * tapping its heart removes it from the store and the list and redraws all rows; otherwise the tap
 * stores it again. Row taps report the video index to the FavoritesClickListener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordadex.newhindivideostatus.R;

import app.ads.BannerAdLoader;
import app.model.LikedItem;
import app.util.DatabaseHelper;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is kept, not copied, and is shortened in place when a stored video's
     * heart is tapped.
     */
    public List<LikedItem> videos;

    public Activity activity;
    public FavoritesClickListener listener;
    /**
     * Replaced by a new loader on every ad-row bind, so it holds only the last one made.
     */
    public BannerAdLoader adLoader;
    public DatabaseHelper favoriteStore;

    public FavoritesAdapter(Activity activity, List<LikedItem> videos, FavoritesClickListener listener) {

        this.activity = activity;
        this.listener = listener;
        favoriteStore = new DatabaseHelper(this.activity);
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // Row 5 and every fifth row after it hold an ad, so each four videos past the first five
        // add one row.
        if (videos != null && videos.size() > 0) {
            // Worked values: 1 video gives 1 + (-1)/4 = 1, because Java division truncates toward
            // zero. 6 videos give 6 + 1 = 7 rows, with the ad at row 5. 10 videos give 10 + 2 = 12
            // rows, with ads at rows 5 and 10.
            return videos.size() + (videos.size() - 2) / 4;
        }
        return 0;
    }

    // every fifth row after the first holds a native ad
    @Override
    public int getItemViewType(int position) {
        // Row 0 needs its own check because 0 % 5 is 0, which would otherwise make the first row
        // an ad.
        if (position == 0) {
            return 0;
        } else if (position % 5 == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        // The video shown at a row skips the ad rows above it.
        final int position = adapterPosition - adapterPosition / 5;

        holder.setIsRecyclable(false);
        // Switches on the row's own type, not on the video index; for row 11 the video index is 11
        // - 2 = 9, the tenth video.
        switch (getItemViewType(adapterPosition)) {
            case 0:

                final FavoriteVideoHolder videoHolder = (FavoriteVideoHolder) holder;

                // The font is loaded from assets on each bind and applied to the three text views.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "GothamMedium.ttf");
                videoHolder.title.setTypeface(typeface);
                videoHolder.download.setTypeface(typeface);

                videoHolder.views.setTypeface(typeface);
                // The heart starts from the store, not from the LikedItem, looked up by the video
                // id as a string.
                if (favoriteStore.isLiked(String.valueOf(videos.get(position).videoId))) {
                    videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
                } else {
                    videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
                }
                Glide.with(activity)
                        .load(videos.get(position).imagePath)
                        .into(videoHolder.thumb);

                videoHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the stored video is removed, the row leaves the list and
                        // notifyDataSetChanged rebuilds all rows, which recomputes the ad layout
                        // for the shorter list.
                        if (favoriteStore.isLiked(String.valueOf(videos.get(position).videoId))) {
                            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
                            favoriteStore.removeLiked(String.valueOf(videos.get(position).videoId));
                            videos.remove(position);
                            notifyDataSetChanged();
                        } else {
                            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
                            // Otherwise the video is stored again from this item's six fields.
                            favoriteStore.insertLiked(
                                    String.valueOf(videos.get(position).videoId),
                                    videos.get(position).videoPath,
                                    videos.get(position).imagePath,
                                    videos.get(position).videoTitle,
                                    videos.get(position).videoView,
                                    videos.get(position).videoDownload);

                        }
                    }
                });

                videoHolder.title.setText(videos.get(position).videoTitle);
                videoHolder.views.setText(videos.get(position).videoView);
                videoHolder.download.setText(videos.get(position).videoDownload);
                // HomeVideoClickListener hands this video index on, not the row number, when the
                // row is tapped.
                videoHolder.itemView.setOnClickListener(new HomeVideoClickListener(videoHolder, listener, position));
                break;
            case 1:
                AdFavoritesHolder adHolder = (AdFavoritesHolder) holder;
                // Each bind of an ad row makes a fresh loader and fills that row's ad container.
                adLoader = new BannerAdLoader(activity);
                adLoader.load(adHolder.adContainer);
                break;

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
            viewHolder = new FavoriteVideoHolder(v1);
        } else if (viewType == 1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            viewHolder = new AdFavoritesHolder(v1);
        } else {
            // getItemViewType returns only 0 or 1, and any other type would fall back to a video
            // row.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
            viewHolder = new FavoriteVideoHolder(v);
        }

        return viewHolder;
    }

    public class FavoriteVideoHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView views;
        public TextView download;
        public ImageView likeIcon;
        public RelativeLayout likeLayout;
        public ImageView thumb;

        public FavoriteVideoHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_action_title);
            views = itemView.findViewById(R.id.txt_view_video);
            download = itemView.findViewById(R.id.txt_download);
            likeLayout = itemView.findViewById(R.id.lout_like);
            likeIcon = itemView.findViewById(R.id.img_like);
            thumb = itemView.findViewById(R.id.img_video_thumb);

        }

    }

    /**
     * Ad rows reuse the video holder, so the video-row lookups also run on the ad layout before
     * the ad container is found.
     */
    public class AdFavoritesHolder extends FavoriteVideoHolder {

        public FrameLayout adContainer;

        public AdFavoritesHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.google_native_lay1);
        }
    }

    /**
     * Receives the index into videos of a tapped row.
     */
    public interface FavoritesClickListener {
        void onItemClick(int position);
    }

}
