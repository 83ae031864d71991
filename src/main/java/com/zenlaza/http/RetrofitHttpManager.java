package com.zenlaza.http;

import com.zenlaza.ZYConstants;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client for ZYConstants.ZHANGYU_HOST. initRetrofit() rebuilds it (and
 * httpInterface) after a host change, so callers read httpInterface each time instead of keeping it.
 */
public class RetrofitHttpManager {

    /**
     * volatile makes the double-checked locking in getInstance see a fully built manager, with
     * httpInterface already set by the constructor.
     */
    private static volatile RetrofitHttpManager instance;

    /**
     * volatile so a client rebuilt by initRetrofit on one thread is seen by reads on other
     * threads.
     */
    public volatile HttpInterface httpInterface;

    private RetrofitHttpManager() {
        initRetrofit();
    }

    public static RetrofitHttpManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitHttpManager.class) {
                if (instance == null) {
                    instance = new RetrofitHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized keeps two rebuilds from running at once; calls already created keep the old
     * client.
     */
    public synchronized void initRetrofit() {
        // Interceptors run in the order added: the cookie is attached first, then the baseUrl
        // header is resolved and removed, then TokenInterceptor sees the final request. Timeouts
        // are 15 s to connect and 20 s to read or write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new CookieInterceptor())
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();
        // Retrofit rejects a base URL whose path does not end in '/', so ZHANGYU_HOST must keep
        // that form or this build throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ZYConstants.ZHANGYU_HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        httpInterface = retrofit.create(HttpInterface.class);
    }

    /** Runs the request on the io scheduler and delivers the result on the main thread. */
    public <T> void toSubscribe(Observable<T> observable, Observer<? super T> observer) {
        // Observer callbacks run on the main thread, so they may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
