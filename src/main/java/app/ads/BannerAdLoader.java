package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads banner ads: into an AdView from a layout, or into a new AdView put in a placeholder.
 */
public class BannerAdLoader {
    /**
     * Must be set, through the second constructor, before load(FrameLayout) is called.
     */
    public Activity activity;

    public BannerAdLoader() {
    }

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces whatever the container holds with a new banner, so a reused row keeps one.
     */
    public void load(FrameLayout container) {
        // A new AdView each call; the old one is removed below, not reused.
        AdView adView = new AdView(activity);
        container.removeAllViews();
        container.addView(adView);
        load(adView);
    }
}
