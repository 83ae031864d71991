package cn.tongdun.android.shell.inter;

// Stand-in for the Tongdun device-risk SDK (not served): receives the device fingerprint
// ("black box") once collected.
public interface FMCallback {
    void onEvent(String blackBox);
}
