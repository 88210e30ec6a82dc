/*
 * Shows a one-column list of video categories fetched from the server, with a banner ad and a
 * full-screen ad that is loaded in onCreate and shown on every onStart. onCreate enqueues the
 * categories request, whose callback is given a LikedVideosLoader built on this activity. As the
 * CategoryScreen, the activity handles a tapped row in openItem, which shows progressDialog and
 * starts a timer. Back opens a rate-or-exit dialog instead of closing the screen.
 */
package com.nordadex.newhindivideostatus.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.nordadex.newhindivideostatus.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.timer.CategoryExitTimer;
import app.timer.CategoryItemTimer;
import app.api.ApiClient;
import app.api.VideoService;
import app.model.CategoryOption;
import app.task.CategoryResponseCallback;
import app.task.LikedVideosLoader;
import app.ui.CategoryScreen;
import app.util.AppState;
import app.ads.AdManager;
import app.ads.BannerAdLoader;

import java.util.ArrayList;
import java.util.Objects;

public class CategoryActivity extends AppCompatActivity implements CategoryScreen {

    public ArrayList<Drawable> drawables = new ArrayList<>();
    public BannerAdLoader bannerAd;
    public AdManager adManager;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;

    /**
     * Super is never called, so Back does not finish the activity; it only shows the dialog, which
     * can be dismissed by touching outside or by Back because it is cancelable.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_rate_dialoge);
        LinearLayout lout_rate_us = dialog.findViewById(R.id.lout_rate_us);
        LinearLayout lout_exit = dialog.findViewById(R.id.lout_exit);
        // Opens the app's store page by its package name, then dismisses the dialog.
        lout_rate_us.setOnClickListener(view -> {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            dialog.cancel();
        });
        lout_exit.setOnClickListener(view -> {
            // Sends the task to the background and then ends the whole process, not just this
            // activity, so every screen of the app goes away.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            dialog.cancel();
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_category);

        AdView mAdView2 = findViewById(R.id.adView02);
        bannerAd = new BannerAdLoader();
        bannerAd.load(mAdView2);
        adManager = new AdManager(this);
        adManager.load();
        LikedVideosLoader videosLoader = new LikedVideosLoader(this);
        String token = getResources().getString(R.string.token);
        getApplicationContext();
        // The categories arrive asynchronously through CategoryResponseCallback; Retrofit on
        // Android delivers callbacks on the main thread, so the callback cannot run before
        // onCreate returns, and the views bound below exist by then.
        ApiClient.getRetrofit().create(VideoService.class).getCategories(token).enqueue(new CategoryResponseCallback(videosLoader));

        progressBar = findViewById(R.id.progress_category);
        recyclerView = findViewById(R.id.recyclerview_category);
        int columns = 1;
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, columns);
        recyclerView.setLayoutManager(mLayoutManager);
        // With one column, GridSpacingDecoration gives every row 10dp, converted to pixels, on
        // left, right and bottom, and the first row 10dp on top as well.
        recyclerView.addItemDecoration(new GridSpacingDecoration(columns, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics())), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");
    }

    /**
     * Asks adManager to show its ad on every start, including returns from other screens; the load
     * it relies on was begun once in onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
        adManager.show();
    }

    /**
     * Splits a fixed spacing among columns so that every gap between items comes out equal, and
     * with includeEdge the outer edges do too.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        // Item offsets for the grid spacing
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1
                // gets 20 and 20, and column 2 gets 10 and 30. Each inner gap is then 10 + 20 =
                // 30, and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // The same example without edges gives column 0 left 0 and right 20, column 1 left
                // 10 and right 10, and column 2 left 20 and right 0. Only rows after the first get
                // a top gap.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    @Override
    public void openItem(final ArrayList categories, final int position) {
        if (position == 0){
            progressDialog.show();
            new CategoryExitTimer(this, 1500, 1000).start();
        }
        else {
            progressDialog.show();
            new CategoryItemTimer(this, 1500, 1000, categories, position).start();
            // The category id is stored only for rows past the first; a tap on row 0 leaves
            // AppState.lastVideoPath as it was.
            AppState.lastVideoPath = String.valueOf(((CategoryOption) categories.get(position)).id);
        }
    }
}
