package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer (not served): playback events of an SVGAImageView, on the main thread.
public interface SVGACallback {
    void onPause();

    /** The last loop has ended. */
    void onFinished();

    /** A loop has ended and another begins. */
    void onRepeat();

    void onStep(int frame, double percentage);
}
