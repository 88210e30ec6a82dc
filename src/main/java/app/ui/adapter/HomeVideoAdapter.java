/*
 * Binds DownloadItem records to video rows and interleaved ad rows. Row type and video index both
 * derive from the row number alone, so getItemCount, getItemViewType and onBindViewHolder must
 * agree on the same every-fifth-row rule. Each video row reads its heart state from a
 * DatabaseHelper store, and the heart toggles the stored entry without changing the list. A row
 * tap is handled by a PositionClickListener built at bind time.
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
import app.model.DownloadItem;
import app.util.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists downloaded videos with a native ad row at every fifth position, between the videos.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in, not copied; changes to it show only after the adapter is notified.
     */
    public ArrayList<DownloadItem> videos;

    public Activity activity;
    public HomeClickListener listener;
    public DatabaseHelper favoriteStore;
    /**
     * Holds only the loader made for the most recent ad-row bind.
     */
    public BannerAdLoader adLoader;

    public HomeVideoAdapter(Activity activity, ArrayList<DownloadItem> videos, HomeClickListener listener) {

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
            // With 10 videos: 10 + (10 - 2) / 4 = 12 rows, with ads at rows 5 and 10 and videos in
            // the other ten. With 1 video, (1 - 2) / 4 truncates to 0, giving one row.
            return videos.size() + (videos.size() - 2) / 4;
        }
        return 0;
    }

    // every fifth row after the first holds a native ad
    @Override
    public int getItemViewType(int position) {
        // 0 % 5 is 0, so row 0 is checked first to keep the first row a video.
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
        // Takes the holder out of reuse, so its listeners, which capture this bind's position,
        // stay with this row.
        holder.setIsRecyclable(false);
        // Example: row 12 is a video row and shows video 12 - 2 = 10.
        switch (getItemViewType(adapterPosition)) {
            case 0:

                final VideoHolder videoHolder = (VideoHolder) holder;

                // Creates the Typeface from the assets file on every video-row bind.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "GothamMedium.ttf");
                videoHolder.title.setTypeface(typeface);
                videoHolder.views.setTypeface(typeface);
                videoHolder.download.setTypeface(typeface);

                if (favoriteStore.isLiked(String.valueOf(videos.get(position).videoId))) {
                    videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
                } else {
                    videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
                }

                videoHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored state decides the branch: a stored video is removed, and an
                        // unstored one is inserted with the item's six fields. videos itself is
                        // never changed here, so the row stays.
                        if (favoriteStore.isLiked(String.valueOf(videos.get(position).videoId))) {
                            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_unlike_heart);
                            favoriteStore.removeLiked(String.valueOf(videos.get(position).videoId));
                        } else {
                            videoHolder.likeIcon.setImageResource(R.drawable.ic_icon_heart);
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

                // Glide loads the thumbnail from imagePath into the row's image view, tied to the
                // activity's lifecycle.
                Glide.with(activity)
                        .load(videos.get(position).imagePath)
                        .into(videoHolder.thumb);

                videoHolder.title.setText(videos.get(position).videoTitle);
                videoHolder.views.setText(videos.get(position).videoView);
                videoHolder.download.setText(videos.get(position).videoDownload);

                // The wrapper keeps the bind-time index into videos, ad rows left out.
                videoHolder.itemView.setOnClickListener(new PositionClickListener(videoHolder, listener, position));
                break;
            case 1:
                AdHolder adHolder = (AdHolder) holder;
                // A new loader is built for each ad-row bind and fills that row's ad container.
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
            viewHolder = new VideoHolder(v1);
        } else if (viewType == 1) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            viewHolder = new AdHolder(v1);
        } else {
            // Unknown types fall back to a video row.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
            viewHolder = new VideoHolder(v);
        }

        return viewHolder;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView views;
        public TextView download;
        public ImageView likeIcon;
        public RelativeLayout likeLayout;
        public ImageView thumb;

        public VideoHolder(View itemView) {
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
     * Extends VideoHolder, so the video-row view lookups run against the ad layout too; binding
     * uses only adContainer for ads.
     */
    public class AdHolder extends VideoHolder {

        public FrameLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.google_native_lay1);
        }
    }

    /**
     * Single callback that the adapter forwards row taps to through PositionClickListener.
     */
    public interface HomeClickListener {
        void onItemClick(int position);
    }

}
