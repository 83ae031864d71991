package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer (not served): replacement images and texts for named layers of an
// animation. Stored by layer key; the stand-in drawable does not render them.

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Object> images = new HashMap<>();
    final Map<String, Object> texts = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    /** An image to be loaded from a URL (not fetched by the stand-in). */
    public void setDynamicImage(String url, String forKey) {
        images.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        texts.put(forKey, layout.getText().toString());
    }
}
