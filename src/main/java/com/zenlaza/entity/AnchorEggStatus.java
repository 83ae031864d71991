/*
 * Holds four values with plain getters and setters: an int ret code, int gameTime and restTime
 * figures, and a string type, defaulting to zero and null until set.
 */
package com.zenlaza.entity;

public class AnchorEggStatus {
    private int ret;
    private int gameTime;
    private int restTime;
    private String type;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
