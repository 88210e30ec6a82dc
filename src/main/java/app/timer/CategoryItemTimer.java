/*
 * After a countdown, stores the id of one category option in the shared AppState.lastVideoPath and
 * opens MainActivity. It then shows the activity's ad and dismisses its progress dialog. The
 * option list and position are fixed at construction, so the list must still hold that position
 * when the timer finishes. The empty onTick makes the interval irrelevant.
 */
package app.timer;

import android.content.Intent;
import android.os.CountDownTimer;

import com.nordadex.newhindivideostatus.activity.CategoryActivity;
import com.nordadex.newhindivideostatus.activity.MainActivity;

import app.model.CategoryOption;
import app.util.AppState;

import java.util.ArrayList;

public class CategoryItemTimer extends CountDownTimer {
    public final CategoryActivity activity;
    public final int position;
    public final ArrayList<CategoryOption> items;

    public CategoryItemTimer(CategoryActivity activity,
                             long millisInFuture,
                             long countDownInterval,
                             ArrayList<CategoryOption> items,
                             int position) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The id is stored as text, so an option with id 7 gives "7". It is written before
        // startActivity, so the value is already set when MainActivity starts.
        AppState.lastVideoPath = String.valueOf(items.get(position).id);
        Intent i = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        this.activity.startActivity(i);
        this.activity.adManager.show();
        this.activity.progressDialog.dismiss();
    }
}
