/*
 * Holds the app-wide teenager-mode state in one lazily created instance: the on/off switch, the
 * daily minute limit, the notice text and the guardian password. getConfig first loads the saved
 * password from shared preferences, then fetches the remote config, and on completion posts a
 * TEENAGER_MODEL event so listeners re-read the state. The mode counts as open only while the
 * switch is 1 and a password is set, so saving a password, clearing it and the remote switch all
 * change it. addLimitTime keeps a per-day usage counter in preferences and reports when it reaches
 * the limit, and closing the mode wipes both the password and that counter.
 */
package com.zenlaza.teenager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.TeenagerConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SharedPreferenceUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class TeenagerModelUtil {

    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly built instance
     * to another thread.
     */
    private static volatile TeenagerModelUtil singleton = null;
    /**
     * In-memory copy of the saved password; null or empty means no password, which keeps the mode
     * closed.
     */
    private String password;

    //默认开启
    private int onOff = 1;
    //默认40min
    private int countTime = 40;
    //默认文字
    private String text = "在“青少年模式”下，我们精选了一批适合未成年人观看的优质内容，为防止青少年沉迷我们禁止该模式下充值打赏，弹幕评论，直播互动行为操作。体验产品功能，则需要监护人输入密码验证才能继续使用。\n" +
            "\n" +
            "时间锁：40分钟\n" +
            "单日使用时长超过上述时间，需要输入密码才能继续使用。\n" +
            "\n" +
            "青少年模式设置\n" +
            "您可以访问「我的」-「设置页」中快速开启或关闭青少年模式。\n" +
            "\n" +
            "青少年模式是乐看为了促进青少年健康成长做出的一次尝试，我们本次基于核心场景进行了优化，未来会持续优化更多使用场景。";

    private TeenagerModelUtil() {

    }

    public static TeenagerModelUtil getInstance() {
        if (singleton == null) {
            synchronized (TeenagerModelUtil.class) {
                if (singleton == null) {
                    singleton = new TeenagerModelUtil();
                }
            }
        }
        return singleton;
    }

    public void getConfig(final Context context) {
        // Loaded before the request so isOpenTeenagerModel reflects the saved password even when
        // the request fails.
        password = SharedPreferenceUtil.getString(context, "zy_common_data", "teenager_model_password", null);

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getApiConfig("youngConfig"), new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                try {
                    String responseString = responseBodyResponse.body().string();
                    if (!TextUtils.isEmpty(responseString)) {
                        TeenagerConfigEntity model = JSON.parseObject(responseString, TeenagerConfigEntity.class);
                        // key为youngConfig时有效
                        if (model != null&&!TextUtils.isEmpty(model.getKey())&&TextUtils.equals(model.getKey(),"youngConfig")) {
                            // Remote values replace the defaults only when the body parses and its
                            // key matches; any other response leaves the defaults in place.
                            countTime = model.getCountTime();
                            onOff = model.getOnOff();
                            String newText = model.getText();
                            // The server text carries line breaks as a backslash followed by n;
                            // the regex turns each such pair into a real newline.
                            text=newText.replaceAll("\\\\n", "\n");
                            // A switch value other than 1 drops the password from memory only; the
                            // preference still holds it, and the next getConfig reloads it.
                            if (onOff != 1) {
                                password = null;
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Posted only on completion; an error ends the stream without reaching here, so
                // listeners are not told to refresh.
                EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.TEENAGER_MODEL));
            }
        });


    }

    public boolean isOpenTeenagerModel() {
        if (onOff != 1) {
            return false;
        }
        return !TextUtils.isEmpty(password);
    }

    public String getTeenagerTxt() {
        return text;
    }

    /**
     * Writes memory and preferences together so the mode stays open after a restart.
     */
    public void setTeenagerPassword(Context context, String password) {
        this.password = password;
        SharedPreferenceUtil.saveString(context, "zy_common_data", "teenager_model_password", this.password);
    }

    public String getTeenagerPassword() {
        return this.password;
    }

    /**
     * 开启青少年模式
     */
    public boolean openTeenagerModel() {
        // Changes no state itself; it only tells listeners to refresh, because the password has
        // already been saved through setTeenagerPassword.
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.TEENAGER_MODEL));
        return false;
    }

    /**
     * 关闭青少年模式
     */
    public void closeTeenagerModel(Context context) {
        // All three must be cleared: the in-memory password, the daily counter, and the stored
        // password that getConfig would otherwise reload.
        this.password = null;
        removeLimitTime(context);
        SharedPreferenceUtil.removeKey(context, "zy_common_data", "teenager_model_password");
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.TEENAGER_MODEL));
    }

    /**
     * 返回true时代表时间已满
     */
    public boolean addLimitTime(Context context) {
        // The stored value has the form yyyy-MM-dd+count. Each call adds 10 to today's count; with
        // the default countTime of 40 the limit is 2400, so call 240 stores 2400 and call 241
        // returns true without raising it further.
        String date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));

        String times = (String) SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(), "zy_common_data", "video_teenager_time", null);
        // A missing value, or one saved on another day, falls through to the save below and
        // restarts today's count at 10.
        if (times == null || TextUtils.isEmpty(times) || !times.contains(date)) {

        } else {
            // Splits on the literal plus sign; index 1 is the count.
            Integer time = Integer.parseInt(times.split("[+]")[1]);
            if (time >= countTime * 60) {
                return true;
            } else {
                SharedPreferenceUtil.saveString(context, "zy_common_data", "video_teenager_time", date + "+" + (time + 10));
                return false;
            }
        }
        SharedPreferenceUtil.saveString(context, "zy_common_data", "video_teenager_time", date + "+" + 10);
        return false;
    }

    public void removeLimitTime(Context context) {
        SharedPreferenceUtil.removeKey(context, "zy_common_data", "video_teenager_time");
    }
}
