/*
 * Handles a tap in the main grid by showing the progress dialog and starting a 1.5-second
 * VideoSelectTimer for the tapped position.
 */
package com.nordadex.newhindivideostatus.activity;

import app.ui.adapter.RandomVideoAdapter;

public class VideoItemClickListener implements RandomVideoAdapter.RandomClickListener {
    public final VideoListCallback callback;

    public VideoItemClickListener(VideoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(int i) {
        this.callback.activity.progressDialog.show();
        new VideoSelectTimer(this, 1500, 1000, i).start();
    }
}
