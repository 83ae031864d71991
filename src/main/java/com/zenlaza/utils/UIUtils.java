/*
 * Static helpers for an Android app. They convert units, classify screen size from display
 * metrics, throttle fast clicks, and build notices for login, phone binding, level limits, lottery
 * prizes and confirm/cancel prompts, using toasts, DialogFragments, AlertDialogs and PopupWindows.
 * The PopupWindow and AlertDialog methods keep one instance of each kind in a static field,
 * together with the listener from the latest call. Each of those show methods first dismisses the
 * instance still showing, and their click handlers read the listener from the static field rather
 * than from the parameter. The DialogFragment methods and the String showMsgDialog instead keep
 * their listener in the closure and store nothing. destory dismisses and clears most of the shared
 * fields, but not zyExtendApkWindow or its listener.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.UserBindPhoneActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.dialog.dialogFragment.ViewConvertListener;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.LotteryRecord;
import com.zenlaza.noble.view.UserLevelActivity;
import com.hjq.toast.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * All members are static, so the windows, dialogs, listeners and click timestamp are shared by the
 * whole process. A call made from one screen replaces the state another screen left behind.
 */
public class UIUtils {


    /**
     * 将指定单位的数值转换为px值
     *
     * @param unit  单位（TypedValue.COMPLEX_UNIT_*）
     * @param value 数值
     * @return px值
     */
    public static int getPixels(int unit, float value) {
        // Uses the system display metrics rather than a Context's, and the cast truncates the
        // result. For example, 10 dp at density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 判断是否是PAD
     */
    public static boolean isPad() {
        // Works out the physical diagonal in inches: pixels divided by dots-per-inch on each axis,
        // then Pythagoras. For example, 720x1280 at 320 dpi gives 2.25 and 4.0 inches, and
        // sqrt(5.06 + 16) ≈ 4.59, so the result is false.
        WindowManager wm = (WindowManager) ZYTVApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // xdpi is a float, so the division is not integer division.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 大于等于6英寸则为Pad
        if (screenInches >= 6.0) {
            return true;
        }
        return false;
    }

    /**
     * 是否是大屏
     */
    public static boolean isLargeScreen() {
        // If the system reports this feature flag, the size checks are skipped. Otherwise both
        // conditions must hold: the app screen width is over 1700 px and the width/height ratio is
        // over 0.70. For example, 1800x2400 gives 0.75 and is large, while 1800x2700 gives about
        // 0.67 and is not.
        boolean islarge = ZYTVApplication.instance.getPackageManager().hasSystemFeature("oplus.feature.largescreen");
        if (!islarge) {
            int width = ScreenUtils.getAppScreenWidth();
            int height = ScreenUtils.getAppScreenHeight();
            if (width > 1700) {
                double limit = DoMathUtil.div(width, height);
                if (limit > 0.70) {
                    islarge = true;
                } else {
                    islarge = false;
                }
            } else {
                islarge = false;
            }
        }
        return islarge;
    }

    /**
     * 是否是直播间的大屏
     */
    public static boolean isLiveLargeScreen() {
        // Uses the full screen size, so the result follows orientation. 2400x1080 gives about 2.22
        // (large), while the same device in portrait, 1080x2400, gives 0.45. A zero or negative
        // dimension returns false without dividing.
        boolean islarge = false;
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        if (width > 0 && height > 0) {
            // 横竖的比例大于1.2即可为大屏
            double limit = DoMathUtil.div(width, height);
            return limit > 1.2;
        }
        return islarge;
    }

    /**
     * Grid column count: 4 when the full screen width is over 1750 px, otherwise 2. The initial 2
     * is always overwritten by the branch.
     */
    public static int getSpanSize() {
        int spanSize = 2;
        int width = ScreenUtils.getScreenWidth();
        if (width > 1750) {
            spanSize = 4;
        } else {
            spanSize = 2;
        }
        return spanSize;
    }

    public static int getChannelViewWidth() {
        int spanSize = getSpanSize();
        // Subtracts 16 dp plus 8 dp per column from the screen width, then shares the rest among
        // the columns. With 2 columns at density 3 on a 1080 px screen, that is 32 dp = 96 px, and
        // (1080 - 96) / 2 = 492.
        return (int) DoMathUtil.div(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16 + 2 * spanSize * 4), spanSize);
    }

