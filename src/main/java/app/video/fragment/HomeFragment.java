/*
 * Loads a list of videos from the web service through Retrofit and opens a tapped video in
 * ViewActivity after a short wait. onCreateView sets up the progress bar, the dialog, the
 * AdManager and the RecyclerView. It then picks the request from AppState.lastVideoPath: an empty
 * value calls searchVideosByUser, and any other value calls getCategoryVideos with that path. A
 * reply whose body has success 1 hides the bar and fills a SavedVideoAdapter. A tap shows the
 * dialog and starts a HomeVideoTimer or a HomeTokenVideoTimer that holds the reply and the
 * position. Any other reply, and any failure, go to showNoData.
 */
package app.video.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordadex.newhindivideostatus.R;

import app.ads.AdManager;
import app.api.ApiClient;
import app.api.VideoService;
import app.model.VideoListResponse;
import app.ui.adapter.SavedVideoAdapter;
import app.util.AppState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * A new dialog is made in each onCreateView. The timers close it, and so does onDestroyView.
     */
    public ProgressDialog progressDialog;
    public AdManager adManager;

    public RecyclerView recyclerView;
    public Activity activity;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured once; it is the Context for the adapter and the layout manager, and the timers
        // use it as the Intent source.
        activity=getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        progressBar= (ProgressBar)rootView.findViewById(R.id.progress_home);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Show Ads...");

        // A new instance is made and loaded for each view; the timers call show on it and onPause
        // calls pause.
        adManager = new AdManager(activity);
        adManager.load();


        recyclerView=(RecyclerView)rootView.findViewById(R.id.recyclervew_home);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // equalsIgnoreCase("") is true only for an empty string. In that case the request sends
        // just the token and the app id; otherwise lastVideoPath goes in as the category argument.
        if( AppState.lastVideoPath.equalsIgnoreCase("")){



            VideoService apiService =
                    ApiClient.getRetrofit().create(VideoService.class);

            // Both arguments come from string resources. enqueue sends the call asynchronously and
            // reports back to the Callback below.
            Call<VideoListResponse> call = apiService.searchVideosByUser(getContext().getString(R.string.token),getString(R.string.App_Id));
            call.enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, final Response<VideoListResponse> response) {

                    // Bodies that are null or have success other than 1, and failures, stop the
                    // progress bar and say that nothing was found.
                    if (response.body() != null && response.body().success == 1) {

                        progressBar.setVisibility(View.GONE);

                        // response is final so that the listener, and later the timer, can read
                        // the same reply. Positions index response.body().videos.
                        SavedVideoAdapter savedVideoAdapter = new SavedVideoAdapter(activity, response.body().videos, new SavedVideoAdapter.SavedClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                progressDialog.show();
                                // For example, tapping the first row passes position 0, and about
                                // 1500 ms later the timer opens videos.get(0).
                                new HomeVideoTimer(HomeFragment.this, 1500, 1000, response, position).start();

                            }
                        });
                        recyclerView.setAdapter(savedVideoAdapter);

                    } else {
                        showNoData();
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showNoData();
                }
            });
        }

        else
        {
            VideoService apiService =
                    ApiClient.getRetrofit().create(VideoService.class);

            // This request is the same as the other branch except for the extra lastVideoPath
            // argument.
            Call<VideoListResponse> call = apiService.getCategoryVideos(getContext().getString(R.string.token), AppState.lastVideoPath,getContext().getString(R.string.App_Id));
            call.enqueue(new Callback<VideoListResponse>() {
                @Override
                public void onResponse(Call<VideoListResponse> call, final Response<VideoListResponse> response) {

                    if (response.body() != null && response.body().success == 1) {

                        progressBar.setVisibility(View.GONE);

                        SavedVideoAdapter savedVideoAdapter = new SavedVideoAdapter(activity, response.body().videos, new SavedVideoAdapter.SavedClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                progressDialog.show();
                                // This branch uses HomeTokenVideoTimer, which reads the same
                                // fields from the reply as HomeVideoTimer does.
                                new HomeTokenVideoTimer(HomeFragment.this, 1500, 1000, response, position).start();

                            }
                        });
                        recyclerView.setAdapter(savedVideoAdapter);

                    } else {
                        showNoData();
                    }
                }

                @Override
                public void onFailure(Call<VideoListResponse> call, Throwable t) {
                    showNoData();
                }
            });

        }



        return rootView;
    }

    /**
     * Stops the progress bar and, while the fragment is attached, says that no videos came.
     */
    public void showNoData() {
        // The bar is hidden even after detaching, but the toast needs an attached activity.
        progressBar.setVisibility(View.GONE);
        if (isAdded()) {
            Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
        }
    }

    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // adManager is created in onCreateView, which runs before the fragment can pause.
        adManager.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A tapped video's dialog closes with the screen, whose window it belongs to.
        progressDialog.dismiss();
    }
}
