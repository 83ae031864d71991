/*
 * Loads the home-page activity entries over HTTP and shows them in a banner. When that list is
 * empty it asks for the register red-packet activity instead, and it hands the result to a
 * listener on the main thread. initActives filters the entries, starts the helpers that need one
 * (popup dialogs, spring festival and euro cup) and keeps them in a keyed map. It then fills a
 * BGABanner inside the given view; banners are cached by that view's id, so later calls only
 * refresh the data. Banner clicks open the wallet or login, the red-packet dialog, or a web page.
 * release clears the cached banners and releases every stored helper.
 */
package com.zenlaza.utils.active;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.cardactive.CardActiveDialogNewFragment;
import com.zenlaza.entity.ActiveDataEntity;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.RegisterActiveEntity;
import com.zenlaza.fragment.RegisterGetRedpacketDialogFragment;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * <p>
 * Description: 首页活动管理器
 * <p>
 */
public class HomeActiveManager {

    /**
     * Banners keyed by the id of the container view passed to initActives. A later call with the
     * same container reuses the banner and skips the adapter and delegate setup.
     */
    private Map<Integer, BGABanner> mBanners = new HashMap<>();
    /**
     * Helpers keyed by "euroCup", "springFestive" or the entry's ackey plus "common". Each key is
     * created at most once until release.
     */
    private Map<String, ActiveInf> mActiveInfMap = new HashMap<>();
    /**
     * Entries currently shown in the banners. initActives clears and rebuilds it on every call,
     * and refreshActiveData passes it to the banner's setData.
     */
    private List<ActiveEntity> actives = Collections.synchronizedList(new ArrayList<ActiveEntity>());

    /**
     * Both callbacks default to no-ops, so callers override only the ones they need.
     */
    public interface OnActiveListener {

        default void onActive(List<ActiveEntity> activeEntities) {

        }

        default void onError() {

        }
    }

