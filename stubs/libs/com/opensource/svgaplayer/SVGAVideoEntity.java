package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer (not served): a parsed animation. The stand-in parser decodes nothing,
// so every entity is the same blank animation: 300 x 300, 20 frames at 20 fps (one second a loop).

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize = new SVGARect(0, 0, 300, 300);
    private final int fps = 20;
    private final int frames = 20;

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
