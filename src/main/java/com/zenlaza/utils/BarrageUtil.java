/*
 * Caches danmaku settings fetched from the server and answers lookups against them for the sending
 * UI. getBarrageConfig() and getBarrageColorConfig() start asynchronous requests on the io
 * scheduler and, on the main thread, replace the static noble-config and color lists. Until a
 * response arrives, lookups see the initial empty lists and return their fallbacks: white, null,
 * an empty list or -1. Frame and color lookups combine those lists with the login state, level
 * checks and noble level from AccountUtil. The selected color position and frame checkbox are
 * instance state, and their getters reset them when the account no longer qualifies.
 */
package com.zenlaza.utils;

import com.zenlaza.entity.BarrageConfigEntity;
import com.zenlaza.entity.DanmakuNobleFrameEntity;
import com.zenlaza.entity.NobleBarrageConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BarrageUtil {


    /**
     * Created lazily by instance(); the constructor is public, but any instance shares the static
     * lists below.
     */
    private static BarrageUtil mInstance;

    /**
     * Static, so every instance reads the same cache; the network callbacks swap in a new list
     * reference rather than adding to this one.
     */
    private static List<NobleBarrageConfigEntity.DataBean> sNobleBarrageConfigs = new ArrayList<>();
    private static List<String> sBarrageColorConfigs = new ArrayList<>();

    public BarrageUtil() {

    }

    public static BarrageUtil instance() {
        if (mInstance == null) {
            mInstance = new BarrageUtil();
        }
        return mInstance;
    }


    /**
     * Errors are ignored, so a failed request leaves the previously cached list in place.
     */
    public void getBarrageConfig() {
        RetrofitHttpManager.getInstance()
                .httpInterface
                .getNobleBarrageConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NobleBarrageConfigEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NobleBarrageConfigEntity entity) {
                        if (entity != null && entity.getData() != null) {
                            // Only a response carrying data replaces the cache, so an empty reply
                            // keeps the last good list.
                            sNobleBarrageConfigs = entity.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取弹幕颜色列表
     */
    public void getBarrageColorConfig() {
        RetrofitHttpManager.getInstance().httpInterface.getBarrageColorConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BarrageConfigEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BarrageConfigEntity model) {
                        if (model != null && model.getData() != null) {
                            // getColors() may still yield null; getBarrageColor checks for null
                            // before using the list.
                            sBarrageColorConfigs = model.getData().getColors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the current list reference; a later refresh assigns a new list, so a caller holding
     * this one keeps the old data.
     */
    public List<NobleBarrageConfigEntity.DataBean> getsNobleBarrageConfigs() {
        return sNobleBarrageConfigs;
    }

    /**
     * 返回弹幕颜色列表
     **/
    public List<String> getsBarrageColorConfigs() {
        return sBarrageColorConfigs;
    }

    public String getBarrageColor(int position) {
        // Negative positions and positions past the end fall back to the first color. An empty or
        // null list gives white.
        if (position < 0) {
            position = 0;
        }
        if (sBarrageColorConfigs != null && sBarrageColorConfigs.size() > 0) {
            if (position >= sBarrageColorConfigs.size()) {
                position = 0;
            }
            return sBarrageColorConfigs.get(position);
        } else {
            return "#ffffff";
        }
    }

    /**
     * grade is zero-based while vipLevel is one-based: grade 0 returns the entry whose vipLevel is
     * 1. The first match wins, and no match gives null.
     */
    public NobleBarrageConfigEntity.DataBean getBarrageConfig(int grade) {
        if (grade < 0) {
            return null;
        }
        if (sNobleBarrageConfigs != null && sNobleBarrageConfigs.size() > 0) {
            grade += 1;
            for (int i = 0; i < sNobleBarrageConfigs.size(); i++) {
                if (sNobleBarrageConfigs.get(i).getVipLevel() == (grade)) {
                    return sNobleBarrageConfigs.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 用于获取弹幕特权边框列表
     */
    public List<DanmakuNobleFrameEntity> getDanmakuFrameList() {
        // At most one entry is ever added, so the result has size 0 or 1.
        List<DanmakuNobleFrameEntity> list = new ArrayList<>();

        if (sNobleBarrageConfigs != null && sNobleBarrageConfigs.size() > 0) {
            DanmakuNobleFrameEntity entity = new DanmakuNobleFrameEntity();
            int danmakuFrameGrade = AccountUtil.instance().getNobleLevel();
            // Looks the config up by position, not by vipLevel: noble level 3 with five configs
            // reads index 2. Level 0, or a level above the list size, leaves the list empty.
            if ((danmakuFrameGrade > 0) && sNobleBarrageConfigs.size() >= danmakuFrameGrade) {
                entity.setIsSelect(true);
                entity.setGrade(danmakuFrameGrade);
                entity.setFrame(sNobleBarrageConfigs.get(danmakuFrameGrade - 1).getFrame());
                entity.setBedge(sNobleBarrageConfigs.get(danmakuFrameGrade - 1).getBedge());
                entity.setName(sNobleBarrageConfigs.get(danmakuFrameGrade - 1).getName());
                list.add(entity);
            }
        }

        return list;
    }

    public NobleBarrageConfigEntity.DataBean getDanmakuFrame() {
        NobleBarrageConfigEntity.DataBean frameEntity = null;
        if (sNobleBarrageConfigs != null && sNobleBarrageConfigs.size() > 0) {
            int danmakuFrameGrade = AccountUtil.instance().getNobleLevel();
            if (danmakuFrameGrade > 0) {
                for (int i = 0; i < sNobleBarrageConfigs.size(); i++) {
                    // Matches by vipLevel rather than position, and the loop does not stop, so the
                    // last matching entry wins.
                    if (sNobleBarrageConfigs.get(i).getVipLevel() == danmakuFrameGrade) {
                        frameEntity = sNobleBarrageConfigs.get(i);
                    }
                }
            }
        }
        return frameEntity;
    }

    /*彩色弹幕选中的颜色位置*/
    private int colorPosition = 0;


    public void setColorSelected(int colorPosition) {
        this.colorPosition = colorPosition;
    }

    public int getColorPosition() {
        // Users who are logged out or fail isLevelTwo always get 0, and the stored choice is
        // overwritten, so it does not return after logging in.
        if (!AccountUtil.instance().isUserLogin() || !AccountUtil.instance().isLevelTwo()) {
            colorPosition = 0;
        }
        return colorPosition;
    }


    /*贵族特权边框是否选中*/
    private boolean danmakuNobleFrameCheck = false;

    public void setCheckedBg(boolean danmakuNobleFrameCheck) {
        this.danmakuNobleFrameCheck = danmakuNobleFrameCheck;
    }

    public boolean isCheckedBg() {
        // Same reset as getColorPosition: only a logged-in noble keeps the frame selected.
        if (!AccountUtil.instance().isUserLogin() || !AccountUtil.instance().isNoble()) {
            danmakuNobleFrameCheck = false;
        }
        return danmakuNobleFrameCheck;
    }

    /**
     * 返回弹幕贵族边框等级，未选中或无边框时返回 -1
     */
    public int getDanmakuNobleFrame() {
        // Reads the field directly, so the login and noble checks in isCheckedBg do not apply
        // here; a non-empty list means the grade returned is the account's noble level.
        if (danmakuNobleFrameCheck && getDanmakuFrameList() != null && !getDanmakuFrameList().isEmpty()) {
            return  BarrageUtil.instance().getDanmakuFrameList().get(0).getGrade();
        }
        return -1;
    }

}
