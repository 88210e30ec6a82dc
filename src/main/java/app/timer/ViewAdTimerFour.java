/*
 * Once the countdown runs out, passes 4 to ViewActivity.shareVideoTo for the held activity, then
 * dismisses its progress dialog and shows its adLoader. onTick does nothing, so the interval has
 * no effect and only the total delay counts.
 */
package app.timer;

import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.ViewActivity;

public class ViewAdTimerFour extends CountDownTimer {

    public final ViewActivity activity;

    public ViewAdTimerFour(ViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ViewActivity.shareVideoTo(activity, 4);
        activity.progressDialog.dismiss();
        activity.adLoader.show();
    }

}
