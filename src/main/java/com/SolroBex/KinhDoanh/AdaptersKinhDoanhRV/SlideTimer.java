package com.SolroBex.KinhDoanh.AdaptersKinhDoanhRV;

import android.os.CountDownTimer;
import android.view.View;

/**
 * The animation timer of one slide row's flipper. Each bind replaces it, so one timer runs per
 * slideshow; it stops when the flipper leaves the window, as when its screen closes, and starts
 * again when the flipper comes back.
 */
class SlideTimer implements View.OnAttachStateChangeListener {
    private CountDownTimer timer;

    void replace(CountDownTimer next) {
        if (timer != null) {
            timer.cancel();
        }
        timer = next.start();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // A holder is bound, and its timer started, before it is attached.
        timer.cancel();
        timer.start();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        timer.cancel();
    }
}
