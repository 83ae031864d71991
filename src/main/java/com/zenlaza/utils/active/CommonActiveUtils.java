/*
 * Shows a full-screen guide dialog for one activity at most once per calendar day, and only in
 * portrait. The constructor starts the check at once: it compares today's yyyy-MM-dd string with
 * the date saved in SPUtils under GUIDE_KEY plus the activity's ackey, then waits out a three-step
 * CountUtils count before showing CommonGuideDialog. The date is saved only when that dialog is
 * dismissed, and release dismisses the dialog and releases the counter.
 */
package com.zenlaza.utils.active;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.dialog.CommonGuideDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.utils.CountUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CommonActiveUtils implements ActiveInf {

    private ActiveEntity mActiveEntity;
    private final FragmentActivity activity;
    private CommonGuideDialog commonGuideDialog;
    private int dialogHight;
    private CountUtils mCountUtils;
    private final String GUIDE_KEY="CommonGuide";
    private final String currentCid;

    /**
     * mActiveEntity is set before showCommonGuideGuide runs because the check reads its ackey; a
     * null entity throws inside that method's try block and the exception is only printed.
     */
    public CommonActiveUtils(String currentCid, FragmentActivity activity, ActiveEntity mActiveEntity) {
        this.activity = activity;
        this.currentCid = currentCid;
        this.mActiveEntity=mActiveEntity;
        showCommonGuideGuide();
    }

    @Override
    public void updateHeight(int height) {
        this.dialogHight = height;
    }

    public void showCommonGuideGuide() {
        try {
            DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String liveTime = TimeUtils.getNowString(mDateFormat);
            String lastTime = SPUtils.getInstance().getString(GUIDE_KEY+mActiveEntity.getAckey(), "");
            // The same date string means the guide was already dismissed today; an empty saved
            // value never matches, so a first run always continues.
            if (liveTime.equals(lastTime)) {
                return;
            }
            if (ScreenUtils.isLandscape()) {

                return;
            }

            if (mCountUtils==null){
                mCountUtils=new CountUtils();
            }
            // The count key reuses the preference key, so each activity has its own countdown;
            // liveTime is captured now and is the value saved later, not the time of dismissal.
            mCountUtils.startCountDown(GUIDE_KEY+mActiveEntity.getAckey(), 3, new CountUtils.OnCountDownCall() {
                @Override
                public void onFinish() {
                    showCommonGuideDialog(liveTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showCommonGuideDialog(String time) {

        // Only ZYTVMainActivity hosts the dialog; elsewhere nothing is shown and no date is saved,
        // so the check runs again on the next construction.
        if (activity instanceof ZYTVMainActivity) {
            commonGuideDialog = CommonGuideDialog.newInstance(mActiveEntity);
            commonGuideDialog.setOnDismissListener(new DialogDismissListener() {
                @Override
                public void dismiss() {
                    // Saving on dismiss rather than on show means a guide that was never closed
                    // will appear again on a later check that same day.
                    SPUtils.getInstance().put(GUIDE_KEY+mActiveEntity.getAckey(), time);
                }
            }).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).show(activity.getSupportFragmentManager());
        }

    }

    @Override
    public void release() {
        try {

            if (commonGuideDialog != null) {
                commonGuideDialog.dismiss();
                commonGuideDialog = null;
            }

            if (mCountUtils!=null){
                mCountUtils.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
