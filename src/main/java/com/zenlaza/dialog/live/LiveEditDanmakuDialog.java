/*
 * Bottom dialog for composing and sending danmaku in a live room. It combines a text input capped
 * at 25 characters, a horizontal row of quick phrases, a colour picker, and a background toggle
 * gated by login, level and noble status. convertView reads the channel info and quick phrases
 * from the arguments, registers the soft-keyboard listener, and builds the views, quick list and
 * colour list before calling showDanmakuFuncView, which needs the colour adapter. The chosen
 * colour and background flag are stored in the BarrageUtil singleton and read back each time the
 * dialog opens. Every send goes through onSendDanmakuClick, which validates the text, passes it to
 * the listener and dismisses the dialog.
 */
package com.zenlaza.dialog.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.adapter.DanmakuColorAdapter;
import com.zenlaza.adapter.chatAdapter.ChatUtils;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.NobleBarrageConfigEntity;
import com.zenlaza.interfaces.OnSimpleTextWatcher;
import com.zenlaza.noble.view.NobleActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles every control registered in initView, dispatching by view id.
 */
public class LiveEditDanmakuDialog extends BaseDialog implements View.OnClickListener {
    private EditText mEditInput;
    private ShadowLayout sl_send_msg;
    private View mViewDanmakuFunc;
    private DanmakuColorAdapter mDanmakuColorAdapter;
    private RecyclerView mRvColor;
    private RelativeLayout rl_show_bg;
    private CheckedTextView ctv_show_bg;
    private ShadowLayout sl_preview;
    private TextView tv_user_name;
    private TextView tv_frame_content;
    private TextView tv_show_bg_status;
    /**
     * Time in milliseconds of the last successful send. Starting at 0 lets the first send pass the
     * 2000 ms throttle.
     */
    private long mLastSendDanmaku = 0;
    private LiveChannelInfo liveChannelInfo;
    private RecyclerView recyclerview_default_barrage;
    private ArrayList<String> quickBarrageList;
    private LiveEditDanmakuDialogListener liveEditDanmakuDialogListener;
    private BaseQuickAdapter<String, BaseViewHolder> defaultBarrageAdapter;


    /**
     * Factory that puts the channel info and quick phrases into the arguments; convertView reads
     * them back under the same keys.
     */
    public static LiveEditDanmakuDialog newInstance(LiveChannelInfo liveChannelInfo, ArrayList<String> quickBarrageList) {
        LiveEditDanmakuDialog dialog = new LiveEditDanmakuDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveChannelInfo", liveChannelInfo);
        bundle.putStringArrayList("quickBarrageList", quickBarrageList);
        dialog.setArguments(bundle);
        return dialog;
    }

    public LiveEditDanmakuDialogListener getLiveEditDanmakuDialogListener() {
        return liveEditDanmakuDialogListener;
    }

    /**
     * Returns this so it can be chained after newInstance. onDestroyView clears the listener, and
     * onSendDanmakuClick skips the callback while it is null.
     */
    public LiveEditDanmakuDialog setLiveEditDanmakuDialogListener(LiveEditDanmakuDialogListener liveEditDanmakuDialogListener) {
        this.liveEditDanmakuDialogListener = liveEditDanmakuDialogListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        Bundle bundle = getArguments();
        liveChannelInfo = bundle.getParcelable("liveChannelInfo");
        quickBarrageList = bundle.getStringArrayList("quickBarrageList");
        registerSoftInput();
        initView(holder);
        initDefaultBarrageAdapter(holder);
        initDanmakuColor();
        // Runs last because it reads mDanmakuColorAdapter and the views set up by the calls above.
        showDanmakuFuncView();
    }

