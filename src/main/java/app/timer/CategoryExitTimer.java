/*
 * Waits out a countdown, then clears the shared AppState.lastVideoPath and opens MainActivity from
 * the given CategoryActivity. It then shows that activity's ad and dismisses its progress dialog.
 * onTick is empty, so only the total delay matters.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.CategoryActivity;
import com.nordadex.newhindivideostatus.activity.MainActivity;

import app.util.AppState;

public class CategoryExitTimer extends CountDownTimer {
    public final CategoryActivity activity;

    public CategoryExitTimer(CategoryActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Emptying the shared path before MainActivity starts keeps an item id set by
        // CategoryItemTimer from carrying over.
        AppState.lastVideoPath = "";
        Intent i = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        this.activity.startActivity(i);
        this.activity.adManager.show();
        this.activity.progressDialog.dismiss();
    }
}
