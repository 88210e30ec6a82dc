/*
 * Schedules the rate dialog for the fallback grid. FallbackVideoSelectTimer starts this timer
 * after a video switch. When it ends, a positive AppState.lastUpdateTime replaces the activity's
 * myDialogTimer with a FallbackRateDialogTimer that waits that many milliseconds. A value of zero
 * or less schedules nothing.
 */
package com.nordadex.newhindivideostatus.activity;

import android.os.CountDownTimer;

import app.util.AppState;

public class FallbackRateDialogDelayTimer extends CountDownTimer {
    /**
     * Kept only as the route back to ViewActivity through the click listener and the list
     * callback.
     */
    public final FallbackVideoSelectTimer selectTimer;

    public FallbackRateDialogDelayTimer(FallbackVideoSelectTimer selectTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.selectTimer = selectTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        long _daysRemaining = AppState.lastUpdateTime;
        // toIntExact throws ArithmeticException if the stored long is outside int range. Within
        // range the long itself becomes the delay, e.g. 5000 opens the dialog five seconds later.
        int daysRemaining = Math.toIntExact(_daysRemaining);
        if (daysRemaining > 0) {
            // Stored in myDialogTimer, in place of any earlier one, so closing the screen cancels it.
            if (selectTimer.itemClickListener.callback.activity.myDialogTimer != null) {
                selectTimer.itemClickListener.callback.activity.myDialogTimer.cancel();
            }
            selectTimer.itemClickListener.callback.activity.myDialogTimer = new FallbackRateDialogTimer(this, _daysRemaining, 1000);
            selectTimer.itemClickListener.callback.activity.myDialogTimer.start();
        }
    }
}
