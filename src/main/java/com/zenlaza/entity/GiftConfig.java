package com.zenlaza.entity;

/**
 * One custom layer of a gift's SVGA animation: type "img" puts the image url in data on the frame
 * key, type "word" draws data as text in style.
 */
public class GiftConfig {
    private String type;
    private String data;
    private String frame;
    private Style style;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * Text style of a "word" layer: colour as "#RRGGBB" and font size in sp.
     */
    public static class Style {
        private String color;
        private float font;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getFont() {
            return font;
        }

        public void setFont(float font) {
            this.font = font;
        }
    }
}
