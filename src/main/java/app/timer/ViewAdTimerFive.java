/*
 * When the countdown ends, calls ViewActivity.shareVideoTo with 5 for the given activity,
 * dismisses its progress dialog and shows its adLoader. The empty onTick leaves only the delay. It
 * differs from ViewAdTimerFour and ViewAdTimerThree only in the number passed.
 */
package app.timer;

import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

public class ViewAdTimerFive extends CountDownTimer {
    public final ViewActivity activity;

    public ViewAdTimerFive(ViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ViewActivity.shareVideoTo(activity, 5);
        this.activity.progressDialog.dismiss();
        this.activity.adLoader.show();
    }
}
