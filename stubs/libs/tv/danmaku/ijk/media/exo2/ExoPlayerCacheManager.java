package tv.danmaku.ijk.media.exo2;

// Stand-in for GSYVideoPlayer's Exo module (not served): the Exo media cache, named to
// CacheFactory. The stand-in caches nothing.
public class ExoPlayerCacheManager {
}
