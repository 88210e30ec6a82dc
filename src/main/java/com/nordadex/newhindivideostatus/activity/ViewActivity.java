/*
 * Plays one video full screen, shows a two-column grid of other videos under it and offers share
 * and download buttons for the playing one. onCreate reads the first video from the launch intent,
 * plays it, calls loadVideoList and arms adTimer. From then on, the list callbacks, click
 * listeners and select timers write the current-video fields directly and replace adTimer and
 * myDialogTimer, which onBackPressed and onDestroy cancel. Three of the four share buttons first
 * check downloadStore and share a saved file at once; otherwise they show the progress dialog and
 * start a timer class. shareVideoTo shares a saved file to the target picked by w, or downloads it
 * first.
 */
package com.nordadex.newhindivideostatus.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nordadex.newhindivideostatus.R;
import com.nordadex.newhindivideostatus.exoplayerr.ui.ExoVideoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.liulishuo.okdownload.DownloadTask;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.ads.AdManager;
import app.api.ApiClient;
import app.api.VideoService;
import app.video.core.player.media.QualityOption;
import app.video.core.player.media.VideoQualities;
import app.video.core.player.media.VideoSource;
import app.timer.DownloadProgressListener;
import app.timer.ViewAdTimerFive;
import app.timer.ViewAdTimerThree;
import app.timer.ViewAdTimerFour;
import app.timer.WhatsAppShareTimer;
import app.util.AppState;
import app.util.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;

