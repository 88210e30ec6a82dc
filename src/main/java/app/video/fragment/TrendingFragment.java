/*
 * Fetches the trending list once per view through Retrofit and opens a tapped video in
 * ViewActivity after a short wait. onCreateView builds the dialog, the AdManager and the
 * RecyclerView, then enqueues getTrendingVideos with the token and app id from string resources. A
 * body with success 1 hides the progress bar and sets a SavedVideoAdapter. A tap on that list
 * shows the dialog and starts a TrendingVideoTimer that holds the reply and the position. Other
 * bodies and failures show the No Data Found toast while the fragment is attached.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingFragment extends Fragment {

    public ProgressBar progressBar;
    /**
     * Captured in onCreate; it is the Context for the adapter and the layout manager, and
     * TrendingVideoTimer uses it as the Intent source.
     */
    public Activity activity;
    public ProgressDialog progressDialog;
    public AdManager adManager;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_trendings, container, false);

        // A new dialog and ad manager are made for each view, so they match the view that the
        // timer will close.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Show Ads...");

        adManager = new AdManager(activity);
        adManager.load();

        progressBar= (ProgressBar)rootView.findViewById(R.id.progress_trending);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview_trending);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        VideoService apiService =
                ApiClient.getRetrofit().create(VideoService.class);


        // Both arguments are read with the fragment's getString while onCreateView runs. enqueue
        // then returns at once, and the reply comes to the Callback.
        Call<VideoListResponse> call = apiService.getTrendingVideos(getString(R.string.token),getString(R.string.App_Id));
        call.enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, final Response<VideoListResponse> response) {


                if (response.body() != null && response.body().success == 1) {

                    progressBar.setVisibility(View.GONE);

                    // The reply's videos list backs the adapter, and the same reply object is
                    // passed on to each timer.
                    SavedVideoAdapter savedVideoAdapter = new SavedVideoAdapter(activity, response.body().videos, new SavedVideoAdapter.SavedClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            progressDialog.show();
                            // For example, tapping position 4 shows the dialog, and about 1500 ms
                            // later the timer opens videos.get(4).
                            new TrendingVideoTimer(TrendingFragment.this, 1500, 1000, response, position).start();

                        }
                    });
                    recyclerView.setAdapter(savedVideoAdapter);

                }
                // A fragment detached before the reply arrived has no screen to tell.
                else if (isAdded()) {

                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();

                }
            }

            // A network failure stops the progress bar and says so as an empty reply does.
            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (isAdded()) {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_LONG).show();
                }
            }
        });



        return rootView;
    }

    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // adManager is set in onCreateView, which runs before the fragment can pause.
        adManager.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A tapped video's dialog closes with the screen, whose window it belongs to.
        progressDialog.dismiss();
    }
}
