/*
 * When the countdown ends, starts CategoryActivity, shows the splash activity's ad, dismisses its
 * progress dialog and finishes the splash. onTick is empty, so only the delay given to the
 * constructor counts.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.CategoryActivity;
import com.nordadex.newhindivideostatus.activity.SplashActivity;

/**
 * Delays the splash screen, then moves on to CategoryActivity.
 */
public class SplashTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity.getApplicationContext(), CategoryActivity.class);
        activity.startActivity(intent);
        activity.adManager.show();
        activity.progressDialog.dismiss();
        // Finishing drops the splash from the back stack, so going back from CategoryActivity does
        // not return to it.
        activity.finish();
    }
}
