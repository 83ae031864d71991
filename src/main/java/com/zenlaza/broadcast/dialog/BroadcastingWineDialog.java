/*
 * Shows the state of a beer-collection barrel, which arrives through the fragment arguments
 * together with an orientation flag. convertView reads both, adjusts the tip views and corner
 * rounding for landscape or portrait, and calls showData. showData picks one of three layouts: a
 * successful tong or yin barrel, where the next tier's target is fetched from the server; a
 * running barrel, shown as a row of full and empty beer icons plus a remaining count; or any other
 * barrel, showing its own time and target. Callers update the open dialog through setCurrenNum and
 * setCountDown, and learn of start-button taps through WineDialogClickListener.
 */
package com.zenlaza.broadcast.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.assistant.Barrel;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BeerConfig;
import com.zenlaza.entity.CaskConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class BroadcastingWineDialog extends BaseDialog {

    @BindView(R.id.sl_root)
    ShadowLayout sl_root;
    @BindView(R.id.sl_tip)
    ShadowLayout sl_tip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_caskName)
    TextView tvCaskName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sl_button)
    ShadowLayout slButton;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip_land)
    TextView tvTipLand;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_content_land)
    TextView tvContentLand;
    @BindView(R.id.tv_time_h1)
    TextView tvTimeH1;
    @BindView(R.id.tv_time_h2)
    TextView tvTimeH2;
    @BindView(R.id.tv_time_m1)
    TextView tvTimeM1;
    @BindView(R.id.tv_time_m2)
    TextView tvTimeM2;
    @BindView(R.id.tv_time_s1)
    TextView tvTimeS1;
    @BindView(R.id.tv_time_s2)
    TextView tvTimeS2;
    /**
     * Both are filled from the arguments in convertView, and barrel is later changed by
     * setCurrenNum.
     */
    private boolean isLand;
    private Barrel barrel;
    private WineDialogClickListener wineDialogClickListener;

    /**
     * The values go into the argument Bundle so they survive recreation of the fragment, which is
     * why the Barrel must be Parcelable.
     */
    public static BroadcastingWineDialog newInstance(Barrel b, boolean isLand) {
        BroadcastingWineDialog dialog = new BroadcastingWineDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("barrel", b);
        bundle.putBoolean("isLand", isLand);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 弹窗初始化
     */
    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        Bundle arguments = getArguments();
        barrel = arguments.getParcelable("barrel");
        isLand = arguments.getBoolean("isLand");
        // Landscape hides the tappable tip text, shows the sl_tip box instead and rounds one pair
        // of root corners; portrait does the reverse and rounds a different pair, each corner 8dp.
        if(isLand) {
            tvTip.setVisibility(View.GONE);
            sl_tip.setVisibility(View.VISIBLE);
            sl_root.setSpecialCorner(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8), 0);
        }else{
            tvTip.setVisibility(View.VISIBLE);
            sl_tip.setVisibility(View.GONE);
            sl_root.setSpecialCorner(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), 0, 0);
        }

        AccountUtil.instance().setDinProTypeface(tvTimeH1, tvTimeH2, tvTimeM1, tvTimeM2, tvTimeS2, tvTimeS1);
        showData(barrel);
    }

    public void showData(Barrel barrel) {
        // Calls made while the views are unbound do nothing.
        if (recyclerview == null || ivIcon == null) return;
        // A successful barrel with caskId tong or yin takes the upgrade layout; every other status
        // or cask goes to the per-status layout below.
        if ("success".equals(barrel.getStatus()) &&
                ("tong".equals(barrel.getCaskId()) || "yin".equals(barrel.getCaskId()))) {
            ivIcon.setVisibility(View.VISIBLE);
            slButton.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);

            if ("tong".equals(barrel.getCaskId())) {
                tvCaskName.setText(getString(R.string.barrel_name_silver));
            } else if ("yin".equals(barrel.getCaskId())) {
                tvCaskName.setText(getString(R.string.barrel_name_gold));
            }

            // The target shown belongs to the next tier, not this barrel: for tong the config with
            // id yin is used, and for yin the one with id jin. If several entries share that id
            // the last one wins, and if none matches tvCount is left unchanged.
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getCaskConfig(), new DisposableObserver<CaskConfigEntity>() {
                @Override
                public void onNext(CaskConfigEntity caskConfigEntity) {
                    // The response may arrive after the views were cleared, so a null tvCount ends
                    // the callback.
                    if (tvCount == null) return;
                    if (caskConfigEntity.getCode() == 0 && caskConfigEntity.getData() != null) {
                        BeerConfig config = null;
                        if ("tong".equals(barrel.getCaskId())) {
                            for (BeerConfig configData : caskConfigEntity.getData()) {
                                if (TextUtils.equals(configData.get_id(), "yin")) {
                                    config = configData;
                                }
                            }
                        } else if ("yin".equals(barrel.getCaskId())) {
                            for (BeerConfig configData : caskConfigEntity.getData()) {
                                if (TextUtils.equals(configData.get_id(), "jin")) {
                                    config = configData;
                                }
                            }
                        }

                        if (config != null) {
                            // The config's expire time is integer-divided by 60 here, so 1800
                            // gives 30, and the total number is coloured red between the
                            // surrounding text.
                            SpanUtils.with(tvCount)
                                    .append(Integer.valueOf(config.getExpireTime()) / 60 + "分钟内收集 ")
                                    .append(String.valueOf(config.getTotalNumber())).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_ff2e2e))
                                    .append(" 个啤酒").create();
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

        } else {
            tvCaskName.setText(barrel.getCaskName());
            String status = barrel.getStatus();
            int state = -1;
            // Status strings become 0, 1 or 2; any other status keeps -1 and shares the default
            // branch with success and failure.
            switch (status) {
                case "running":
                    state = 0;
                    break;
                case "success":
                    state = 1;
                    break;
                case "failed":
                    state = 2;
                    break;
            }
            switch (state) {
                case 0:
                    ivIcon.setVisibility(View.GONE);
                    slButton.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    llTime.setVisibility(View.VISIBLE);
                    //创建数据
                    initAdapter();

                    // Shows how many beers remain: for example, a total of 10 with 3 current
                    // prints 7 in red.
                    SpanUtils.with(tvCount).append("还差 ")
                            .append(String.valueOf(barrel.getTotalNumber() - barrel.getCurrentNumber())).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_ff2e2e))
                            .append(" 个啤酒").create();
                    break;
                case 1:
                case 2:
                default:
                    ivIcon.setVisibility(View.VISIBLE);
                    slButton.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                    llTime.setVisibility(View.GONE);

                    // Here the barrel's own expire time is divided by 60000 as a long, so 1800000
                    // gives 30, unlike the division by 60 used for the fetched config.
                    SpanUtils.with(tvCount)
                            .append(barrel.getExpireTime() / 60000L + "分钟内收集 ")
                            .append(String.valueOf(barrel.getTotalNumber())).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_ff2e2e))
                            .append(" 个啤酒").create();
                    break;
            }
        }
    }

    /**
     * Builds one item per total beer and styles each by its position, not its value. Positions
     * below the current number get the full icon and a visible bottom view; the rest get the empty
     * icon with the bottom view invisible. For example, a total of 5 with 2 current shows two full
     * then three empty. A new adapter is set on each call, so every running-state showData redraws
     * the row.
     */
    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < barrel.getTotalNumber(); i++) {
            list.add(i);
        }
        BaseQuickAdapter mQuickAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_wine_barrel, list) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                if (helper.getBindingAdapterPosition() < barrel.getCurrentNumber()) {
                    helper.setImageResource(R.id.iv_top, R.drawable.icon_beer_full);
                    helper.getView(R.id.iv_bottom).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_bottom).setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.iv_top, R.drawable.icon_beer_empty);
                }
            }
        };
        recyclerview.setAdapter(mQuickAdapter);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_broadcasting_wine;
    }


    /**
     * All three bound views route here. The start button tells the listener, if one is set, before
     * closing, and every click is reported to the tracking helper after the switch.
     */
    @OnClick({R.id.iv_close, R.id.sl_button, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.sl_button:
                if (wineDialogClickListener != null) {
                    wineDialogClickListener.startWine();
                }
                dismiss();
                break;
            case R.id.tv_tip:
                // Shows a notice with a single acknowledge button on top of this dialog, which
                // stays open.
                CommonNoticeDialog.newInstance(getString(R.string.beer_task_tip_title), getString(R.string.beer_task_tip), 3, null, "知道了")
                        .show(getActivity().getSupportFragmentManager());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Ignored until both the barrel and the list exist; otherwise it updates the count on the
     * barrel held by the dialog and reruns showData, which redraws the layout for the new count.
     */
    public void setCurrenNum(int num) {
        if(barrel != null && recyclerview != null) {
            barrel.setCurrentNumber(num);
            showData(barrel);
        }
    }

    public BroadcastingWineDialog setWineDialogClickListener(WineDialogClickListener wineDialogClickListener) {
        this.wineDialogClickListener = wineDialogClickListener;
        return this;
    }

    public interface WineDialogClickListener {
        void startWine();
    }

    /**
     * Expects at least three colon-separated parts and splits each into a first and a second digit
     * view, so "01:25:09" sets 0 and 1, 2 and 5, 0 and 9. Null or empty input, fewer than three
     * parts, or unbound views leave all digits as they were, and an empty part skips its pair.
     */
    public void setCountDown(String countDown) {
        if (tvTimeH2 == null) return;
        if(TextUtils.isEmpty(countDown)) return;
        String[] timeStr = countDown.split(":");
        if (timeStr.length < 3) return;
        String h = timeStr[0];
        String m = timeStr[1];
        String s = timeStr[2];
        if (h.length() > 0) {
            tvTimeH1.setText(h.substring(0, 1));
            tvTimeH2.setText(h.substring(1, 2));
        }
        if (m.length() > 0) {
            tvTimeM1.setText(m.substring(0, 1));
            tvTimeM2.setText(m.substring(1, 2));
        }
        if (s.length() > 0) {
            tvTimeS1.setText(s.substring(0, 1));
            tvTimeS2.setText(s.substring(1, 2));
        }
    }
}
