/*
 * Shows the rate dialog that ends the fallback chain, once the delay set by
 * FallbackRateDialogDelayTimer runs out. The dialog is built on the ViewActivity reached through
 * the delay timer, select timer, click listener and callback. It has a rate button that opens this
 * app's store page and an exit button, and either one cancels it. AppState.lastUpdateTime is
 * zeroed before showing, so later delay timers schedule no further dialog until something sets
 * that value positive again.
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

public class FallbackRateDialogTimer extends CountDownTimer {
    public final FallbackRateDialogDelayTimer delayTimer;

    public FallbackRateDialogTimer(FallbackRateDialogDelayTimer delayTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.delayTimer = delayTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        final Dialog dialog = new Dialog(delayTimer.selectTimer.itemClickListener.callback.activity);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // A dialog without a window stops here with a NullPointerException, before any setup is
        // done.
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before setContentView, because the platform throws if a window feature is
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_rate_dialoge);
        LinearLayout rateUs = (LinearLayout) dialog.findViewById(R.id.lout_rate_us);
        LinearLayout exit = (LinearLayout) dialog.findViewById(R.id.lout_exit);

        rateUs.setOnClickListener(view -> {
            try {
                // The store page is looked up by this app's own package name, read when the button
                // is tapped.
                this.delayTimer.selectTimer.itemClickListener.callback.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.delayTimer.selectTimer.itemClickListener.callback.activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                this.delayTimer.selectTimer.itemClickListener.callback.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.delayTimer.selectTimer.itemClickListener.callback.activity.getPackageName())));
            }
            dialog.cancel();
        });

        exit.setOnClickListener(view -> dialog.cancel());

        // Zeroed before show, so the prompt is not offered again even if the user dismisses it by
        // tapping outside.
        AppState.lastUpdateTime = 0;
        dialog.show();
    }
}
