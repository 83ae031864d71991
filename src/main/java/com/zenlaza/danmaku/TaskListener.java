/*
 * Single callback, ready(), taking no arguments and returning nothing.
 */
package com.zenlaza.danmaku;

public interface TaskListener {
    void ready();
}
