package com.umeng.commonsdk.listener;

// Stand-in for Umeng (served, but its classes fail JVM verification): receives the device's
// advertising id (OAID).
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
