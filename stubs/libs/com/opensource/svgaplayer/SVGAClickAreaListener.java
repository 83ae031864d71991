package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer (not served): a tap on a clickable layer of an animation, by layer key.
public interface SVGAClickAreaListener {
    void onClick(String clickKey);
}
