/*
 * Shows the rate dialog at the end of the main grid's chain, when the span RateDialogDelayTimer
 * gave it runs out. The activity is reached through the delay timer, select timer, click listener
 * and callback. The dialog has a rate button that opens this app's store page and an exit button,
 * and either one cancels it. AppState.lastUpdateTime is set to 0 first, so no later delay timer
 * schedules another dialog unless that value becomes positive again.
 */
package com.nordadex.newhindivideostatus.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.LinearLayout;

import com.nordadex.newhindivideostatus.R;

import java.util.Objects;

import app.util.AppState;

public class RateDialogTimer extends CountDownTimer {
    public final RateDialogDelayTimer delayTimer;

    public RateDialogTimer(RateDialogDelayTimer delayTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.delayTimer = delayTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        final Dialog dialog = new Dialog(this.delayTimer.selectTimer.itemClickListener.callback.activity);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before the background is set.
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, which fixes the window's features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_rate_dialoge);
        LinearLayout rateUs = (LinearLayout) dialog.findViewById(R.id.lout_rate_us);
        LinearLayout exit = (LinearLayout) dialog.findViewById(R.id.lout_exit);

        rateUs.setOnClickListener(view -> {
            try {
                // The store page is found by this app's package name, read at click time.
                this.delayTimer.selectTimer.itemClickListener.callback.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.delayTimer.selectTimer.itemClickListener.callback.activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                this.delayTimer.selectTimer.itemClickListener.callback.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.delayTimer.selectTimer.itemClickListener.callback.activity.getPackageName())));
            }
            dialog.cancel();
        });

        exit.setOnClickListener(view -> dialog.cancel());

        // Cleared ahead of show, so a dismissal by tapping outside still counts as the prompt
        // having been offered.
        AppState.lastUpdateTime = 0;
        dialog.show();
    }
}