public class ViewActivity extends AppCompatActivity {
    /**
     * Records which video ids have been saved; the share paths ask it before building the file
     * path.
     */
    public DatabaseHelper downloadStore;
    /**
     * Id of the video now playing. It is set from the intent and then by the select timers. The
     * list callbacks filter it out, and the saved file is named after it.
     */
    public String video_id;
    public String videoTitle;
    public String videoDownloads;
    public String videoLiked;
    public String videoViews;
    public LinearLayout backLayout;
    public String videoTag;
    public RelativeLayout shareLayout;
    public TextView titleView;
    /**
     * Slot for the pending delay timer. onCreate fills it and each select timer cancels and
     * replaces it, so onBackPressed and onDestroy only need to cancel this one.
     */
    public CountDownTimer adTimer;
    /**
     * Slot for the pending rate-dialog timer; it stays null until a delay timer finds a positive
     * AppState.lastUpdateTime.
     */
    public CountDownTimer myDialogTimer;
    public String videoPath;
    public String imagePath;
    public ExoVideoView videoView;
    public RecyclerView recyclerView;
    /**
     * Created and loaded in onCreate, loaded again in every onStart, and shown by the select
     * timers after a video switch.
     */
    public AdManager adLoader;
    /**
     * Shown by grid taps and by share buttons while their timers run; the select timers dismiss
     * it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The full-screen flag goes on the window attributes before setContentView inflates the
        // layout.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        setContentView(R.layout.activity_view);
        downloadStore = new DatabaseHelper(this);
        progressDialog = new ProgressDialog(ViewActivity.this);
        progressDialog.setMessage("Show Ads...");

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview_random);
        // Two columns; the spacing decoration below is built with the same span count, so its
        // column arithmetic matches the grid.
        GridLayoutManager MyLayoutManager = new GridLayoutManager(ViewActivity.this, 2);
        recyclerView.setLayoutManager(MyLayoutManager);
        // 10dp is converted to pixels and rounded, e.g. 30 px at density 3.0. includeEdge true
        // also pads the grid's outer edges.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics())), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        adLoader = new AdManager(ViewActivity.this);
        // Loaded at start so an ad can be ready by the time a select timer calls show.
        adLoader.load();

        AdView adView3 = (AdView) findViewById(R.id.adView3);
        adView3.setVisibility(View.VISIBLE);
        // The banner in the layout gets its own request, separate from adLoader.
        adView3.loadAd(new AdRequest.Builder().build());

        this.videoView = (ExoVideoView) findViewById(R.id.videoview);
        shareLayout = (RelativeLayout) findViewById(R.id.lout_share);
        backLayout = (LinearLayout) findViewById(R.id.lout_back);
        RelativeLayout backIcon = (RelativeLayout) findViewById(R.id.lout_back1);
        // This icon only finishes the activity; the player release and timer cancels then happen
        // in onDestroy.
        backIcon.setOnClickListener(v -> ViewActivity.this.finish());

        Intent in = getIntent();
        // These extras describe the first video. A missing VideoID leaves video_id null, and the
        // list callbacks compare against it.
        video_id = in.getStringExtra("VideoID");
        videoPath = in.getStringExtra("VideoPath");
        imagePath = in.getStringExtra("ImagePath");
        videoTitle = in.getStringExtra("VideoTitle");
        in.getStringExtra("VideoTag");
        videoViews = in.getStringExtra("VideoView");
        videoDownloads = in.getStringExtra("VideoDownload");
        in.getStringExtra("Videoliked");

        // Runs after video_id is set, so the first grid already leaves out the starting video.
        loadVideoList();
        int currentOrientation = getResources().getConfiguration().orientation;
        // Any orientation other than portrait starts the player in landscape mode.
        this.videoView.setPortrait(currentOrientation == Configuration.ORIENTATION_PORTRAIT);
        // In portrait, the player's back control closes the screen; in landscape it does nothing
        // here.
        videoView.setBackListener((view, isPortrait) -> {
            if (isPortrait) {
                finish();
            }
            return false;
        });

        // The player reports orientation changes to onOrientationChange, which hides the share and
        // back bars in landscape.
        videoView.setOrientationListener(this::onOrientationChange);
        this.titleView = (TextView) findViewById(R.id.txt_action_title);
        titleView.setText(videoTitle);

        // The same two-entry quality list the select timers build: both entries carry the starting
        // video's one URL.
        VideoSource videoSource = new VideoSource(videoPath);
        videoSource.title = "";
        ArrayList<VideoQualities.VideoQuality> qualities = new ArrayList<>();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
        SpannableString span = new SpannableString("1080p");
        span.setSpan(foregroundColorSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new QualityOption(span, videoSource.url));
        SpannableString span2 = new SpannableString("720p");
        span2.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, span2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new QualityOption(span2, videoSource.url));
        videoSource.qualities = qualities;

        videoView.play(videoSource, true);

        FloatingActionButton downloadShare = (FloatingActionButton) findViewById(R.id.download_share);
        FloatingActionButton whatsappShare = (FloatingActionButton) findViewById(R.id.whatsapp_share);
        FloatingActionButton instagramShare = (FloatingActionButton) findViewById(R.id.instagram_share);
        final FloatingActionButton fabshare = (FloatingActionButton) findViewById(R.id.fabshare);
        final FloatingActionMenu fabMenu = (FloatingActionMenu) findViewById(R.id.menu_floating);

        // Each button handler closes the menu first if it is open.
        fabshare.setOnClickListener(view -> onFabShareClick(fabMenu, view));

        instagramShare.setOnClickListener(view -> onInstagramShareClick(fabMenu, view));

        downloadShare.setOnClickListener(view -> onDownloadShareClick(fabMenu, view));

        whatsappShare.setOnClickListener(view -> onWhatsappShareClick(fabMenu, view));

        // After a short delay, schedule the rate dialog if a remaining delay is stored
        adTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // AppState.lastUpdateTime is read only when the three-second wait ends, so a value
                // set during the wait still counts.
                long _daysRemaining = AppState.lastUpdateTime;
                int daysRemaining = Math.toIntExact(_daysRemaining);
                if (daysRemaining > 0) {
                    // The stored value is the delay in milliseconds, e.g. 10000 opens the dialog
                    // ten seconds after this point.
                    myDialogTimer = new CountDownTimer(_daysRemaining, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            final Dialog dialog = new Dialog(ViewActivity.this);
                            dialog.setCancelable(true);
                            Window window = dialog.getWindow();
                            //noinspection ConstantConditions
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // FEATURE_NO_TITLE must be requested before setContentView, or the
                            // window throws.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.custome_rate_dialoge);
                            LinearLayout rateUs = (LinearLayout) dialog.findViewById(R.id.lout_rate_us);
                            LinearLayout exit = (LinearLayout) dialog.findViewById(R.id.lout_exit);

                            // Both buttons cancel the dialog; the rate button first opens this
                            // app's store page by package name.
                            rateUs.setOnClickListener(view -> {
                                try {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ViewActivity.this.getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ViewActivity.this.getPackageName())));
                                }
                                dialog.cancel();
                            });
                            exit.setOnClickListener(view -> dialog.cancel());

                            // Zeroed before showing, so any later delay timer sees 0 and schedules
                            // nothing.
                            AppState.lastUpdateTime = 0;
                            dialog.show();
                        }
                    };
                    myDialogTimer.start();
                }
            }
        };
        adTimer.start();


        // createFromAsset throws if the font file is missing from the assets.
        Typeface myTypeface2 = Typeface.createFromAsset(getAssets(), "GothamMedium.ttf");
        titleView.setTypeface(myTypeface2);
    }

    /**
     * Shares the saved file through the system chooser if it is already downloaded. Otherwise it
     * shows the progress dialog and starts ViewAdTimerFour, which takes the download path.
     */
    public void onFabShareClick(FloatingActionMenu fabMenu, View view) {
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        }
        // String.valueOf turns a null video_id into the text "null" instead of throwing, so the
        // lookup still runs.
        if (downloadStore.isDownloaded(String.valueOf(video_id))) {
            File root = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
            // e.g. video_id "42" gives <external storage>/Hindi Video Status/42VID.mp4, the same
            // name shareVideoTo's download writes.
            String fileLoc = root.getPath() + "/" + video_id + "VID.mp4";
            File imageFileToShare = new File(fileLoc);
            // The authority passed is the package name, so it must match this app's FileProvider
            // declaration. getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            Uri photoURI = FileProvider.getUriForFile(ViewActivity.this.getApplicationContext(), ViewActivity.this.getPackageName(), imageFileToShare);
            Intent whatsappIntent = new Intent("android.intent.action.SEND");
            whatsappIntent.setType("video/*");
            whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
            whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + ViewActivity.this.getPackageName());
            // The chooser lists every app that accepts a video SEND, and the store-page text goes
            // along with the file.
            startActivity(Intent.createChooser(whatsappIntent, "Share via"));
        } else {
            progressDialog.show();
            // Nothing waits on the file here; ViewAdTimerFour gets the activity and a 1.5-second
            // span.
            new ViewAdTimerFour(ViewActivity.this, 1500, 1000).start();
        }
    }

    /**
     * Sends a saved file straight to one fixed package, or shows a toast if that app is not
     * installed. An unsaved video goes through the progress dialog and ViewAdTimerThree.
     */
    public void onInstagramShareClick(FloatingActionMenu fabMenu, View view) {
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        }
        if (downloadStore.isDownloaded(String.valueOf(video_id))) {
            boolean instagramInstalled = isAppInstalled(this, "com.instagram.android");

            if (instagramInstalled) {
                File root = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
                String fileLoc = root.getPath() + "/" + video_id + "VID.mp4";
                File imageFileToShare = new File(fileLoc);
                Uri photoURI = FileProvider.getUriForFile(ViewActivity.this.getApplicationContext(), ViewActivity.this.getPackageName(), imageFileToShare);
                Intent whatsappIntent = new Intent("android.intent.action.SEND");
                whatsappIntent.setType("video/*");
                whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
                whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + ViewActivity.this.getPackageName());
                // With a package set, the system skips the chooser and starts that app directly;
                // the install check above keeps this from reaching a missing package.
                whatsappIntent.setPackage("com.instagram.android");
                startActivity(whatsappIntent);
            } else {
                Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
            }
        } else {
            progressDialog.show();
            new ViewAdTimerThree(ViewActivity.this, 1500, 1000).start();
        }
    }

    /**
     * Same as the chooser share, but a missing download goes through ViewAdTimerFive, which is the
     * path that also shows "Download Complete".
     */
    public void onDownloadShareClick(FloatingActionMenu fabMenu, View view) {
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        }
        if (downloadStore.isDownloaded(String.valueOf(video_id))) {
            File root = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
            String fileLoc = root.getPath() + "/" + video_id + "VID.mp4";
            File imageFileToShare = new File(fileLoc);
            Uri photoURI = FileProvider.getUriForFile(ViewActivity.this.getApplicationContext(), ViewActivity.this.getPackageName(), imageFileToShare);
            Intent whatsappIntent = new Intent("android.intent.action.SEND");
            whatsappIntent.setType("video/*");
            whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
            whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + ViewActivity.this.getPackageName());
            startActivity(Intent.createChooser(whatsappIntent, "Share via"));
        } else {
            progressDialog.show();
            // The same 1.5-second wait as the other buttons, with ViewAdTimerFive.
            new ViewAdTimerFive(ViewActivity.this, 1500, 1000).start();
        }
    }

    /**
     * Unlike the other three buttons, it does not check downloadStore; it always shows the
     * progress dialog and starts WhatsAppShareTimer.
     */
    public void onWhatsappShareClick(FloatingActionMenu fabMenu, View view) {
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        }
        progressDialog.show();
        new WhatsAppShareTimer(ViewActivity.this, 1500, 1000).start();
    }

    /**
     * Static, so it takes the activity explicitly. w picks the target: 1 and 3 each send to one
     * fixed package after checking it is installed, 4 opens the chooser, and 5 opens the chooser
     * and shows a "Download Complete" toast. With the file already saved it shares at once;
     * otherwise it downloads first and hands w to DownloadProgressListener.
     */
    public static void shareVideoTo(ViewActivity activity, int w) {
        // On API 23 and up, the permission request is asynchronous, so without the permission the
        // share stops here and the user shares again once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        final File file = new File(root, "Hindi Video Status");
        // The folder must exist before the download task writes into it.
        file.mkdirs();
        if (!file.exists()) {
            file.mkdirs();
        }
        // Built on every call but shown only on the download branch. setCancelable(false) stops
        // back and outside taps from closing it while the download runs.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dailoge);
        final TextView textView1 = (TextView) dialog.findViewById(R.id.txt_percent);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressbarr);
        Log.v("gettet", "" + activity.downloadStore.isDownloaded(activity.video_id));
        // With the file already saved, any w other than 1, 3, 4 or 5 does nothing.
        if (activity.downloadStore.isDownloaded(activity.video_id)) {
            if (w == 1) {
                boolean whatsappAppInstalled = isAppInstalled(activity, "com.whatsapp");
                if (whatsappAppInstalled) {
                    File root11 = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
                    String fileLoc = root11.getPath() + "/" + activity.video_id + "VID.mp4";
                    File imageFileToShare = new File(fileLoc);
                    Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), imageFileToShare);
                    Intent whatsappIntent = new Intent("android.intent.action.SEND");
                    whatsappIntent.setType("video/*");
                    whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
                    // FLAG_GRANT_READ_URI_PERMISSION lets WhatsApp read the content URI. The
                    // Instagram and chooser intents here do not set it.
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    whatsappIntent.setPackage("com.whatsapp");
                    activity.startActivity(whatsappIntent);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                }
            } else if (w == 3) {
                boolean instagramInstalled = isAppInstalled(activity, "com.instagram.android");

                if (instagramInstalled) {
                    File root11 = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
                    String fileLoc = root11.getPath() + "/" + activity.video_id + "VID.mp4";

                    File imageFileToShare = new File(fileLoc);
                    Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), imageFileToShare);
                    Intent whatsappIntent = new Intent("android.intent.action.SEND");
                    whatsappIntent.setType("video/*");
                    whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
                    whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    whatsappIntent.setPackage("com.instagram.android");
                    activity.startActivity(whatsappIntent);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                }
            } else if (w == 4) {
                File root11 = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
                String fileLoc = root11.getPath() + "/" + activity.video_id + "VID.mp4";
                File imageFileToShare = new File(fileLoc);
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), imageFileToShare);
                Intent whatsappIntent = new Intent("android.intent.action.SEND");
                whatsappIntent.setType("video/*");
                whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
                whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
            } else if (w == 5) {
                File root11 = new File(Environment.getExternalStorageDirectory(), "Hindi Video Status");
                String fileLoc = root11.getPath() + "/" + activity.video_id + "VID.mp4";
                File imageFileToShare = new File(fileLoc);
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), imageFileToShare);
                Intent whatsappIntent = new Intent("android.intent.action.SEND");
                whatsappIntent.setType("video/*");
                whatsappIntent.putExtra("android.intent.extra.STREAM", photoURI);
                whatsappIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(whatsappIntent, "Share via"));
                Toast.makeText(activity.getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            }
        } else {

            dialog.show();
            // The same folder as above, turned into a file URI that the download task uses as its
            // parent directory.
            String tempfinaloutPath = "" + Environment.getExternalStorageDirectory() + "/Hindi Video Status";
            File tempfinalPathFile = new File(tempfinaloutPath);

            String currentVideoURI = activity.videoPath;

            Uri ui = Uri.fromFile(tempfinalPathFile);


            String filename = activity.video_id + "VID.mp4";
            // Saved as <video_id>VID.mp4 in that folder, the name every share branch looks for.
            DownloadTask firstTask = new DownloadTask(currentVideoURI, ui, 0, 0x1000, 0x4000, 0x10000, 0x7d0, true, 16, null, filename, false, false, null, null, null);
            // Enqueue the task unless an identical one is already assigned or queued
            firstTask.enqueue(new DownloadProgressListener(activity, progressBar, textView1, w, dialog));
        }
    }

    @Override
    public void onBackPressed() {
        // Back releases the player and stops both timers so no rate dialog opens on a screen that
        // is going away, then closes the screen.
        AdRequest.a();
        this.videoView.release();
        CountDownTimer countDownTimer = adTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = myDialogTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        // Calls finish directly instead of super.onBackPressed; onDestroy follows.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.videoView.release();
        // However the screen closed, no rate dialog may open on it afterwards.
        if (adTimer != null) {
            adTimer.cancel();
        }
        // After onBackPressed both timers are already cancelled; cancelling a stopped
        // CountDownTimer again has no effect.
        if (myDialogTimer != null) {
            myDialogTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate runs before the first onStart, so adLoader is already set; each return to the
        // screen loads a fresh ad.
        this.adLoader.load();
    }


    /**
     * Only the NameNotFoundException matters here: any successful lookup means the package is
     * installed.
     */
    public static boolean isAppInstalled(ViewActivity mainActivity, String docsPackage) {
        PackageManager pm = mainActivity.getPackageManager();
        boolean installed = false;
        try {
            // On Android 11 and later, a package this app cannot see through its manifest queries
            // also throws NameNotFoundException and reads as not installed.
            pm.getPackageInfo(docsPackage, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Adds spacing around grid cells from their adapter position, mapped to a column by position %
     * spanCount, e.g. with two columns, positions 0, 2 and 4 fall in column 0.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // Each column's left and right add up to one spacing, so the gaps stay even. e.g.
                // spacing 30 with two columns: column 0 gets left 30 and right 15, and column 1
                // gets left 15 and right 30. That gives 30 at both edges and 15+15 between them.
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                // Only the first row gets top spacing, while every item gets bottom spacing, so
                // rows end up one spacing apart.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // Without edges the outer sides get 0, e.g. spacing 30: column 0 gets left 0 and right
            // 15, and column 1 gets left 15 and right 0. Integer division can split an odd spacing
            // unevenly, e.g. 25 splits into 12 and 13.
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            // Only rows after the first get top spacing, which gives the vertical gap between
            // rows.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    /**
     * Each call builds a fresh list and callback, so the new grid replaces the old one instead of
     * extending it. An empty AppState.lastVideoPath requests the user search list into
     * VideoListCallback. Any other value is sent as the category and handled by
     * FallbackVideoListCallback. The response reaches the callback later, not within this call.
     */
    public void loadVideoList() {
        ArrayList arrayList_videoList = new ArrayList();
        if (AppState.lastVideoPath.equalsIgnoreCase("")) {
            ApiClient.getRetrofit().create(VideoService.class).searchVideosByUser(getResources().getString(R.string.token), getResources().getString(R.string.App_Id)).enqueue(new VideoListCallback(this, arrayList_videoList));
        } else {
            ApiClient.getRetrofit().create(VideoService.class).getCategoryVideos(getResources().getString(R.string.token), AppState.lastVideoPath, getResources().getString(R.string.App_Id)).enqueue(new FallbackVideoListCallback(this, arrayList_videoList));
        }
    }

    /**
     * Registered in onCreate as the player's orientation listener.
     */
    public void onOrientationChange(int previousOrientation) {
        // 0 and 1 are the values the player passes for leaving landscape and portrait here.
        // FLAG_LAYOUT_NO_LIMITS is added on leaving portrait and cleared on leaving landscape, and
        // the share and back bars are hidden along with it.
        if (previousOrientation == 0) {
            android.view.WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            Window window1 = getWindow();
            window1.setAttributes(lp1);
            window1.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            shareLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
        } else if (previousOrientation == 1) {
            android.view.WindowManager.LayoutParams lp2 = getWindow().getAttributes();
            Window window2 = getWindow();
            window2.setAttributes(lp2);
            window2.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            shareLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);

        }
    }


}