    /**
     * Makes one chained request: the home activity list first, and only when that yields nothing,
     * the register activity check. Exactly one listener callback is reached per outcome: onActive
     * on success, onError on any failure.
     */
    public void checkAllActive(OnActiveListener listener) {
        try {
            // This local list shadows the actives field. It records whether the first request
            // produced entries, which tells the subscriber which response type it received.
            final List<ActiveEntity> actives = new ArrayList<>();
            RetrofitHttpManager.getInstance().httpInterface.getHomeActionList().subscribeOn(Schedulers.io()).flatMap(new Function<Response<ResponseBody>, ObservableSource<Response<ResponseBody>>>() {
                @Override
                public ObservableSource<Response<ResponseBody>> apply(@NonNull Response<ResponseBody> activeResponse) throws Exception {
                    List<ActiveEntity> data = handlerActiveData(activeResponse);
                    // With a null listener the entries are not kept, so the register request is
                    // still made; its result is then ignored.
                    if (data != null && data.size() > 0 && listener != null) {
                        actives.addAll(data);
                        // Re-emits the already-consumed response once. The subscriber never reads
                        // its body again in this branch because actives is non-empty.
                        return new ObservableSource<Response<ResponseBody>>() {
                            @Override
                            public void subscribe(Observer<? super Response<ResponseBody>> observer) {
                                observer.onNext(activeResponse);
                            }
                        };
                    }
                    // 没有活动时改为查询注册红包活动
                    return (Observable<Response<ResponseBody>>) RetrofitHttpManager.getInstance().httpInterface.checkRegisterActive(GlobalConfig.instance().getDeviceID(), "Android");
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(activeBaseResponse -> {
                try {
                    // Example: if the first request parsed three entries, actives has size 3 and
                    // those are delivered. Otherwise the response is the register check, converted
                    // to a one-entry list or null.
                    if (actives.size() > 0) {
                        if (listener != null) {
                            listener.onActive(actives);
                        }
                    } else {
                        if (listener != null) {
                            // This can pass null when the register response is not code 0 or fails
                            // to parse.
                            listener.onActive(handlerRegisterActiveData(activeBaseResponse));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerActiveError(listener);
                }
            }, throwable -> {
                // Reached for network failures and for exceptions thrown inside the flatMap
                // function.
                handlerActiveError(listener);
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures raised while building the chain itself, before any request runs.
            handlerActiveError(listener);
        }
    }

    /**
     * 解析活动列表数据
     *
     * @param response
     */
    private List<ActiveEntity> handlerActiveData(Response<ResponseBody> response) {
        // Returns null rather than an empty list for a missing, empty or unparsable data array.
        // The body string can only be read once.
        try {
            String result = response.body().string();
            ActiveDataEntity activeEntity = JSON.parseObject(result, ActiveDataEntity.class);
            if (activeEntity != null && activeEntity.getData() != null && activeEntity.getData().size() > 0) {
                return activeEntity.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理注册赠送红包信息
     *
     * @param response
     */
    private List<ActiveEntity> handlerRegisterActiveData(Response<ResponseBody> response) {
        try {
            String result = response.body().string();
            RegisterActiveEntity activeEntity = JSON.parseObject(result, RegisterActiveEntity.class);
            // Only code 0 with data builds an entry. The entry is synthetic, with a local icon and
            // the register title, which handlerActiveClick matches to open the red-packet dialog.
            if (activeEntity != null && activeEntity.code == 0 && activeEntity.data != null) {
                RegisterActiveEntity.RegisterActive data = activeEntity.data;
                List<ActiveEntity> list = new ArrayList();
                ActiveEntity active = new ActiveEntity();
                // A non-zero icon_rs lets the entry pass the icon check in initActives even though
                // it has no remote icon URL.
                active.setIcon_rs(R.drawable.main_register_redpacket_icon);
                active.setTitle(ZYTVApplication.instance.getString(R.string.active_register));
                active.setIndexEntranceShow(data.indexEntranceShow);
                active.setRoomEntranceShow(data.roomEntranceShow);
                active.setClose(data.close);
                active.setOver(data.over);
                list.add(active);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示GetRedpacketDialogFragment 一律走这个方法
     *
     * @param activity
     */
    public void showRedPacketDialog(FragmentActivity activity) {

        // Removing any previous dialog under the same tag in the same transaction leaves a single
        // instance showing.
        String tag = RegisterGetRedpacketDialogFragment.class.getSimpleName();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        final RegisterGetRedpacketDialogFragment redPacketDialogFragment = RegisterGetRedpacketDialogFragment.newInstance();
        redPacketDialogFragment.show(ft, tag);
    }

    /**
     * Exceptions thrown by the listener's onError are caught and printed, so they never reach the
     * Rx error path.
     */
    private void handlerActiveError(OnActiveListener listener) {
        if (listener != null) {
            try {
                listener.onError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输送活动数据  初始化活动
     *
     * @param activeEntities
     * @param view
     * @param isFirstRecharge
     */
    public void initActives(List<ActiveEntity> activeEntities, View view, FragmentActivity activity, boolean isFirstRecharge) {
        // Returns before actives is cleared, so in teenager mode the banner keeps whatever it last
        // showed.
        if (TeenagerModelUtil.getInstance().isOpenTeenagerModel()) { //青少年模式隐藏活动
            return;
        }
        try {
            actives.clear();
            if (activeEntities != null) {
                try {
                    for (ActiveEntity activeEntity : activeEntities) {
                        // Skips null entries, entries with neither a remote icon nor a local icon
                        // resource, and entries that are over.
                        if (activeEntity == null || (TextUtils.isEmpty(activeEntity.getIcon()) && activeEntity.getIcon_rs() == 0) || activeEntity.isOver())
                            continue;
                        boolean entranceShow = activeEntity.isIndexEntranceShow();
                        // Popup and guide helpers start even when the entry is not shown in the
                        // banner; only indexEntranceShow decides banner membership.
                        if (activeEntity.isHavePopWindow()) {//是否包含弹窗
                            initCommonDialogActive(null, activity, activeEntity);
                        }
                        if ("springFestive".equals(activeEntity.getAckey())) { //除夕引导
                            initNewYearActive(null, activity);
                        }
                        if ("euroCup".equals(activeEntity.getAckey())) { //欧洲杯引导
                            initEuroCup();
                        }
                        if (entranceShow) {
                            actives.add(activeEntity);
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the loop, but entries added before it stay in actives.
                    e.printStackTrace();
                }
            }
            // The first-recharge entry is appended last. Its title string is what
            // handlerActiveClick matches to route to the wallet or login.
            if (isFirstRecharge) {
                try {
                    ActiveEntity active = new ActiveEntity();
                    active.setIcon_rs(R.drawable.first_recharge_big_packet_icon);
                    active.setTitle(activity.getString(R.string.active_first_recharge));
                    actives.add(active);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The view must contain these ids. A missing one leads to a NullPointerException that
            // is caught at the outer handler.
            View closeView = view.findViewById(R.id.active_close);
            View rootView = view.findViewById(R.id.active_root);

            if (actives.size() > 0) {
                rootView.setVisibility(View.VISIBLE);
                // Cached banner: refresh and return early. This path skips hiding closeView below.
                BGABanner banner = mBanners.get(view.getId());
                if (banner != null) {
                    refreshActiveData(banner);
                    return;
                }
                banner = view.findViewById(R.id.active_views);
                mBanners.put(view.getId(), banner);
                refreshActiveData(banner);
                // Adapter and delegate are set only when a banner is first cached. Items use the
                // local drawable when icon_rs is set, otherwise load the remote icon with a
                // default placeholder.
                banner.setAdapter((BGABanner.Adapter<View, ActiveEntity>) (banner1, itemView, model, position) -> {
                    try {
                        final ImageView imageView = itemView.findViewById(R.id.img_active);
                        if (model.getIcon_rs() != 0) {
                            imageView.setImageResource(model.getIcon_rs());
                        } else {
                            Glide.with(activity).load(model.getIcon())
                                    .placeholder(R.drawable.classify_img_default)
                                    .error(R.drawable.classify_img_default)
                                    .into(imageView);
                        }
                        // Progress shows only for titles equal to the beer or lottery strings with
                        // a non-zero total. Example: current 2, total 5 gives a bar with max 5,
                        // progress 2, and text "2/5".
                        if (model.getTotalProgress() != 0 && (ZYTVApplication.instance.getString(R.string.active_beer).equals(model.getTitle()) || ZYTVApplication.instance.getString(R.string.active_lottery).equals(model.getTitle()))) {
                            itemView.findViewById(R.id.task_progress_root).setVisibility(View.VISIBLE);
                            TextView task_progress_txt = itemView.findViewById(R.id.task_progress_txt);
                            ProgressBar task_progress_pro = itemView.findViewById(R.id.task_progress_pro);
                            task_progress_pro.setMax(model.getTotalProgress());
                            task_progress_pro.setProgress(model.getCurrentProgress());
                            task_progress_txt.setText(model.getCurrentProgress() + "/" + model.getTotalProgress());
                        } else {
                            itemView.findViewById(R.id.task_progress_root).setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Every banner click goes to handlerActiveClick with that item's entry.
                banner.setDelegate((BGABanner.Delegate<View, ActiveEntity>) (banner12, itemView, model, position) -> handlerActiveClick(activity, model));
            } else {
                rootView.setVisibility(View.GONE);
            }
            closeView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the euro cup helper once; later calls do nothing.
     */
    private void initEuroCup() {
        EuroCupActiveUtils euroCupActiveUtils = getActive("euroCup");
        if (euroCupActiveUtils == null) {
            mActiveInfMap.put("euroCup", new EuroCupActiveUtils());
        }
    }

    /**
     * The first call for an ackey creates the helper. Later calls, such as on the next
     * initActives, show the guide again on the existing one. initActives always passes a null
     * roomId.
     */
    private void initCommonDialogActive(String roomId, FragmentActivity activity, ActiveEntity entity) {
        CommonActiveUtils commonActiveUtils = getActive(entity.getAckey() + "common");
        if (commonActiveUtils == null) {
            mActiveInfMap.put(entity.getAckey() + "common", new CommonActiveUtils(roomId, activity, entity));
        } else {
            commonActiveUtils.showCommonGuideGuide();
        }
    }

    private void initNewYearActive(String roomId, FragmentActivity activity) {
        NewYearActiveUtils newYearActiveUtils = getActive("springFestive");
        if (newYearActiveUtils == null) {
            mActiveInfMap.put("springFestive", new NewYearActiveUtils(roomId, activity));
        }

    }

    /**
     * Unchecked cast: asking for the wrong type throws ClassCastException where the caller assigns
     * the result.
     */
    public <T extends ActiveInf> T getActive(String key) {
        ActiveInf activeInf = mActiveInfMap.get(key);
        return activeInf == null ? null : (T) activeInf;

    }

    /**
     * With a single entry, scrolling and autoplay are off and no indicator is shown. With two or
     * more, both are enabled.
     */
    private void refreshActiveData(BGABanner banner) {
        try {
            if (banner != null) {
                banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
                banner.setAllowUserScrollable(actives.size() > 1);
                banner.setAutoPlayAble(actives.size() > 1);
                banner.setData(R.layout.active_view_layout, actives, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 前往活动页面
     *
     * @param activity
     * @param activeEntity
     */
    private void handlerActiveClick(FragmentActivity activity, ActiveEntity activeEntity) {
        // Order: the analytics click event is sent first, then the first-recharge and register
        // titles are matched, then the URL is opened.
        if (activeEntity == null)
            return;
        try {
            SensorsUtils.getInstance().floatWinClick(activeEntity.getUrl(), activeEntity.getId(), activeEntity.getTitle(), activity.getLocalClassName());
            if (ZYTVApplication.instance.getString(R.string.active_first_recharge).equals(activeEntity.getTitle())) {

                // First recharge opens the wallet for a logged-in user and the login screen
                // otherwise.
                if (AccountUtil.instance().isUserLogin()) {
                    MyWalletActivity.launch(activity);
                } else {
                    ZYTVPhoneLoginActivity.launch(activity);
                }

                return;
            }
            if (ZYTVApplication.instance.getString(R.string.active_register).equals(activeEntity.getTitle())) {
                showRedPacketDialog(activity);
                return;
            }
            // Entries without a URL do nothing further after the analytics event.
            if (TextUtils.isEmpty(activeEntity.getUrl()))
                return;
            // Adds a referer=floatWin parameter. The second analytics event is sent only on this
            // web-page path.
            String url = StringUtil.makeUrl(activeEntity.getUrl(), "referer", "floatWin");
            ZYTVWebViewActivity.launch(activity, activeEntity.getTitle(),
                    url, activeEntity.isShare(), activeEntity);
            SensorsUtils.getInstance().activeClickEvent(activeEntity.getEvent(), "首页右下方");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡片动画
     * @param outGroup
     * @param outIcon
     * @param animaCardView
     */
    public void cardAnimation(View outGroup, ImageView outIcon, View animaCardView) {
        // Does nothing unless initActives created the spring festival helper.
        try {
            NewYearActiveUtils newYearActiveUtils = getActive("springFestive");
            if (newYearActiveUtils != null) {
                newYearActiveUtils.cardAnimation(outGroup, outIcon, animaCardView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集卡片
     * @param onCardCollect
     * @param type
     * @param cardCoins
     */
    public void collectCard(CardActiveDialogNewFragment.OnCardCollect onCardCollect, int type, String cardCoins) {
        // Does nothing unless initActives created the spring festival helper; arguments are
        // forwarded unchanged.
        try {
            NewYearActiveUtils newYearActiveUtils = getActive("springFestive");
            if (newYearActiveUtils != null) {
                newYearActiveUtils.collectCard(onCardCollect, type, cardCoins);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After release, the next initActives finds no cached banner, so it sets the adapter and
     * delegate again and recreates the helpers.
     */
    public void release() {
        try {
            if (mBanners != null)
                mBanners.clear();
            if (mActiveInfMap == null)
                return;
            for (ActiveInf activeInf : mActiveInfMap.values()) {
                if (activeInf != null)
                    activeInf.release();
            }
            mActiveInfMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
