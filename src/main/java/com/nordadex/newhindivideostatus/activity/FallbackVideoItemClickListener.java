/*
 * Handles a tap in the fallback grid by showing the activity's progress dialog and starting a
 * 1.5-second FallbackVideoSelectTimer for the tapped position, which then plays that video.
 */
package com.nordadex.newhindivideostatus.activity;

import app.ui.adapter.RandomVideoAdapter;

public class FallbackVideoItemClickListener implements RandomVideoAdapter.RandomClickListener {
    public final FallbackVideoListCallback callback;

    public FallbackVideoItemClickListener(FallbackVideoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(int i) {
        this.callback.activity.progressDialog.show();
        new FallbackVideoSelectTimer(this, 1500, 1000, i).start();
    }
}
