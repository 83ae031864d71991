package com.zenlaza.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zenlaza.entity.HeadOrnamentsEntity;
import com.zenlaza.entity.MainTabImgEntity;
import com.zenlaza.http.RetrofitHttpManager;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the home page picture config (tab bar, start-up picture, refresh animation, avatar
 * ornament) from live-manager/conf/viewconfig and keeps the last good one in memory.
 * A failed or empty load is reported as null.
 */
public class MainConfigUtils {

    /** Implement only the callback you need. Both run on the main thread. */
    public interface OnConfigListener {
        default void onMainConfig(MainTabImgEntity config) {
        }

        default void onHeadOrnamentsConfig(HeadOrnamentsEntity config) {
        }
    }

    private static volatile MainConfigUtils sInstance;

    private MainTabImgEntity mConfig;

    public static MainConfigUtils getInstance() {
        if (sInstance == null) {
            synchronized (MainConfigUtils.class) {
                if (sInstance == null) {
                    sInstance = new MainConfigUtils();
                }
            }
        }
        return sInstance;
    }

    /** Always asks the server, so the home screen sees a fresh config on each start. */
    public void getMainConfig(final OnConfigListener listener) {
        load(new OnConfigListener() {
            @Override
            public void onMainConfig(MainTabImgEntity config) {
                if (listener != null) {
                    listener.onMainConfig(config);
                }
            }
        });
    }

    /** The ornament of the cached config, loading the config first when none is cached. */
    public void getHeadOrnamentsConfig(final OnConfigListener listener) {
        if (listener == null) {
            return;
        }
        MainTabImgEntity cached = mConfig;
        if (cached != null) {
            listener.onHeadOrnamentsConfig(cached.getHeadOrnaments());
            return;
        }
        load(new OnConfigListener() {
            @Override
            public void onMainConfig(MainTabImgEntity config) {
                listener.onHeadOrnamentsConfig(config == null ? null : config.getHeadOrnaments());
            }
        });
    }

    private void load(final OnConfigListener callback) {
        Call<ResponseBody> call;
        try {
            call = RetrofitHttpManager.getInstance().httpInterface.getMainImgConfig();
        } catch (Exception e) {
            callback.onMainConfig(null);
            return;
        }
        // Retrofit delivers enqueue callbacks on the main thread on Android.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MainTabImgEntity config = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        config = parse(response.body().string());
                    }
                } catch (Exception ignored) {
                }
                if (config != null) {
                    mConfig = config;
                }
                callback.onMainConfig(config);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onMainConfig(null);
            }
        });
    }

    /** Accepts the config either bare or wrapped as {"data": {...}}. */
    static MainTabImgEntity parse(String body) {
        JSONObject root = JSON.parseObject(body);
        if (root == null) {
            return null;
        }
        JSONObject data = root.getJSONObject("data");
        String json = (data != null ? data : root).toJSONString();
        // Private fields are filled too, so keys without a matching setter (e.g. "startup") load.
        return JSON.parseObject(json, MainTabImgEntity.class, Feature.SupportNonPublicField);
    }
}
