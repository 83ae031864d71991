/*
 * Shows a two-row settings list whose tip text on the right reflects stored preferences. The first
 * row shows a quality name mapped from a stored integer, and the second shows a message-level
 * limit string. Both values are read from SharedPreferences in convertView and read again in
 * onResume, after which the adapter is refreshed so the rows rebind. When no limit string is
 * stored, a network request fetches one, formats it, saves it under the same key and refreshes the
 * list. Row clicks go to a listener that the caller must set before the view is built.
 */
package com.zenlaza.broadcast.dialog;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.LevelInfo;
import com.zenlaza.entity.LevelInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SharedPreferenceUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class BroadcastingSettingDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Held until convertView passes it to the adapter, so setting it after the view has been built
     * does not change the adapter already in use.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Kept as a field so onResume and the network callback can refresh the rows; it is null until
     * convertView runs, which is why both of those callers check it.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Stored quality code, defaulting to 3 when nothing is saved; getDefinitionDesc turns it into
     * the first row's tip text.
     */
    private int mDefinition;

    public static BroadcastingSettingDialog newInstance() {
        BroadcastingSettingDialog settingDialog = new BroadcastingSettingDialog();
        return settingDialog;
    }

    /**
     * 弹窗初始化
     */
    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        List<String> stringList = new ArrayList<>();
        stringList.add("直播效果");
        stringList.add("发弹幕等级");
        mDefinition = SharedPreferenceUtil.getInt(getActivity(), "zytv_user_data", "definition_setting_broadcast_new", 3);

        // A null or empty stored string triggers a fetch; otherwise the cached text is used and no
        // request is made.
        levelInfo = SharedPreferenceUtil.getString(getActivity(), "user_info", "danmu_level_limit", null);
        if (TextUtils.isEmpty(levelInfo)) {
            getLevelLimit();
        }

        //创建效果数据
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rows are matched by their label text, so a label in stringList that fits neither
        // comparison below keeps the layout's default tip.
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_broadcast_setting, stringList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
                if (TextUtils.equals("直播效果", item)) {
                    helper.setText(R.id.tv_tip, getDefinitionDesc(mDefinition));
                } else if (TextUtils.equals("发弹幕等级", item)) {
                    // With no limit text yet, the tip view is hidden rather than shown empty, and
                    // it reappears when a later refresh finds text.
                    if (TextUtils.isEmpty(levelInfo)) {
                        helper.setGone(R.id.tv_tip, true);
                    } else {
                        helper.setGone(R.id.tv_tip, false);
                        helper.setText(R.id.tv_tip, levelInfo);
                    }
                }

            }
        };
        recyclerview.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * 选项item点击事件添加
     */
    public BaseDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_broadcasting_setting;
    }


    @OnClick(R.id.iv_close)
    public void onClick() {
        dismiss();
    }


    /**
     * Shared by convertView, onResume and the request callback; the callback writes it before
     * notifying the adapter so the second row rebinds with the new text.
     */
    private String levelInfo = null;

    @Override
    public void onResume() {

        super.onResume();
        // Reading again on every resume picks up values saved elsewhere while the dialog was
        // paused; the null check skips the refresh if convertView has not yet created the adapter.
        mDefinition = SharedPreferenceUtil.getInt(getActivity(), "zytv_user_data", "definition_setting_broadcast_new", 3);
        levelInfo = SharedPreferenceUtil.getString(getActivity(), "user_info", "danmu_level_limit", null);
        if (baseQuickAdapter != null) {
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    private void getLevelLimit() {
        // Results arrive through the observer, and errors are ignored, so a failed fetch leaves
        // the second row's tip hidden and the stored key empty.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.levelLimit(AccountUtil.instance().getU_id()), new DisposableObserver<LevelInfoEntity>() {
            @Override
            public void onNext(LevelInfoEntity levelInfoEntity) {
                if (levelInfoEntity.getCode() == 0 && levelInfoEntity.getData() != null) {
                    LevelInfo data = levelInfoEntity.getData();
                    String levelText;
                    // A matching info string means a numeric level is used: 0 or below gives the
                    // no-limit text, while for example level 10 gives "10" followed by the suffix;
                    // any other info string is shown as it is.
                    if (TextUtils.equals(data.getInfo(), "自定义等级")) {
                        if (data.getLevel() <= 0) {
                            levelText = "无限制";
                        } else {
                            levelText = data.getLevel() + "级及以下用户";
                        }
                    } else {
                        levelText = data.getInfo();
                    }
                    levelInfo = levelText;
                    // Saving the text means later openings read it from storage and skip the
                    // request.
                    SharedPreferenceUtil.saveString(getActivity(), "user_info", "danmu_level_limit", levelText);
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.notifyDataSetChanged();
                    }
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
     * Codes 2, 4 and 5 get their own labels; 3 and any other value, including the default of 3,
     * share the last label.
     */
    private String getDefinitionDesc(int type) {
        switch (type) {
            case 2:
                return "低清";
            case 4:
                return "标清";
            case 5:
                return "高清";
            case 3:
            default:
                return "流畅";
        }
    }
}