    /**
     * 按登录和贵族状态刷新弹幕功能面板
     */
    public void showDanmakuFuncView() {
        // Restores the checkbox from BarrageUtil before showDanmakuFrameView reads isChecked.
        ctv_show_bg.setChecked(BarrageUtil.instance().isCheckedBg());
        if (AccountUtil.instance().isUserLogin()) {
            // setChoice gets true only for a logged-in user for whom isLevelTwo holds; guests and
            // other users get false.
            if (AccountUtil.instance().isLevelTwo()) {
                mDanmakuColorAdapter.setChoice(true);
            } else {
                mDanmakuColorAdapter.setChoice(false);
            }
            // Noble users see the checkbox and the styled preview. Everyone else sees the
            // rl_show_bg row with a fixed prompt, and tapping it leads to NobleActivity.
            if (AccountUtil.instance().isNoble()) {
                rl_show_bg.setVisibility(View.GONE);
                ctv_show_bg.setVisibility(View.VISIBLE);
                showDanmakuFrameView();
            } else {
                rl_show_bg.setVisibility(View.VISIBLE);
                ctv_show_bg.setVisibility(View.GONE);
                tv_show_bg_status.setText("开通贵族享专属弹幕");
            }
            int nameColor = ChatUtils.getUserNickNameColor();
            // The name prefix is built in a callback: each drawable is appended centred, followed
            // by a 2dp space, and then the user name and a full-width colon in the nickname
            // colour. A null list gives just the name.
            ChatUtils.getEditStartDrawableList(getContext(), new ChatUtils.DrawableListListener() {
                @Override
                public void getDrawableList(List<Drawable> drawableList) {
                    SpanUtils spanUtils = SpanUtils.with(tv_user_name);
                    if (drawableList != null) {
                        for (Drawable drawable : drawableList) {
                            spanUtils.appendImage(drawable, SpanUtils.ALIGN_CENTER).appendSpace(SizeUtils.dp2px(2));
                        }
                    }
                    spanUtils.append(AccountUtil.instance().getUname() + "：")
                            .setForegroundColor(nameColor).create();
                }
            });
        } else {
            mDanmakuColorAdapter.setChoice(false);
            rl_show_bg.setVisibility(View.VISIBLE);
            ctv_show_bg.setVisibility(View.GONE);
            tv_show_bg_status.setText("开通贵族享专属弹幕");
        }
        // The highlighted swatch is restored from the stored position whether or not the user is
        // logged in.
        if (mDanmakuColorAdapter != null) {
            mDanmakuColorAdapter.setColorSelected(BarrageUtil.instance().getColorPosition());
        }
    }

    private void initView(ViewHolder holder) {
        holder.getView(R.id.iv_danmaku_config).setOnClickListener(this);
        mViewDanmakuFunc = holder.getView(R.id.layout_danmaku_func);
        rl_show_bg = mViewDanmakuFunc.findViewById(R.id.rl_show_bg);
        // sl_show_bg is only given a click listener, so it is kept as a local.
        ShadowLayout sl_show_bg = mViewDanmakuFunc.findViewById(R.id.sl_show_bg);
        ctv_show_bg = mViewDanmakuFunc.findViewById(R.id.ctv_show_bg);
        sl_preview = mViewDanmakuFunc.findViewById(R.id.sl_preview);
        tv_user_name = mViewDanmakuFunc.findViewById(R.id.tv_user_name);
        tv_frame_content = mViewDanmakuFunc.findViewById(R.id.tv_frame_content);
        tv_show_bg_status = holder.getView(R.id.tv_show_bg_status);
        mEditInput = holder.getView(R.id.p_player_edit_text);
        // The keyboard is requested as soon as the input is bound; fitKeyBoard hides the function
        // panel once a non-zero keyboard height is reported.
        KeyboardUtils.showSoftInput(mEditInput);
        sl_send_msg = holder.getView(R.id.sl_send_msg);
        initEditText();
        mEditInput.setOnClickListener(this);
        sl_send_msg.setOnClickListener(this);
        rl_show_bg.setOnClickListener(this);
        sl_show_bg.setOnClickListener(this);
        ctv_show_bg.setOnClickListener(this);
    }

