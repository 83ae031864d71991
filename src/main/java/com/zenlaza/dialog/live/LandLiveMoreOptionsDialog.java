/*
 * Shows a four-column grid of options for the landscape live room. The item list is built from the
 * channel: a route item only when route data exists, then small-window, report and three effect
 * toggles whose icons reflect the current AnimForbidUtil state. A tap is dispatched on the item's
 * display name. Some items forward to the MoreOptionsListener and dismiss. Report opens either the
 * login screen or the report screen. The toggles flip their AnimForbidUtil flag and redraw only
 * that cell.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.live.listener.MoreOptionsListener;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.AnimForbidUtil;
import com.zenlaza.utils.ZYTVShareUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LandLiveMoreOptionsDialog extends BaseDialog {

    /**
     * Read from the arguments in convertView; it is null until then.
     */
    private LiveChannelInfo mChannel;

    public static LandLiveMoreOptionsDialog newInstance(LiveChannelInfo channelInfo) {
        LandLiveMoreOptionsDialog dialog = new LandLiveMoreOptionsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mChannel", channelInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    private MoreOptionsListener moreOptionsListener;

    public MoreOptionsListener getMoreOptionsListener() {
        return moreOptionsListener;
    }

    public LandLiveMoreOptionsDialog setMoreOptionsListener(MoreOptionsListener moreOptionsListener) {
        this.moreOptionsListener = moreOptionsListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        ImmersionBar.with(this).init();
        Bundle bundle = getArguments();
        // The dialog must be built through newInstance, which stores the channel under "mChannel";
        // the code below dereferences it without a null check.
        mChannel = bundle.getParcelable("mChannel");
        List<ItemIcon> itemIcons = new ArrayList<>();
        if (mChannel.getStream() != null && mChannel.getStream().getRouteData() != null
                && mChannel.getStream().getRouteData().size() > 0) {
            // Defaults to the first route when none is marked clicked. When several are clicked
            // the last one wins: flags false, true, true give pos 2.
            int pos = 0;
            for (int i = 0; i < mChannel.getStream().getRouteData().size(); i++) {
                boolean isClick = mChannel.getStream().getRouteData().get(i).isClick();
                if (isClick) {
                    pos = i;
                }
            }
            // Type 1, so the cell also shows the selected route's name under its icon.
            itemIcons.add(new ItemIcon(1, "线路", R.drawable.icon_live_more_route_tag_white, mChannel.getStream().getRouteData().get(pos).getName()));//  1、线路
        }
        itemIcons.add(new ItemIcon(0, "小窗播放", R.drawable.icon_live_more_small_screen_white));   //    2、小窗播放
        itemIcons.add(new ItemIcon(0, "举报", R.drawable.icon_live_more_report_white));  //    3、举报
        itemIcons.add(new ItemIcon(0, "进场特效", AnimForbidUtil.instance().getIconEnterEffect(true)));
        itemIcons.add(new ItemIcon(0, "礼物特效", AnimForbidUtil.instance().getIconGiftEffect(true)));
        itemIcons.add(new ItemIcon(0, "进场消息", AnimForbidUtil.instance().getIconEnterMsg(true)));
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        // Four columns: with the route item there are six cells (one row of four and one of two),
        // and without it there are five.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<ItemIcon, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ItemIcon, BaseViewHolder>(R.layout.item_land_live_more_option, itemIcons) {

            @Override
            protected void convert(BaseViewHolder helper, ItemIcon item) {
                TextView iconNameTV = helper.getView(R.id.tv_text);
                // Type-0 cells hide the extra text explicitly, so a recycled cell never keeps a
                // route name from an earlier binding.
                if (item.getType() == 1) {
                    iconNameTV.setVisibility(View.VISIBLE);
                    iconNameTV.setText(item.getIconName());
                } else {
                    iconNameTV.setVisibility(View.GONE);
                }
                helper.setImageResource(R.id.iv_icon, item.getIconRes());
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ItemIcon itemIcon = baseQuickAdapter.getItem(position);
                // The display name is the dispatch key. Renaming a label where the items are built
                // must be matched by its case here, or the tap does nothing.
                switch (itemIcon.getName().toString()) {
                    case "分享":
                        ZYTVShareUtils.instance().showShareWindowLandscapeNew(getContext(), mChannel);
                        break;
                    case "清晰度":
                        if (moreOptionsListener != null) {
                            // 0 and 1 match the type values LandLiveUrlRouteDialog uses for its
                            // title, 清晰度 and 线路.
                            moreOptionsListener.showRouteDialog(0, LandLiveMoreOptionsDialog.this);
                        }
                        break;
                    case "线路":
                        if (moreOptionsListener != null) {
                            moreOptionsListener.showRouteDialog(1, LandLiveMoreOptionsDialog.this);
                        }
                        break;
                    case "投屏":
                        break;
                    case "小窗播放":
                        if (moreOptionsListener != null) {
                            moreOptionsListener.smallVideo(LandLiveMoreOptionsDialog.this);
                        }
                        // Dismisses whether or not a listener is set.
                        dismissAllowingStateLoss();
                        break;
                    case "举报":
                        // Users who are not logged in go to the login screen with the channel.
                        // Logged-in users open the report screen, which receives the channel id in
                        // two argument positions.
                        if (!AccountUtil.instance().isUserLogin()) {//没有登录
                            ZYTVPhoneLoginActivity.launch(getContext(), "直播间", mChannel);
                        } else {//已经登录
                            ReportAnchorAtivity.launch(getContext(), 0, mChannel.get_id(), mChannel.get_id(), mChannel.getCname());
                        }
                        break;
                    case "进场特效":
                        // Each toggle flips its global flag, re-reads the icon for the new state
                        // and refreshes only that cell. The flag lives in the AnimForbidUtil
                        // singleton, so it outlives the dialog.
                        AnimForbidUtil.instance().setsIsForbidEnterChecked(!AnimForbidUtil.instance().issIsForbidEnterChecked());
                        itemIcon.setIconRes(AnimForbidUtil.instance().getIconEnterEffect(true));
                        adapter.notifyItemChanged(position);
                        break;
                    case "礼物特效":
                        AnimForbidUtil.instance().setsIsForbidGiftChecked(!AnimForbidUtil.instance().issIsForbidGiftChecked());
                        itemIcon.setIconRes(AnimForbidUtil.instance().getIconGiftEffect(true));
                        adapter.notifyItemChanged(position);
                        break;
                    case "进场消息":
                        AnimForbidUtil.instance().setsIsForbidEnterRoomChecked(!AnimForbidUtil.instance().issIsForbidEnterRoomChecked());
                        itemIcon.setIconRes(AnimForbidUtil.instance().getIconEnterMsg(true));
                        adapter.notifyItemChanged(position);
                        break;
                    case "清屏":
                        if (moreOptionsListener != null) {
                            moreOptionsListener.cleanPage();
                        }
                        dismissAllowingStateLoss();
                        break;
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_land_live_more_options;
    }


    /**
     * Inner class describing one grid cell. Its name is both the shown label and the key the click
     * switch matches on.
     */
    public class ItemIcon {
        private int type;//  1、显示iconName文字  0、不显示
        private String name;
        private int iconRes;
        /**
         * Set only by the four-argument constructor, so it stays null for type-0 items, which
         * never display it.
         */
        private String iconName;

        public ItemIcon(int type, String name, int iconRes) {
            this.type = type;
            this.name = name;
            this.iconRes = iconRes;
        }

        public ItemIcon(int type, String name, int iconRes, String iconName) {
            this.type = type;
            this.name = name;
            this.iconRes = iconRes;
            this.iconName = iconName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }
    }
}
