/*
 * Lists the downloads that DatabaseHelper returns and opens a tapped one in ViewActivity after a
 * short wait. onCreate builds the progress dialog, the AdManager and the database helper.
 * onCreateView and reloadVideos both read the downloads into the videos field and attach a new
 * HomeVideoAdapter to the list. A tap shows the dialog and starts a 1500 ms CountDownTimer. When
 * the timer finishes, the row's fields go to ViewActivity as string extras, then the ad manager's
 * show runs and the dialog closes. reloadVideos looks up the list through rootView, so
 * onCreateView must have run before it is called.
 */
package app.video.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.R;
import com.nordadex.newhindivideostatus.activity.ViewActivity;

import app.ads.AdManager;
import app.model.DownloadItem;
import app.ui.adapter.HomeVideoAdapter;
import app.util.DatabaseHelper;

import java.util.ArrayList;

public class DownloadFragment extends Fragment {

    /**
     * reloadVideos looks this up again from rootView each time it runs.
     */
    public RecyclerView recyclerView = null;

    public Activity activity;
    /**
     * getDownloads replaces this list on each load. The tap handlers read the field when their
     * timer ends, so position indexes whatever list is current at that moment.
     */
    public ArrayList<DownloadItem> videos=new ArrayList<>();
    public View rootView;
    public DatabaseHelper repository ;
    /**
     * Created once in onCreate, shown on each tap, and closed by the timer or by onDestroy.
     */
    public ProgressDialog progressDialog;
    public AdManager adManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once; it serves as the Context for the layout manager, the adapter and each
        // Intent.
        activity=getActivity();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Show Ads...");

        // A single instance is loaded in onCreate; the tap handlers call show on it and onPause
        // calls pause.
        adManager = new AdManager(activity);
        adManager.load();

        repository=new DatabaseHelper(getActivity());


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in a field because reloadVideos finds the RecyclerView through it.
        rootView = inflater.inflate(R.layout.fragment_download, container, false);

        videos = repository.getDownloads();
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview_download);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        HomeVideoAdapter videoAdapter = new HomeVideoAdapter(activity, videos, new HomeVideoAdapter.HomeClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The dialog stays up for the whole wait and closes only in onFinish.
                progressDialog.show();

                // onTick is empty, so the only effect is onFinish, about 1500 ms after start.
                new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {
                        // The screen may have gone while the timer ran; then there is nothing to
                        // open it from.
                        if (!isAdded()) {
                            return;
                        }

                        Intent intent = new Intent(activity, ViewActivity.class);
                        // For example, position 2 reads the third download. Each value is sent as
                        // a string, so ViewActivity gets every extra as text.
                        intent.putExtra("VideoID",String.valueOf(videos.get(position).videoId));
                        intent.putExtra("VideoPath",String.valueOf(videos.get(position).videoPath));
                        intent.putExtra("ImagePath",String.valueOf(videos.get(position).imagePath));
                        intent.putExtra("VideoTitle",String.valueOf(videos.get(position).videoTitle));
                        // VideoTag and Videoliked go as empty strings. That way ViewActivity
                        // receives the same eight keys that the timer classes send.
                        intent.putExtra("VideoTag","");
                        intent.putExtra("VideoView",String.valueOf(videos.get(position).videoView));
                        intent.putExtra("VideoDownload",String.valueOf(videos.get(position).videoDownload));
                        intent.putExtra("Videoliked","");
                        // The order is: start ViewActivity, then call show on the ad manager, then
                        // close the dialog.
                        startActivity(intent);
                        adManager.show();
                        progressDialog.dismiss();

                    }
                }.start();
            }
        });
        recyclerView.setAdapter(videoAdapter);

        return rootView;
    }

    /**
     * Leaves the app by ending its process.
     */
    public static void exitApp() {
        // Passing the pid from myPid to killProcess ends this app's own process, so no further
        // callbacks of this fragment run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the AdManager made in onCreate, so it is set by the time the fragment pauses.
        adManager.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tapped video's dialog closes with the screen, whose window it belongs to.
        progressDialog.dismiss();
    }


    /**
     * Repeats the list setup from onCreateView with a fresh read from the repository.
     */
    public void reloadVideos()
    {

        videos = repository.getDownloads();
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview_download);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The new adapter replaces the old one, so the list shows the rows from this read.
        HomeVideoAdapter videoAdapter = new HomeVideoAdapter(activity, videos, new HomeVideoAdapter.HomeClickListener() {
            @Override
            public void onItemClick(final int position) {
                progressDialog.show();

                new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {
                        // The screen may have gone while the timer ran; then there is nothing to
                        // open it from.
                        if (!isAdded()) {
                            return;
                        }

                        Intent intent = new Intent(activity, ViewActivity.class);
                        intent.putExtra("VideoID",String.valueOf(videos.get(position).videoId));
                        intent.putExtra("VideoPath",String.valueOf(videos.get(position).videoPath));
                        intent.putExtra("ImagePath",String.valueOf(videos.get(position).imagePath));
                        intent.putExtra("VideoTitle",String.valueOf(videos.get(position).videoTitle));
                        intent.putExtra("VideoTag","");
                        intent.putExtra("VideoView",String.valueOf(videos.get(position).videoView));
                        intent.putExtra("VideoDownload",String.valueOf(videos.get(position).videoDownload));
                        intent.putExtra("Videoliked","");
                        startActivity(intent);
                        adManager.show();
                        progressDialog.dismiss();

                    }
                }.start();
            }
        });
        recyclerView.setAdapter(videoAdapter);

    }


}
