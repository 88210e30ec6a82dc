/*
 * Lists VideoListResponse items as video rows, with a native ad row at row 5 and every fifth row
 * after it. The row count, the row type and the video index are all computed from the row number
 * by the same rule, so the three methods must change together. Each video row shows a thumbnail, a
 * title and counts, and takes its heart state from a DatabaseHelper store. A heart tap toggles
 * that store; a tap elsewhere goes through SavedClickWrapper to the SavedClickListener.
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
import app.model.VideoListResponse;
import app.util.DatabaseHelper;

import java.util.List;

public class SavedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not copied from the caller; the heart toggle never changes it.
     */
    public List<VideoListResponse.VideoItem> videos;

    public Activity activity;
    public SavedClickListener listener;
    public DatabaseHelper favoriteStore;
    /**
     * Overwritten on each ad-row bind, so it refers only to the latest loader.
     */
    public BannerAdLoader adLoader;

    public SavedVideoAdapter(Activity activity, List<VideoListResponse.VideoItem> videos, SavedClickListener listener) {

        this.activity = activity;
        this.listener = listener;
        this.videos = videos;
        favoriteStore = new DatabaseHelper(this.activity);
    }

    @Override
    public int getItemCount() {
        // Row 5 and every fifth row after it hold an ad, so each four videos past the first five
        // add one row.
        if (videos != null && videos.size() > 0) {
            // Worked values: 6 videos give 6 + 4/4 = 7 rows. 14 videos give 14 + 3 = 17 rows, with
            // ads at rows 5, 10 and 15. 1 video gives 1 + (-1)/4 = 1, since integer division
            // truncates toward zero.
            return videos.size() + (videos.size() - 2) / 4;
        }
        return 0;
    }

    // every fifth row after the first holds a native ad
    @Override
    public int getItemViewType(int position) {
        // Row 0 is tested first because 0 % 5 == 0 would make it an ad.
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
        // While the flag is false, RecyclerView keeps this holder out of its reuse pool, so the
        // listeners set below stay tied to this row.
        holder.setIsRecyclable(false);
        // For example, row 16 in a 17-row list is a video row showing video 16 - 3 = 13.
        switch (getItemViewType(adapterPosition)) {
            case 0:

                SavedVideoHolder videoHolder = (SavedVideoHolder) holder;

                // The font is loaded from assets at each video-row bind.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "GothamMedium.ttf");
                videoHolder.title.setTypeface(typeface);
                videoHolder.views.setTypeface(typeface);
                videoHolder.download.setTypeface(typeface);

                // The heart icon mirrors whether the store holds this video id.
                if (favoriteStore.isLiked(String.valueOf(videos.get(position).videoId))) {
                    videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
                } else {
                    videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
                }

                // thumbUrl is loaded into the thumbnail through Glide, bound to the activity.
                Glide.with(this.activity)
                        .load(videos.get(position).thumbUrl)
                        .into(videoHolder.thumb);

                videoHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the store and the icon change; the list and the row count stay the
                        // same. An insert passes videoUrl, thumbUrl, the title and both counts
                        // along with the id.
                        if (favoriteStore.isLiked(String.valueOf(videos.get(position).videoId))) {
                            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
                            favoriteStore.removeLiked(String.valueOf(videos.get(position).videoId));
                        } else {
                            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
                            favoriteStore.insertLiked(
                                    String.valueOf(videos.get(position).videoId),
                                    videos.get(position).videoUrl,
                                    videos.get(position).thumbUrl,
                                    videos.get(position).videoTitle,
                                    videos.get(position).viewCount,
                                    videos.get(position).downloadCount);

                        }
                    }
                });

                videoHolder.title.setText(videos.get(position).videoTitle);
                videoHolder.views.setText(videos.get(position).viewCount);
                videoHolder.download.setText(videos.get(position).downloadCount);
                // The position passed on indexes the video list, ad rows left out.
                videoHolder.itemView.setOnClickListener(new SavedClickWrapper(videoHolder, listener, position));

                break;
            case 1:
                AdSavedHolder adHolder = (AdSavedHolder) holder;
                // Builds a fresh loader for each ad-row bind and loads into that row's container.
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
            viewHolder = new SavedVideoHolder(v1);
        } else if (viewType == 1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            viewHolder = new AdSavedHolder(v1);
        } else {
            // getItemViewType never returns a type other than 0 or 1, but such a type would get a
            // video row.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
            viewHolder = new SavedVideoHolder(v);
        }

        return viewHolder;
    }

    public class SavedVideoHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView views;
        public TextView download;
        public ImageView likeIcon;
        public RelativeLayout likeLayout;
        public ImageView thumb;

        public SavedVideoHolder(View itemView) {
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
     * Inherits the video-row lookups, which run on the ad layout as well; binding uses only
     * adContainer.
     */
    public class AdSavedHolder extends SavedVideoHolder {

        public FrameLayout adContainer;

        public AdSavedHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.google_native_lay1);
        }
    }

    /**
     * Single-method callback for row taps, set once in the constructor.
     */
    public interface SavedClickListener {
        void onItemClick(int position);
    }

}
