/*
 * At the end of its countdown, hands 3 to ViewActivity.shareVideoTo for the held activity, then
 * dismisses the progress dialog and shows the adLoader. Nothing happens on each tick. Apart from
 * that number it matches ViewAdTimerFour and ViewAdTimerFive.
 */
package app.timer;

import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

public class ViewAdTimerThree extends CountDownTimer {

    public final ViewActivity activity;

    public ViewAdTimerThree(ViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ViewActivity.shareVideoTo(activity, 3);
        this.activity.progressDialog.dismiss();
        this.activity.adLoader.show();
    }
}
