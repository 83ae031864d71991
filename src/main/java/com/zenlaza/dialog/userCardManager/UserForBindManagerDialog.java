/*
 * Shows a ban dialog where a manager picks a ban type, a duration and a reason from bottom-sheet
 * pickers, then reports the choice through UserForBindListener and closes. newInstance keeps the
 * user type in a field and puts the title in the fragment arguments; convertView reads the title,
 * wires the views and fills the three option lists. Each picker writes the selected index into a
 * position field and updates the matching label, and the duration picker also turns the choice
 * into milliseconds in levelTime. The confirm button checks those indices in order before calling
 * the listener.
 */
package com.zenlaza.dialog.userCardManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.interfaces.USER_TYPE;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 封禁用户弹窗
 */
public class UserForBindManagerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Option labels shown in the pickers; the position fields hold indices into these lists, so
     * reordering them changes how onClick reads position_type and the duration indices.
     */
    private ArrayList<String> typeList;
    private ArrayList<String> timeList;
    private ArrayList<String> reasonList;
    /**
     * -1 means nothing has been chosen yet; confirm refuses to continue while a required index is
     * still -1.
     */
    private int position_type = -1;
    private int position_time = -1;
    /**
     * Ban duration in milliseconds, written by the duration picker; it stays 0 until a duration
     * sets it.
     */
    private long levelTime = 0;
    private int position_reason = -1;

    private TextView tv_type;
    private TextView tv_time;
    private TextView tv_reason;

    private String title;
    private USER_TYPE mType;

    private ShadowLayout sl_type;

    /**
     * The title travels in the arguments bundle and is read back in convertView, while the user
     * type is kept only in the field.
     */
    public static UserForBindManagerDialog newInstance(USER_TYPE type, String title) {
        final UserForBindManagerDialog dialog = new UserForBindManagerDialog();
        dialog.setUserType(type);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setUserType(USER_TYPE type) {
        mType = type;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Reads the bundle set in newInstance; an empty title leaves the layout's own text in
        // tv_title.
        title = getArguments().getString("title");
        initView(holder);
        initData();
    }

    /**
     * Index order matters: typeList index 1 is read as an IP ban in onClick, timeList indices 0 to
     * 3 map to fixed durations in the duration picker, and index 4 is the custom entry.
     */
    private void initData() {
        typeList = new ArrayList<String>();
        typeList.add("账号封禁");
        typeList.add("IP封禁");
        timeList = new ArrayList<String>();
        timeList.add("24小时");
        timeList.add("7天");
        timeList.add("30天");
        timeList.add("永久");
        timeList.add("自定义");
        reasonList = new ArrayList<String>();
        reasonList.add("政治敏感");
        reasonList.add("涉黄涉赌");
        reasonList.add("广告垃圾信息");
        reasonList.add("辱骂");
        reasonList.add("其他");
    }

    private void initView(ViewHolder holder) {
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        TextView tv_sure = holder.getView(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        TextView tv_title = holder.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        sl_type = holder.getView(R.id.sl_type);
        sl_type.setOnClickListener(this);
        tv_type = holder.getView(R.id.tv_type);

        ShadowLayout sl_time = holder.getView(R.id.sl_time);
        sl_time.setOnClickListener(this);
        tv_time = holder.getView(R.id.tv_time);

        ShadowLayout sl_reason = holder.getView(R.id.sl_reason);
        sl_reason.setOnClickListener(this);
        tv_reason = holder.getView(R.id.tv_reason);

        // Only super managers get the type picker; for others position_type stays -1, the confirm
        // check skips the type, and the ban is reported as an account ban.
        if (mType == USER_TYPE.SUPER_MANAGER) {
            sl_type.setVisibility(View.VISIBLE);
        } else {
            sl_type.setVisibility(View.GONE);
        }
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_user_forbind_manager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_sure:
                // Checks run type, then duration, then reason; the first failure shows a toast and
                // leaves the dialog open, and break leaves only the switch, so the click is still
                // tracked below.
                if (mType == USER_TYPE.SUPER_MANAGER && position_type == -1) {
                    ToastUtils.showShort("请选择封禁类型");
                    break;
                }
                if (position_time == -1) {
                    ToastUtils.showShort("请选择封禁时间");
                    break;
                }
                if (position_reason == -1) {
                    ToastUtils.showShort("请选择封禁原因");
                    break;
                }
                //账号封禁 0，IP封禁 1
                boolean isSuper = mType == USER_TYPE.SUPER_MANAGER && position_type == 1;
                // isSuper is true only for a super manager who picked index 1, and it is passed as
                // the isIp argument; the reason sent is the label text, not its index.
                String mReason = reasonList.get(position_reason);
                // With no listener set, the dialog still closes without reporting anything.
                if (userForBindListener != null) {
                    userForBindListener.userForBind(
                            isSuper,
                            levelTime,
                            mReason);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.sl_type:
                // The index from the picker is stored unchanged and used directly to read the
                // label from typeList.
                UserCardManagerDialog.newInstance(typeList, "禁言类型")
                        .setUserManagerListener(new UserCardManagerDialog.UserManagerListener() {
                            @Override
                            public void managerPositionClick(UserCardManagerDialog managerDialog, int position) {
                                position_type = position;
                                tv_type.setText(typeList.get(position));
                            }
                        }).setShowBottom(true)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getChildFragmentManager());
                break;
            case R.id.sl_time:
                UserCardManagerDialog.newInstance(timeList, "禁言时间")
                        .setUserManagerListener(new UserCardManagerDialog.UserManagerListener() {
                            @Override
                            public void managerPositionClick(UserCardManagerDialog managerDialog, int position) {
                                position_time = position;
                                // Choosing the custom entry records index 4 but returns before
                                // touching the label or levelTime, which keep their earlier values
                                // (levelTime is 0 if nothing was set); limitDay sets both instead.
                                if (TextUtils.equals(timeList.get(position_time), "自定义")) {
                                    return;
                                }
                                tv_time.setText(timeList.get(position));
                                // Fixed durations in ms: 24 h is 86,400,000; 7 days is
                                // 604,800,000; 30 days is 2,592,000,000; the permanent entry is
                                // 365 × 30 days, where 946,080,000 seconds still fits in an int
                                // before the multiplication by 1000L makes it 946,080,000,000 ms.
                                switch (position) {
                                    case 0:
                                        levelTime = 24 * 3600 * 1000L;
                                        break;
                                    case 1:
                                        levelTime = 7 * 24 * 3600 * 1000L;
                                        break;
                                    case 2:
                                        levelTime = 30 * 24 * 3600 * 1000L;
                                        break;
                                    case 3:
                                        levelTime = 365 * 30 * 24 * 3600 * 1000L;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void limitDay(int day) {
                                tv_time.setText(day + "天");
                                // 24L makes the product long from its first step, so large day
                                // counts do not wrap; for example 3 days gives 259,200,000 ms.
                                levelTime = day * 24L * 3600 * 1000L;
                            }
                        }).setShowBottom(true)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getChildFragmentManager());
                break;
            case R.id.sl_reason:
                UserCardManagerDialog.newInstance(reasonList, "禁言原因")
                        .setUserManagerListener(new UserCardManagerDialog.UserManagerListener() {
                            @Override
                            public void managerPositionClick(UserCardManagerDialog managerDialog, int position) {
                                position_reason = position;
                                tv_reason.setText(reasonList.get(position));
                            }
                        }).setShowBottom(true)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getChildFragmentManager());
                break;
            default:
                break;
        }
        // Runs after every branch, including cancel and failed checks, because each case only
        // breaks out of the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private UserForBindListener userForBindListener;

    public UserForBindListener getUserForBindListener() {
        return userForBindListener;
    }

    public UserForBindManagerDialog setUserForBindListener(UserForBindListener userForBindListener) {
        this.userForBindListener = userForBindListener;
        return this;
    }

    public interface UserForBindListener {
        /**
         * isIp is true for an IP ban, levelTime is the duration in milliseconds, and reason is the
         * chosen label.
         */
        void userForBind(boolean isIp, long levelTime, String reason);
    }
}
