package com.dortavex.app;

import java.util.TimerTask;

/**
 * This is LoadingAnimation, that repaint Loading canvas
 */
class LoadingAnimation extends TimerTask {

    LoadingCanvas lc;

    public LoadingAnimation(LoadingCanvas lc) {
        this.lc = lc;
    }

    /**
     * Runs on the timer thread; repaint only queues a paint, which then happens on the UI thread.
     */
    public void run() {
        lc.myPaint();
    }
}
