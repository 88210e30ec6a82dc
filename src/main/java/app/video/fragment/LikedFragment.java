/*
 * Shows the liked videos through LikedVideosLoader and opens a chosen one in ViewActivity after a
 * short wait. onCreate makes the dialog. onCreateView makes the AdManager, prepares the
 * RecyclerView, and hands this fragment to a new loader as its ActivityHost before calling
 * loadLikedVideos. The fragment sets no adapter itself. openVideo shows the dialog and starts a
 * LikedVideoTimer for the given list and position. reloadVideos repeats the view setup and the
 * load, and it needs rootView from onCreateView.
 */
package app.video.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.R;

import app.ads.AdManager;
import app.task.LikedVideosLoader;
import app.ui.ActivityHost;

import java.util.List;

public class LikedFragment extends Fragment implements ActivityHost {


    public AdManager adManager;

    public RecyclerView recyclerView = null;
    public Activity activity;
    public ProgressDialog progressDialog;

    /**
     * Kept in a field so that reloadVideos can find the RecyclerView again.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity=getActivity();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Show Ads...");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_liked, container, false);

        // Created and loaded in each onCreateView; LikedVideoTimer calls show on it and onPause
        // calls pause.
        adManager = new AdManager(activity);
        adManager.load();

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycleview_like);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LikedVideosLoader loader=new LikedVideosLoader(this);

        loader.loadLikedVideos(activity);

        return rootView;

    }



    @Override
    public void onPause() {
        super.onPause();
        adManager.pause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tapped video's dialog closes with the screen, whose window it belongs to.
        progressDialog.dismiss();
    }

    @Override
    public void openVideo(final List list, final int position)
    {
        // For example, openVideo(list, 1) shows the dialog, and about 1500 ms later the timer
        // opens list.get(1).
        progressDialog.show();
        new LikedVideoTimer(this, 1500, 1000, list, position).start();

    }

    @Override
    public void reloadVideos() {

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycleview_like);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A new loader is made on each reload, and it again gets this fragment as the host.
        LikedVideosLoader loader=new LikedVideosLoader(this);

        loader.loadLikedVideos(activity);
    }
}