    public static int getChannelViewHeight(int channelViewWidth) {
        // Height keeps a 95:171 proportion to the width, truncated by the cast. A width of 492
        // gives 492 × 95 / 171 ≈ 273.3, so 273.
        return (int) DoMathUtil.div(DoMathUtil.mul(channelViewWidth, 95.0), 171.0);
    }

    /**
     * 弹出toast
     *
     * @param context
     * @param id
     */
    public static void showToast(final Context context, final String id) {
        // Passes the text straight to ToastUtils; the context argument is not passed on.
        ToastUtils.show(id);
    }


    public static void showToast(final Context context, final int id) {
        // This overload hands ToastUtils an int, so id is treated as a string resource id rather
        // than as text.
        ToastUtils.show(id);
    }

    /**
     * 设置跑马灯显示效果
     */
    public static void setMarqueeText(TextView textView) {
        //用于跑马灯效果
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        // A marquee only scrolls while the TextView is single-line and selected or focused, so
        // setSelected(true) is what starts it. The focus flags let it also run through focus.
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }

    /**
     * 字幕移动一次
     */
    public static void setMarqueeTextOne(TextView textView) {
        //用于跑马灯效果
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        //只执行一次滚动
        textView.setMarqueeRepeatLimit(1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }


    /**
     * 提示不足发言
     */
    public static void showLimitLevelDialog(final FragmentActivity mContext, int level) {
        // Level 50 or higher gets a one-button notice that speaking isn't supported in this room.
        // Below that, the notice names the next level up; for example, level 9 shows 10. Its right
        // button opens UserLevelActivity.
        if (level >= 50) {
            CommonNoticeDialog.newInstance(null, "当前直播间不支持发言", null, "知道了")
                    .show(mContext.getSupportFragmentManager());
        } else {
            CommonNoticeDialog.newInstance(null,
                    "等级 " + (level + 1) + " 级及以上用户可参与互动",
                    "取消",
                    "如何升级")
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void rightClick() {
                            mContext.startActivity(new Intent(mContext, UserLevelActivity.class));
                        }

                        @Override
                        public void leftClick() { // 取消
                        }
                    })
                    .show(mContext.getSupportFragmentManager());
        }
    }

    /**
     * 显示绑定手机号弹窗
     */
    public static void showBindPhoneDialog(final FragmentActivity fragmentActivity) {
        // The message comes from a string resource. Only the right button starts
        // UserBindPhoneActivity.
        CommonButtonNoticeDialog.newInstance(null, fragmentActivity.getString(R.string.danmaku_send_warn_phone),
                "取消", "绑定").setDialogClickListener(new DialogClickListener() {
            @Override
            public void rightClick() { // 去绑定
                fragmentActivity.startActivity(new Intent(fragmentActivity, UserBindPhoneActivity.class));
            }

            @Override
            public void leftClick() { // 取消
            }
        }).show(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * 显示登入弹窗
     */
    public static void showLoginDialog(final FragmentActivity fragmentActivity) {
        // Only the right button acts, handing the activity to ZYTVPhoneLoginActivity.launch.
        CommonButtonNoticeDialog.newInstance(null, fragmentActivity.getString(R.string.login_notice_dialog_title),
                "取消", "登录").setDialogClickListener(new DialogClickListener() {
            @Override
            public void rightClick() { // 去登录
                ZYTVPhoneLoginActivity.launch(fragmentActivity);
            }

            @Override
            public void leftClick() { // 取消
            }
        }).show(fragmentActivity.getSupportFragmentManager());

    }

    /**
     * 根据Key加载字体
     */
    public static Typeface getTypeface(Context context, String key) {
        // key is an asset path. Typeface.createFromAsset throws when the font can't be loaded; the
        // exception is printed and null is returned, so callers must handle null.
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    /**
     * Time of the last isFastClick call, shared by every caller in the process.
     */
    private static long lastClickTime;
    /**
     * Milliseconds; two calls closer together than this count as a fast click.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔

    /**
     * 判断是否快速点击的方法
     *
     * @return false为非快速点击， true为快速点击
     */
    public static boolean isFastClick() {
        // Every call updates lastClickTime, including the ones reported as fast. So steady tapping
        // every 600 ms keeps returning true. Worked sequence: at t=0 the first call returns false
        // (lastClickTime starts at 0), t=500 returns true, and t=1600 returns false.
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            isAllowClick = false;
        } else {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * The single batch-gift window. A new call dismisses the previous one before replacing it.
     */
    private static PopupWindow lotteryBatchGiftsWindow;

    /**
     * 显示多礼物弹窗
     */
    public static void showLotteryBatchGiftsWindow(Context context, View view, ArrayList<LotteryRecord> batchGifts,
                                                   OnLotteryBatchGiftsWindowDismissListener lotteryBatchGiftsWindowDismissListener) {
        if (lotteryBatchGiftsWindow != null) {
            if (lotteryBatchGiftsWindow.isShowing()) {
                lotteryBatchGiftsWindow.dismiss();
            }
        }
        mOnLotteryBatchGiftsWindowDismissListener = lotteryBatchGiftsWindowDismissListener;
        // The context must be an Activity; any other Context fails this cast.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        //获取PopupWindow布局
        View contentView = inflater.inflate(R.layout.view_lottery_batch_gift_window, null);
        ImageView btnClose = contentView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing here also runs the onDismiss handler below, which notifies the stored
                // listener.
                lotteryBatchGiftsWindow.dismiss();
                // Records the click with the analytics auto-track helper. The other click handlers
                // end the same way.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ListView listView = contentView.findViewById(R.id.lottery_batch_window_list);
        // Divider height in pixels, not dp.
        listView.setDividerHeight(2);
        LotteryBatchGiftListAdapter adapter = new LotteryBatchGiftListAdapter(batchGifts, inflater);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The same dimension is used for both width and height, so the window is square. The final
        // true makes it focusable.
        int width = context.getResources().getDimensionPixelSize(R.dimen.lottery_gift_window_width);
        //创建PopupWindow
        lotteryBatchGiftsWindow = new PopupWindow(contentView, width, width, true);
        //设置PopupWindow关闭时执行
        lotteryBatchGiftsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the static listener at dismissal time, not the one passed to this call.
                // This runs for the close button, outside touches, a later call to this method,
                // and destory, which dismisses before clearing the field.
                mOnLotteryBatchGiftsWindowDismissListener.onLotteryGiftWindowDismiss();
            }
        });
        lotteryBatchGiftsWindow.setOutsideTouchable(true);
        // An empty background drawable is set alongside setOutsideTouchable. On older Android
        // versions, a PopupWindow closes on outside touches or the back key only when it has a
        // background.
        lotteryBatchGiftsWindow.setBackgroundDrawable(new BitmapDrawable());
        lotteryBatchGiftsWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示中奖弹窗--新的,弹出dialogFragment
     */
    public static void showLotteryGiftWindowNew(final FragmentActivity activity, String prizePic, String prizeName, int prizeNum) {

        // Nothing is shown when the prize name is empty or the count is 0. A negative count still
        // shows.
        if (!StringUtil.isEmpty(prizeName) && prizeNum != 0) {
            CommonDialog.newInstance().setLayoutId(R.layout.view_lottery_gift_window_new).setConvertListener(new ViewConvertListener() {
                @Override
                public void convertView(ViewHolder holder, final BaseDialog dialog) {
                    //关闭按钮
                    ImageView btnClose = holder.getView(R.id.btn_close);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    //礼物图片
                    ImageView giftImg = holder.getView(R.id.gift_pic);
                    // Placeholder drawable chosen by which metal character the name contains,
                    // checked in the order copper, silver, gold. The first match wins, and a name
                    // with none of them keeps the copper default. For example, a name containing
                    // only the silver character gets acquire_silver_key.
                    int key = R.drawable.acquire_copper_key;
                    if (prizeName.indexOf("铜") != -1) {
                        key = R.drawable.acquire_copper_key;
                    } else if (prizeName.indexOf("银") != -1) {
                        key = R.drawable.acquire_silver_key;
                    } else if (prizeName.indexOf("金") != -1) {
                        key = R.drawable.acquire_gold_key;
                    }
                    // The chosen drawable goes to ImageLoaderUtil together with the prize image
                    // URL.
                    ImageLoaderUtil.loadNoCacheImg(giftImg, prizePic, key);
                    //礼物名称
                    TextView giftName = holder.getView(R.id.gift_name);
                    giftName.setText("获得" + prizeName);
                    //礼物数量
                    TextView giftNum = holder.getView(R.id.gift_num);
                    // For example, prizeNum 3 is shown as x3.
                    giftNum.setText("x" + prizeNum);
                }
            }).show(activity.getSupportFragmentManager());
        }

    }

    //多礼物弹窗列表
    static class LotteryBatchGiftListAdapter extends BaseAdapter {

        /**
         * Kept by reference; the adapter reads the caller's list directly.
         */
        private ArrayList<LotteryRecord> mBatchRecord;
        private LayoutInflater mInflater;


        public LotteryBatchGiftListAdapter(ArrayList<LotteryRecord> mBatchRecord, LayoutInflater inflater) {
            mInflater = inflater;
            this.mBatchRecord = mBatchRecord;
        }

        @Override
        public int getCount() {
            return mBatchRecord.size();
        }

        @Override
        public Object getItem(int i) {
            return mBatchRecord.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Standard view recycling. A freshly inflated row gets a new holder stored in its tag,
            // and a recycled row reads it back, so findViewById runs once per inflated row.
            LotteryBatchGiftHolder holder = null;
            if (null == convertView) {
                // Inflating against the parent with attachToRoot false applies the list's layout
                // params without adding the row twice.
                convertView = mInflater.inflate(R.layout.view_lottery_batch_gift_list_item, viewGroup, false);
                holder = new LotteryBatchGiftHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LotteryBatchGiftHolder) convertView.getTag();
            }

            LotteryRecord item = mBatchRecord.get(i);
            ImageLoader.getInstance().displayImage(item.getPrizePic(), holder.lottery_batch_gift_list_img,
                    ImageLoaderUtil.getDisplayGiftImageOptions());
            // Name and number are joined with no separator. For example, a number of 2 is appended
            // straight after the name.
            holder.lottery_batch_gift_list_text.setText(item.getPrizeName() + item.getPrizeNum());
            return convertView;
        }
    }

    //多礼物弹窗ViewHolder
    static class LotteryBatchGiftHolder {

        private ImageView lottery_batch_gift_list_img;
        private TextView lottery_batch_gift_list_text;

        public LotteryBatchGiftHolder(View view) {
            // Looks up the row's image and text once, so getView can reuse them.
            this.lottery_batch_gift_list_img = view.findViewById(R.id.lottery_batch_gift_list_img);
            this.lottery_batch_gift_list_text = view.findViewById(R.id.lottery_batch_gift_list_text);
        }

    }


    /**
     * 弹窗显示点击监听
     */
    public interface OnPopupWindowButtonClickListener {

        //确定按钮被单击
        default void onPositiveButtonClick() {

        }

        //取消按钮被单击
        default void onNegativeButtonClick() {

        }

    }


    /**
     * 单按钮弹窗点击监听
     */
    public interface OnSingleButtonPopupWindowClickListener {

        //按钮点击事件
        void onSingleButtonClick();

    }

    /**
     * 多礼物弹窗消失监听
     */
    public interface OnLotteryBatchGiftsWindowDismissListener {

        /**
         * Called from the batch-gift window's onDismiss, however the window was closed.
         */
        void onLotteryGiftWindowDismiss();

    }

    /**
     * 对话框显示点击监听
     */
    public interface OnDialogButtonClickListener {

        //确定按钮被单击
        default void onPositiveButtonClick() {

        }

        //取消按钮被单击
        default void onNegativeButtonClick() {

        }

    }

    /**
     * Used by showMarketDialog, one method per button. All three are called without a null check.
     */
    public interface OnDialogMarketClickListener {

        void onAppraiseButtonClick();

        void onFeedbackButtonClick();

        void onCancelButtonClick();
    }

    /**
     * These hold the listener from the latest call of each show method. Click handlers read them
     * at click time, so a newer call redirects the callbacks of any window still open.
     */
    private static OnSingleButtonPopupWindowClickListener mOnSingleButtonPopupWindowClickListener;
    private static OnDialogButtonClickListener mDialogButtonClickListener;
    private static OnDialogMarketClickListener mDialogMarketClickListener;
    private static OnPopupWindowButtonClickListener mPopupWindowButtonClickListener;
    private static OnLotteryBatchGiftsWindowDismissListener mOnLotteryBatchGiftsWindowDismissListener;


    /**
     * zyWindow is shared with showZyPopupwindowByTextColor, so either method closes a window the
     * other opened. A null context or anchor returns early. Everything after that runs inside a
     * try, where exceptions such as a non-Activity context failing the cast are only printed.
     */
    public static void showZyPopupwindow(Context context, View locatView, String message, String negBtnStr,
                                         String posBtnStr, OnPopupWindowButtonClickListener listener) {
        if (context == null || locatView == null)
            return;
        try {
            if (zyWindow != null) {
                if (zyWindow.isShowing()) {
                    zyWindow.dismiss();
                }
            }
            mPopupWindowButtonClickListener = listener;
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            //获取PopupWindow布局
            View contentView = inflater.inflate(R.layout.view_zhangyutv_window, null);

            //按钮及文本
            TextView posButton = contentView.findViewById(R.id.dialog_positive_button);
            TextView negButton = contentView.findViewById(R.id.dialog_negative_button);
            TextView msgText = contentView.findViewById(R.id.dialog_message);
            View windowRoot = contentView.findViewById(R.id.window_root);
            msgText.setText(message);
            posButton.setText(posBtnStr);
            negButton.setText(negBtnStr);
            // The root fills the full-screen window, so tapping the backdrop closes it without
            // calling either listener method. Taps on the buttons are handled by their own
            // listeners.
            windowRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zyWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            negButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The window closes before the callback, so a callback that calls this method
                    // again starts from a dismissed window.
                    zyWindow.dismiss();
                    mPopupWindowButtonClickListener.onNegativeButtonClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
            posButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    zyWindow.dismiss();
                    mPopupWindowButtonClickListener.onPositiveButtonClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
            //创建并显示PopupWindow
            zyWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            zyWindow.setOutsideTouchable(true);// 点击窗口外消失
            zyWindow.showAtLocation(locatView, Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*通用弹框,dialogFragment显示,取代PopupWindow*/
    public static void showZyDialogFragment(FragmentActivity activity, String message, String negBtnStr, String posBtnStr, final OnPopupWindowButtonClickListener popupWindowButtonClickListener) {
        if (null == activity) return;
        try {
            CommonDialog.newInstance().setLayoutId(R.layout.view_zhangyutv_dialogfragment).setConvertListener(new ViewConvertListener() {
                @Override
                public void convertView(ViewHolder holder, final BaseDialog dialog) {
                    //按钮及文本
                    TextView posButton = holder.getView(R.id.dialog_positive_button);
                    TextView negButton = holder.getView(R.id.dialog_negative_button);
                    TextView msgText = holder.getView(R.id.dialog_message);
                    View view_line = holder.getView(R.id.view_line);
                    msgText.setText(message);
                    // Only null hides the negative button and its divider; an empty string still
                    // shows an empty button. The positive button is always shown.
                    if (null == negBtnStr) {
                        negButton.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                    } else {
                        negButton.setText(negBtnStr);
                    }
                    posButton.setText(posBtnStr);
                    negButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dismissAllowingStateLoss lets the dialog close even after the
                            // activity has saved its state, where plain dismiss would throw.
                            dialog.dismissAllowingStateLoss();
                            popupWindowButtonClickListener.onNegativeButtonClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    posButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissAllowingStateLoss();
                            popupWindowButtonClickListener.onPositiveButtonClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }).setDimAmout(0.4f).show(activity.getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // 扩展apk弹窗
    public interface OnExtendPopupWindowButtonClickListener {

        void onButtonClick();

    }

    /**
     * Public and static, and destory does not clear it, so it lives until the next call replaces
     * it.
     */
    public static PopupWindow zyExtendApkWindow;
    private static OnExtendPopupWindowButtonClickListener mOnExtendPopupWindowButtonClickListener;


    /**
     * context must be an Activity for the inflater cast, and it is not null-checked here. Tapping
     * the backdrop closes the window with no callback. Tapping the image closes it and then calls
     * the listener if one is set.
     */
    public static void showExtendApkWindow(Context context, View locatView, String message, OnExtendPopupWindowButtonClickListener listener) {
        if (zyExtendApkWindow != null) {
            if (zyExtendApkWindow.isShowing()) {
                zyExtendApkWindow.dismiss();
            }
        }
        mOnExtendPopupWindowButtonClickListener = listener;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        //获取PopupWindow布局
        View contentView = inflater.inflate(R.layout.zy_extend_apk_window, null);
        View backdrop = contentView.findViewById(R.id.content_view);
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zyExtendApkWindow != null) {
                    if (zyExtendApkWindow.isShowing()) {
                        zyExtendApkWindow.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ImageView windowImg = contentView.findViewById(R.id.window_img);
        windowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zyExtendApkWindow != null) {
                    if (zyExtendApkWindow.isShowing()) {
                        zyExtendApkWindow.dismiss();
                    }
                }
                if (mOnExtendPopupWindowButtonClickListener != null) {
                    mOnExtendPopupWindowButtonClickListener.onButtonClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The image URL comes from GlobalConfig.zywindowbg, with gift_default_img as the
        // placeholder.
        ImageLoaderUtil.loadCacheImg(windowImg, GlobalConfig.zywindowbg, R.drawable.gift_default_img);
        //创建PopupWindow
        zyExtendApkWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        zyExtendApkWindow.setOutsideTouchable(true);// 点击窗口外消失
        zyExtendApkWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        zyExtendApkWindow.showAtLocation(locatView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 特定文字颜色选重要信息
     */
    public static void showZyPopupwindowByTextColor(Context context, View locatView, String message, int color, int start,
                                                    int end, String negBtnStr, String posBtnStr, OnPopupWindowButtonClickListener listener) {
        if (zyWindow != null) {
            if (zyWindow.isShowing()) {
                zyWindow.dismiss();
            }
        }
        mPopupWindowButtonClickListener = listener;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        //获取PopupWindow布局
        View contentView = inflater.inflate(R.layout.view_zhangyutv_window, null);

        //按钮及文本
        TextView posButton = contentView.findViewById(R.id.dialog_positive_button);
        TextView negButton = contentView.findViewById(R.id.dialog_negative_button);
        TextView msgText = contentView.findViewById(R.id.dialog_message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the range does not
        // take the color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color),//文字颜色的设置
                start,end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgText.setText(spannableStringBuilder);
        posButton.setText(posBtnStr);
        negButton.setText(negBtnStr);
        negButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as showZyPopupwindow: close first, then the callback read from the
                // static field.
                zyWindow.dismiss();
                mPopupWindowButtonClickListener.onNegativeButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zyWindow.dismiss();
                mPopupWindowButtonClickListener.onPositiveButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        //创建并显示PopupWindow
        zyWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        zyWindow.setOutsideTouchable(true);// 点击窗口外消失
        zyWindow.setBackgroundDrawable(new BitmapDrawable());
        zyWindow.showAtLocation(locatView, Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Shared by showSinglebuttonDialog and dismissSingleButtonDialog.
     */
    private static AlertDialog singleButtondialog;

    /**
     * 消掉单按钮弹窗
     */
    public static void dismissSingleButtonDialog() {
        // Cancels and clears the field only while the dialog is showing. A dialog that exists but
        // is hidden stays referenced. Exceptions from cancel are swallowed.
        try {
            if (singleButtondialog != null) {
                if (singleButtondialog.isShowing()) {
                    singleButtondialog.cancel();
                    singleButtondialog = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 弹出单按钮弹窗
     */
    public static void showSinglebuttonDialog(Context context, String msg, boolean cancelable, String btn, OnSingleButtonPopupWindowClickListener listener) {
        // cancelable controls whether the back key and outside taps can close the dialog.
        if (singleButtondialog != null) {
            if (singleButtondialog.isShowing()) {
                dismissSingleButtonDialog();
            }
        }
        mOnSingleButtonPopupWindowClickListener = listener;
        singleButtondialog = new AlertDialog.Builder(context).create();
        singleButtondialog.setCancelable(cancelable);
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown. Layout set earlier would be replaced, and the findViewById calls below
        // would find nothing.
        singleButtondialog.show();
        Window window = singleButtondialog.getWindow();
        window.setContentView(R.layout.view_zhangyu_single_button_window);
        TextView msgText = window.findViewById(R.id.dialog_message);
        msgText.setText(msg);
        TextView onlyButton = window.findViewById(R.id.only_button);
        onlyButton.setText(btn);
        onlyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal clears the field before the callback runs, so a callback that opens a
                // new single-button dialog keeps that one open.
                dismissSingleButtonDialog();
                if (mOnSingleButtonPopupWindowClickListener != null) {
                    mOnSingleButtonPopupWindowClickListener.onSingleButtonClick();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    /**
     * Shared by showDialog and showMarketDialog, so opening one closes the other.
     */
    private static AlertDialog dialog;

    /**
     * 消掉Dialog
     */
    public static void dismissDialog() {
        // Same rules as dismissSingleButtonDialog: it acts only while the dialog is showing and
        // swallows exceptions.
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 弹出Dialog
     */
    public static void showDialog(Context context, String title, String msg, String disBtn, String posBtn, boolean cancelable, OnDialogButtonClickListener listener) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dismissDialog();
            }
        }
        mDialogButtonClickListener = listener;
        // As in showSinglebuttonDialog, the custom layout is set only after show() has installed
        // the default content.
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.view_zhangyutv_dialog);
        //按钮及文本
        TextView posButton = window.findViewById(R.id.dialog_positive_button);
        TextView disButton = window.findViewById(R.id.dialog_negative_button);
        TextView content = window.findViewById(R.id.dialog_message);
        content.setText(msg);
        posButton.setText(posBtn);
        disButton.setText(disBtn);
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the dialog closes before the listener runs, and the listener must not be
                // null: showDialog stores it without a check.
                dismissDialog();
                mDialogButtonClickListener.onPositiveButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        disButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The negative button follows the positive one: close through dismissDialog, then
                // call the static listener.
                dismissDialog();
                mDialogButtonClickListener.onNegativeButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    /********
     * 功能描述：弹窗显示
     * 参数说明：resId可以为0，为0时不显示对应内容
     ********/
    public static void showMsgDialog(Context context, int title, int msg1, int msg2, int negBtn, int posBtn, boolean cancelable, OnDialogButtonClickListener listener) {
        // A resource id of 0 becomes null. The String overload then hides that view. For example,
        // title=0 with a real msg1 id shows a dialog with no title row.
        String strTitle = null;
        String strMsg1 = null;
        String strMsg2 = null;
        String strNeg = null;
        String strPos = null;
        if (title != 0)
            strTitle = context.getResources().getString(title);
        if (msg1 != 0)
            strMsg1 = context.getResources().getString(msg1);
        if (msg2 != 0)
            strMsg2 = context.getResources().getString(msg2);
        if (negBtn != 0)
            strNeg = context.getResources().getString(negBtn);
        if (posBtn != 0)
            strPos = context.getResources().getString(posBtn);

        showMsgDialog(context, strTitle, strMsg1, strMsg2, strNeg, strPos, cancelable, listener);
    }

    /**
     * 弹窗显示，内容为空时隐藏对应控件
     */
    public static void showMsgDialog(Context context, String title, String msg1, String msg2, String negBtn, String posBtn, boolean cancelable, final OnDialogButtonClickListener listener) {
        // The dialog stays local instead of going into the dialog field, so dismissDialog and
        // destory never touch it, and repeated calls can stack several dialogs.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.setCancelable(cancelable);
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.view_msg_dialog);
        //按钮及文本
        TextView posButton = window.findViewById(R.id.dialog_positive_button);
        TextView disButton = window.findViewById(R.id.dialog_negative_button);
        TextView txtTitle = window.findViewById(R.id.txt_title);
        TextView txtMsg1 = window.findViewById(R.id.txt_msg1);
        TextView txtMsg2 = window.findViewById(R.id.txt_msg2);
        // Each text view is hidden when StringUtil.isEmpty reports its string empty; otherwise it
        // shows the text.
        if (StringUtil.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        if (StringUtil.isEmpty(msg1)) {
            txtMsg1.setVisibility(View.GONE);
        } else {
            txtMsg1.setText(msg1);
        }
        if (StringUtil.isEmpty(msg2)) {
            txtMsg2.setVisibility(View.GONE);
        } else {
            txtMsg2.setText(msg2);
        }
        if (StringUtil.isEmpty(posBtn)) {
            posButton.setVisibility(View.GONE);
        } else {
            posButton.setText(posBtn);
        }
        if (StringUtil.isEmpty(negBtn)) {
            disButton.setVisibility(View.GONE);
        } else {
            disButton.setText(negBtn);
        }

        // The vertical divider between the buttons appears only when both buttons are visible.
        if (posButton.getVisibility() == View.GONE ||
                disButton.getVisibility() == View.GONE) {
            window.findViewById(R.id.line_vertical).setVisibility(View.GONE);
        }

        // The buttons always close the dialog. With a null listener nothing else is called.
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here the callback runs before the dialog is dismissed, the reverse of
                // showDialog.
                if (listener != null) {
                    listener.onPositiveButtonClick();
                }
                dlg.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        disButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeButtonClick();
                }
                dlg.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    /**
     * 弹出Dialog
     */
    public static void showMarketDialog(Context context, String title, String msg, OnDialogMarketClickListener listener) {
        // Shares the dialog field with showDialog. setCancelable(false) blocks the back key and
        // outside taps, so only the three buttons close it.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dismissDialog();
            }
        }
        mDialogMarketClickListener = listener;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.view_zytv_market_dialog);
        //三个按钮
        TextView dialog_title = window.findViewById(R.id.dialog_title);
        TextView posButton = window.findViewById(R.id.dialog_appraise_button);
        TextView disButton = window.findViewById(R.id.dialog_feedback_button);
        TextView canButton = window.findViewById(R.id.dialog_cancel_button);
        TextView content = window.findViewById(R.id.dialog_message);
        content.setText(msg);
        dialog_title.setText(title);
        posButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback runs before dismissDialog, which acts on the static field. A dialog
                // opened through showDialog or showMarketDialog inside this callback is therefore
                // the one that gets closed.
                mDialogMarketClickListener.onAppraiseButtonClick();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        disButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogMarketClickListener.onFeedbackButtonClick();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        canButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogMarketClickListener.onCancelButtonClick();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    /**
     * 消除所有弹窗
     */
    public static void destory() {
        // Each window is dismissed before its field and listeners are cleared. So the batch-gift
        // window's onDismiss still finds its listener, which is cleared at the end.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dismissDialog();
            }
        }
        dialog = null;
        if (singleButtondialog != null) {
            if (singleButtondialog.isShowing()) {
                dismissSingleButtonDialog();
            }
        }
        singleButtondialog = null;
        if (zyWindow != null) {
            if (zyWindow.isShowing()) {
                zyWindow.dismiss();
            }
        }
        zyWindow = null;
        if (lotteryBatchGiftsWindow != null) {
            if (lotteryBatchGiftsWindow.isShowing()) {
                lotteryBatchGiftsWindow.dismiss();
            }
        }
        lotteryBatchGiftsWindow = null;
        mDialogButtonClickListener = null;
        mDialogMarketClickListener = null;
        mPopupWindowButtonClickListener = null;
        mOnLotteryBatchGiftsWindowDismissListener = null;
        mOnSingleButtonPopupWindowClickListener = null;
    }

    /**
     * Shared by showZyPopupwindow and showZyPopupwindowByTextColor, so a call to either replaces
     * and closes a window the other opened.
     */
    public static PopupWindow zyWindow;
}
