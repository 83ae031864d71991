/*
 * Models a style configuration response: a result code, a message, and a list of DataBean entries.
 * Each entry is tied to a vipLevel and holds animation, bedge, frame, colour, opacity, label and
 * background settings. Every field is reached through plain getters and setters that store and
 * return values unchanged, and both classes are Serializable.
 */
package com.zenlaza.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 弹幕相关的样式
 */
public class NobleBarrageConfigEntity implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until set, with no empty-list default, so callers iterating it must check for null
     * first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so entries can be serialized with or without the outer
     * response.
     */
    public static class DataBean implements Serializable {

        private String animation;
        private int vipLevel;
        /**
         * Kept as a String rather than a number, so callers parse it themselves; this class does
         * no conversion or range check.
         */
        private String opacity;
        /**
         * animationPC and svgaAnimationPC sit beside animation and svgaAnimation as separate
         * strings with their own accessors; nothing here chooses between the two forms.
         */
        private String animationPC;
        private String bgColor;
        private String bedge;
        private String name;
        private String frame;
        private String svgaAnimation;
        private String svgaAnimationPC;
        /**
         * Typed as Object, so whatever value is stored comes back unchanged, and callers must
         * check its runtime type before use.
         */
        private Object labelPicture;
        private String openvipBarrageBackground;
        private String avatarFrame;

        /**
         * vipLevel is a plain int with no range check; it reads 0 when never set.
         */
        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBedge() {
            return bedge;
        }

        public void setBedge(String bedge) {
            this.bedge = bedge;
        }

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getAnimationPC() {
            return animationPC;
        }

        public void setAnimationPC(String animationPC) {
            this.animationPC = animationPC;
        }

        public String getSvgaAnimation() {
            return svgaAnimation;
        }

        public void setSvgaAnimation(String svgaAnimation) {
            this.svgaAnimation = svgaAnimation;
        }

        public String getSvgaAnimationPC() {
            return svgaAnimationPC;
        }

        public void setSvgaAnimationPC(String svgaAnimationPC) {
            this.svgaAnimationPC = svgaAnimationPC;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getOpacity() {
            return opacity;
        }

        public void setOpacity(String opacity) {
            this.opacity = opacity;
        }

        public Object getLabelPicture() {
            return labelPicture;
        }

        public void setLabelPicture(Object labelPicture) {
            this.labelPicture = labelPicture;
        }

        public String getOpenvipBarrageBackground() {
            return openvipBarrageBackground;
        }

        public void setOpenvipBarrageBackground(String openvipBarrageBackground) {
            this.openvipBarrageBackground = openvipBarrageBackground;
        }

        public String getAvatarFrame() {
            return avatarFrame;
        }

        public void setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
        }
    }
}
