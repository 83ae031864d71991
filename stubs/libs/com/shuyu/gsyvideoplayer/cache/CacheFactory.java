package com.shuyu.gsyvideoplayer.cache;

// Stand-in for GSYVideoPlayer (not served): the process-wide choice of media cache class. Stored
// only: the stand-in players fetch nothing to cache.
public class CacheFactory {
    private static Class<?> cacheManager;

    public static void setCacheManager(Class<?> managerClass) {
        cacheManager = managerClass;
    }

    public static Class<?> getCacheManager() {
        return cacheManager;
    }
}