    /**
     * 初始化弹幕颜色
     */
    private void initDanmakuColor() {
        mRvColor = mViewDanmakuFunc.findViewById(R.id.list_color);
        mDanmakuColorAdapter = new DanmakuColorAdapter(getDanmakuColorList());
        // Taps on the sl_color child and taps on the item row both go to switchColorPosition, so
        // either one selects a colour.
        mDanmakuColorAdapter.addChildClickViewIds(R.id.sl_color);
        mDanmakuColorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switchColorPosition(position);
            }
        });
        mDanmakuColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchColorPosition(position);
            }
        });
        mRvColor.setAdapter(mDanmakuColorAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvColor.setLayoutManager(linearLayoutManager);
    }

    /**
     * Position 0 can be chosen by anyone and returns to the default look: grey hint and white text
     * in the input, and white text in the preview. Other positions need login and the level check.
     */
    private void switchColorPosition(int position) {
        if (mDanmakuColorAdapter == null) return;
        if (position == 0) {
            mDanmakuColorAdapter.setColorSelected(position);
            BarrageUtil.instance().setColorSelected(position);
            mEditInput.setHintTextColor(ColorUtils.getColor(R.color.color_999999));
            mEditInput.setTextColor(ColorUtils.getColor(R.color.white));
            tv_frame_content.setTextColor(ColorUtils.getColor(R.color.white));
            return;
        }
        if (AccountUtil.instance().isUserLogin()) {
            if (AccountUtil.instance().isLevelTwo()) {
                mDanmakuColorAdapter.setColorSelected(position);
                BarrageUtil.instance().setColorSelected(position);
                // Adapter items are colour strings that must be in a form Color.parseColor
                // accepts, such as #RRGGBB. An empty entry still stores the selection but leaves
                // the text colours unchanged.
                String color = mDanmakuColorAdapter.getItem(position);
                if (tv_frame_content != null && !TextUtils.isEmpty(color)) {
                    tv_frame_content.setTextColor(Color.parseColor(color));
                    mEditInput.setHintTextColor(Color.parseColor(color));
                    mEditInput.setTextColor(Color.parseColor(color));
                }
            } else {
                // 等级不足 不能选颜色
                UIUtils.showToast(getContext(), R.string.danmaku_color_warning);
            }
        } else {
            // 请登录 否则不让选 颜色
            UIUtils.showLoginDialog(getActivity());
        }
    }

    private void initDefaultBarrageAdapter(ViewHolder holder) {
        recyclerview_default_barrage = holder.getView(R.id.recyclerview_default_barrage);
        // With no quick phrases, the row is hidden and no adapter is created.
        if (quickBarrageList == null || quickBarrageList.isEmpty()) {
            recyclerview_default_barrage.setVisibility(View.GONE);
            return;
        }
        recyclerview_default_barrage.setVisibility(View.VISIBLE);
        recyclerview_default_barrage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        defaultBarrageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_defalut_barrage, quickBarrageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
            }
        };
        // Tapping a phrase sends it immediately as sendType 1, through the same checks and
        // dismissal as typed text, which uses type 0.
        defaultBarrageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 1：快捷弹幕
                onSendDanmakuClick(1, defaultBarrageAdapter.getItem(position));
            }
        });
        recyclerview_default_barrage.setAdapter(defaultBarrageAdapter);
    }

    private void registerSoftInput() {
        // Unregistering first keeps only one listener on the activity window when the dialog is
        // opened again.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        KeyboardUtils.registerSoftInputChangedListener(getActivity().getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtils.dTag("registerSoftInputChangedListener", height);
                try {
                    fitKeyBoard(height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按键盘高度调整弹幕功能面板，键盘收起时显示面板
     */
    private void fitKeyBoard(int height) {
        try {
            // The panel's layout params may still be null early in layout, so the method returns
            // before the cast.
            if (mViewDanmakuFunc == null || mViewDanmakuFunc.getLayoutParams() == null) {
                return;
            }
            // A positive height is copied into the panel's LinearLayout params, so the panel later
            // opens at the keyboard's last height. Height 0 means the keyboard is closed and the
            // panel is shown; any other value hides it.
            if (height > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewDanmakuFunc.getLayoutParams();
                params.height = height;
                mViewDanmakuFunc.setLayoutParams(params);
            }
            if (height == 0) {
                mViewDanmakuFunc.setVisibility(View.VISIBLE);
            } else {
                mViewDanmakuFunc.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEditText() {
        mEditInput.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 30 characters shows a toast, keeps the first 25 and moves the
                // cursor to the end. setText runs this watcher again with 25 characters, which
                // passes.
                if (s.toString().length() > 25) {
                    UIUtils.showToast(getContext(), String.format(getContext().getString(R.string.damaku_too_long), 25));
                    mEditInput.setText(s.toString().subSequence(0, 25));
                    mEditInput.setSelection(25);
                }
                // The send button is visible only while the input is non-empty.
                if (s.toString().length() > 0) {
                    sl_send_msg.setVisibility(View.VISIBLE);
                } else {
                    sl_send_msg.setVisibility(View.GONE);
                }
            }
        });
        mEditInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done and Search actions and an Enter key-down all send the trimmed text as
                // type 0. Returning true consumes every editor action, including the ones that do
                // not match.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    onSendDanmakuClick(0, mEditInput.getEditableText().toString().trim());
                }
                return true;
            }
        });
    }

    public void hideDanmakuFuncView() {
        mViewDanmakuFunc.setVisibility(View.GONE);
    }

    /**
     * 展示贵族专属弹幕
     */
    private void showDanmakuFrameView() {
        // When the box is checked and BarrageUtil has a frame config, the preview gets a
        // transparent background and a gradient from black_25_alpha to the config's bgColor.
        // Without a config, or when unchecked, the preview falls back to a flat black_25_alpha.
        if (ctv_show_bg.isChecked()) {
            // 开启赛道
            if (BarrageUtil.instance().getDanmakuFrame() != null) {
                NobleBarrageConfigEntity.DataBean danmakuNobleConfigEntity = BarrageUtil.instance().getDanmakuFrame();
                if (danmakuNobleConfigEntity != null) {
                    sl_preview.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                    sl_preview.setGradientColor(ColorUtils.getColor(R.color.black_25_alpha), Color.parseColor(danmakuNobleConfigEntity.getBgColor()));
                }
            } else {
                sl_preview.setLayoutBackground(ColorUtils.getColor(R.color.black_25_alpha));
            }
            tv_show_bg_status.setText("已开启贵族弹幕背景色");
        } else {
            sl_preview.setLayoutBackground(ColorUtils.getColor(R.color.black_25_alpha));
            tv_show_bg_status.setText("已关闭贵族弹幕背景色");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_danmaku_config:
                // The keyboard is hidden and the panel shown at once, without waiting for the
                // keyboard listener to report height 0.
                hideKeyboard();
                mViewDanmakuFunc.setVisibility(View.VISIBLE);
                break;
            case R.id.sl_show_bg:
            case R.id.ctv_show_bg:
            case R.id.rl_show_bg:
                // All three background controls share one path: guests get the login dialog,
                // non-noble users are sent to NobleActivity, and noble users flip the checkbox,
                // store the flag and refresh the preview.
                if (AccountUtil.instance().isUserLogin()) {
                    if (AccountUtil.instance().isNoble()) {
                        ctv_show_bg.setChecked(!ctv_show_bg.isChecked());
                        BarrageUtil.instance().setCheckedBg(ctv_show_bg.isChecked());
                        showDanmakuFrameView();
                    } else {
                        getContext().startActivity(new Intent(getContext(), NobleActivity.class));
                    }
                } else {
                    UIUtils.showLoginDialog(getActivity());
                }
                break;
            case R.id.sl_send_msg:
                onSendDanmakuClick(0, mEditInput.getEditableText().toString().trim());
                break;
            default:
        }
        // Click tracking runs for every id, including ones that the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The checks run in order: empty text, no network, then the throttle. Each failure shows its
     * own toast and returns without sending. Exceptions are caught and printed, so a failure part
     * way through leaves the dialog open.
     */
    public void onSendDanmakuClick(int sendType, String word) {
        try {
            if (TextUtils.isEmpty(word)) {
                UIUtils.showToast(getContext(), R.string.danmaku_send_warn_empty);
                return;
            }
            if (!BasicToolUtil.isConnectingToInternet(getContext())) {
                UIUtils.showToast(getContext(), R.string.danmaku_send_warn_network);
                return;
            }
            // Example: after a send at 10000 ms, a try at 11500 ms is rejected (1500 < 2000) and
            // one at 12000 ms goes through.
            if (isSendDanmakuTooMuch()) {
                UIUtils.showToast(getContext(), R.string.danmaku_send_warn_too_much);
                return;
            }
            // The colour position and noble frame value are read from BarrageUtil at send time,
            // not from this dialog's fields.
            if (liveEditDanmakuDialogListener != null) liveEditDanmakuDialogListener.sendDanmaku(word, BarrageUtil.instance().getColorPosition(), BarrageUtil.instance().getDanmakuNobleFrame(), sendType);
            mEditInput.setText("");
            // The timestamp is set only after a send passes every check, so rejected attempts do
            // not restart the 2000 ms window.
            mLastSendDanmaku = System.currentTimeMillis();
            hideKeyboard();
            hideDanmakuFuncView();
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positions in this list are the ones stored through BarrageUtil.setColorSelected and
     * returned by getColorPosition.
     */
    private List<String> getDanmakuColorList() {
        return BarrageUtil.instance().getsBarrageColorConfigs();
    }

    public void hideKeyboard() {
        try {
            KeyboardUtils.hideSoftInput(mEditInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSendDanmakuTooMuch() {
        return System.currentTimeMillis() - mLastSendDanmaku < 2000;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Removes the window listener added in registerSoftInput and drops the send callback.
            if (getContext() != null) KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
            liveEditDanmakuDialogListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_eidt_danmaku;
    }

    /**
     * Callback that receives the text, the stored colour position, the BarrageUtil noble frame
     * value and the sendType (0 for typed text, 1 for a quick phrase).
     */
    public interface LiveEditDanmakuDialogListener {
        void sendDanmaku(String word, int colorPosition, int wfPosition, int sendType);
    }
}
