/*
 * Receives the default video list that ViewActivity.loadVideoList requests when
 * AppState.lastVideoPath is empty. When the body reports success 1, each entry other than the
 * playing video is copied into a VideoItem and added to the list passed in. A new
 * RandomVideoAdapter over that list, with VideoItemClickListener for taps, replaces the grid's
 * adapter on every response. So a body that is missing or not successful shows an empty grid.
 */
package com.nordadex.newhindivideostatus.activity;

import app.ui.adapter.RandomVideoAdapter;
import app.video.core.model.VideoItem;
import app.model.VideoListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<VideoListResponse> {
    public final ViewActivity activity;
    /**
     * The same list the adapter shows; VideoSelectTimer reads it by position and casts its entries
     * to VideoItem.
     */
    public final ArrayList videoList;

    public VideoListCallback(ViewActivity viewActivity, ArrayList arrayList) {
        this.activity = viewActivity;
        this.videoList = arrayList;
    }


    @Override
    public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
        // An unsuccessful HTTP response has no body and leaves the grid as it is.
        if (response.body() != null && response.body().success == 1) {
            for (int i = 0; i < response.body().videos.size(); i++) {
                // Text comparison ignoring case, e.g. playing id "7" skips an entry with videoId
                // 7. A null video_id throws here.
                if (!this.activity.video_id.equalsIgnoreCase(String.valueOf(response.body().videos.get(i).videoId))) {
                    VideoItem videoItem = new VideoItem();
                    String description = response.body().videos.get(i).festival;
                    videoItem.downloads = response.body().videos.get(i).downloadCount;
                    videoItem.liked = response.body().videos.get(i).liked;
                    String language = response.body().videos.get(i).category;
                    videoItem.tag = response.body().videos.get(i).tag;
                    videoItem.imagePath = response.body().videos.get(i).thumbUrl;
                    videoItem.id = String.valueOf(response.body().videos.get(i).videoId);
                    videoItem.title = response.body().videos.get(i).videoTitle;
                    videoItem.path = response.body().videos.get(i).videoUrl;
                    videoItem.views = response.body().videos.get(i).viewCount;
                    this.videoList.add(videoItem);
                }
            }
        }
        RandomVideoAdapter adapter = new RandomVideoAdapter(activity.getApplicationContext(), this.videoList, new VideoItemClickListener(this));
        this.activity.recyclerView.setAdapter(adapter);
    }

    /**
     * On failure no adapter is set, so the grid keeps what it had.
     */
    @Override
    public void onFailure(Call<VideoListResponse> call, Throwable th) {
    }

}
