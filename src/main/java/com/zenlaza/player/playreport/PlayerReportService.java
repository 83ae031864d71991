package com.zenlaza.player.playreport;

import android.text.TextUtils;

import com.zenlaza.http.RetrofitHttpManager;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Play heartbeat: while a stream plays, the screens call reportPlayPeriod once a minute, which
 * reports the viewer as watching the channel (the online-viewer count). Results are ignored.
 */
public class PlayerReportService {

    public static void reportPlayPeriod(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.VideoRoomLineNumReport(channelId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
