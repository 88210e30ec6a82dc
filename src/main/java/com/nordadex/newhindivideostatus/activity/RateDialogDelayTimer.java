/*
 * Schedules the rate dialog for the main grid. VideoSelectTimer starts this timer after a video
 * switch. When it ends, a positive AppState.lastUpdateTime replaces the activity's myDialogTimer
 * with a RateDialogTimer lasting that many milliseconds. Zero or less schedules nothing.
 */
package com.nordadex.newhindivideostatus.activity;

import android.os.CountDownTimer;

import app.util.AppState;

public class RateDialogDelayTimer extends CountDownTimer {
    /**
     * Used only to reach ViewActivity through the listener and callback chain.
     */
    public final VideoSelectTimer selectTimer;

    public RateDialogDelayTimer(VideoSelectTimer selectTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.selectTimer = selectTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        long _daysRemaining = AppState.lastUpdateTime;
        // An out-of-int-range value makes toIntExact throw ArithmeticException. Otherwise the long
        // sets the delay, e.g. 2000 gives two seconds.
        int daysRemaining = Math.toIntExact(_daysRemaining);
        if (daysRemaining > 0) {
            // Stored in myDialogTimer, in place of any earlier one, so closing the screen cancels it.
            if (selectTimer.itemClickListener.callback.activity.myDialogTimer != null) {
                selectTimer.itemClickListener.callback.activity.myDialogTimer.cancel();
            }
            selectTimer.itemClickListener.callback.activity.myDialogTimer = new RateDialogTimer(this, _daysRemaining, 1000);
            selectTimer.itemClickListener.callback.activity.myDialogTimer.start();
        }
    }
}
