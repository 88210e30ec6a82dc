/*
 * Shows a full-screen start screen that sets up the mobile ads SDK, loads a banner and a
 * full-screen ad, fetches a category list into a three-column grid, and starts a timer when the
 * start area is tapped. All setup happens in onCreate in a fixed order: SDK setup under a
 * process-wide lock, then the ad loaders, then the network call, then the tap handler. onStart
 * depends on adManager, which onCreate creates first because Android always calls onCreate before
 * onStart. Category data reaches the grid only through the asynchronous Retrofit callback.
 */
package com.nordadex.newhindivideostatus.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.nordadex.newhindivideostatus.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsClient;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.DeferredInitTask;
import com.google.android.gms.internal.ads.FallbackInitializationStatus;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MediationAdapterInitializer;
import com.google.android.gms.internal.ads.MobileAdsInitializer;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.RequestConfigurationParcel;
import com.google.android.gms.internal.ads.StatusNotifier;
import app.ads.BannerAdLoader;
import app.ads.AdManager;
import app.category.CategoryAdapter;
import app.category.CategoryResponse;
import app.timer.SplashTimer;
import app.api.ApiClient;
import app.api.VideoService;
import app.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {


    /**
     * Shown when the start area is tapped; it is created in onCreate, so it exists before any tap
     * can happen.
     */
    public ProgressDialog progressDialog;
    public BannerAdLoader bannerAd;
    /**
     * Created and loaded in onCreate and shown from onStart.
     */
    public AdManager adManager;



    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including each return to this screen, not only the first launch.
        adManager.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Show Ads.....");

        // Initialize the Google Mobile Ads SDK
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
        };
        // A single shared instance, so its lock and initialized flag are common to every creation
        // of this activity.
        MobileAdsInitializer initializer = MobileAdsInitializer.getInstance();
        // The lock and the initialized flag make SDK setup run at most once per process, even if this
        // activity is created again.
        synchronized (initializer.lock) {
            if (!initializer.initialized) {
                try {
                    // The adapter initializer is created lazily and shared, so a later launch
                    // reuses it instead of building a second one.
                    if (MediationAdapterInitializer.instance == null) {
                        MediationAdapterInitializer.instance = new MediationAdapterInitializer();
                    }
                    MediationAdapterInitializer.instance.initialize(this, null);
                    initializer.createSettingManager(this);
                    // The flag is set before the remaining setup calls, so if one of them throws
                    // RemoteException the catch below only logs it and setup is not retried on a
                    // later onCreate.
                    initializer.initialized = true;
                    initializer.settingManager.setInitializationCallback(initializer.new InitializationCallback(listener, null));
                    initializer.settingManager.setAdapterCreator(new AdapterCreator());
                    initializer.settingManager.initialize();
                    MobileAdsSettingManager settingManager = initializer.settingManager;
                    DeferredInitTask initTask = new DeferredInitTask(initializer, this);
                    settingManager.setInitTask(null, new ObjectWrapper<>(initTask));
                    // The configuration parcel is sent only when either tag differs from -1; for
                    // example, child-directed 1 and under-age -1 still sends it, while both at -1
                    // skips it.
                    if (initializer.requestConfiguration.tagForChildDirectedTreatment != -1 || initializer.requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        RequestConfiguration requestConfiguration = initializer.requestConfiguration;
                        try {
                            initializer.settingManager.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                        } catch (RemoteException e) {
                            AdsLog.error("Unable to set request configuration parcel.", e);
                        }
                    }
                    // Flags must be loaded before the initializationEnabled flag is read on the
                    // next lines.
                    AdsFlags.load(this);
                    Flag<Boolean> initEnabledFlag = AdsFlags.initializationEnabled;
                    // When the initializationEnabled flag is off and the version does not end in
                    // "0", a fallback status is installed and the listener is notified on the main
                    // thread.
                    if (!AdsClient.instance.flags.get(initEnabledFlag).booleanValue() && !initializer.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        initializer.initializationStatus = new FallbackInitializationStatus(initializer);
                        MainThread.handler.post(new StatusNotifier(initializer, listener));
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }


        // The banner is placed into this placeholder; the full-screen ad is only loaded here and
        // shown later from onStart.
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        bannerAd = new BannerAdLoader(this);
        bannerAd.load(adContainer);
        adManager = new AdManager(this);
        adManager.load();

        RelativeLayout relativeLayout = findViewById(R.id.ads);
        final RecyclerView adRecycle = findViewById(R.id.adrecycle);
        // Three columns per row; nested scrolling is turned off.
        adRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        adRecycle.setNestedScrollingEnabled(false);

        // With no network, no request is made and the ads section keeps the visibility set by the
        // layout.
        if (NetworkUtil.isNetworkAvailable(this)) {
            try{
                // Retrofit is built once per process and cached in ApiClient.retrofit; the base
                // URL comes from the api.base.url system property, with a built-in default.
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = new Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "http://statusapi.example/api/ApiFile/"))
                            .addConverterFactory(GsonConverterFactory.create(ApiClient.converterConfig)).build();
                }
                VideoService apiService = ApiClient.retrofit.create(VideoService.class);
                Call<CategoryResponse> call = apiService.getBanners("abcdef123456","99");
                call.enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so this
                        // check covers both that case and a reply whose success field is not 1.
                        if (response.body() != null && response.body().success == 1){

                            // The section becomes visible only when a category list is present;
                            // otherwise it stays as the layout set it.
                            if (response.body().categories != null){
                                relativeLayout.setVisibility(View.VISIBLE);
                                CategoryAdapter categoryAdapter = new CategoryAdapter(SplashActivity.this,response.body().categories);
                                adRecycle.setAdapter(categoryAdapter);
                            }
                        }
                    }

                    // A failed request leaves the screen unchanged.
                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {

                    }
                });
            }catch (Exception e){
                // This catch covers only building Retrofit and queuing the call; errors inside the
                // callbacks happen later, outside this try.
                e.printStackTrace();
            }
        }

        // The app ID is read from a string resource.
        StartAppSDK.init(this,getString(R.string.StartAPP_ID),false);

        RelativeLayout relativeLayoutstart = findViewById(R.id.lout_start);
        relativeLayoutstart.setOnClickListener(view -> {

            // Each tap shows the dialog and starts a new SplashTimer, so repeated taps start more
            // than one timer.
            progressDialog.show();
            SplashTimer splashTimer = new SplashTimer(SplashActivity.this, 1500, 1000);
            splashTimer.start();


        });


    }

}
