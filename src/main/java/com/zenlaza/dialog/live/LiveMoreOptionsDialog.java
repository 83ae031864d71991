/*
 * Shows a five-column grid of live-room option tiles built from the channel passed in the fragment
 * arguments. Quality and route tiles are added only when the channel's stream has a non-empty list
 * for them, and each shows the name of the selected entry. A tile click does one of three things:
 * forwards to the MoreOptionsListener, flips a flag held by the AnimForbidUtil singleton and
 * redraws that tile, or launches an activity. The tile's name string doubles as the key that picks
 * the action.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 更多选项
 */
public class LiveMoreOptionsDialog extends BaseDialog {
    /**
     * Optional callback target; every use is null-checked, so without it the listener-driven tiles
     * do nothing beyond dismissing where that is coded.
     */
    private MoreOptionsListener moreOptionsListener;
    private LiveChannelInfo mChannel;

    /**
     * The channel goes in under the key "mChannel", which convertView reads back. convertView
     * dereferences it at once, so a null channel fails when the view is built.
     */
    public static LiveMoreOptionsDialog newInstance(LiveChannelInfo channelInfo){
        LiveMoreOptionsDialog fragment = new LiveMoreOptionsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mChannel", channelInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MoreOptionsListener getMoreOptionsListener() {
        return moreOptionsListener;
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public LiveMoreOptionsDialog setMoreOptionsListener(MoreOptionsListener moreOptionsListener) {
        this.moreOptionsListener = moreOptionsListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_more_options;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // getArguments is only filled when the dialog is made through newInstance.
        mChannel = getArguments().getParcelable("mChannel");
        List<ItemIcon> datas = new ArrayList<>();
        {
            // The loop keeps the last entry whose isClick is true. With three entries where 0 and
            // 2 are clicked, selectIndex is 2. With none clicked it stays 0, so the first name is
            // shown.
            if(mChannel.getStream()!= null && mChannel.getStream().getPictureData() != null && !mChannel.getStream().getPictureData().isEmpty()){
                int selectIndex = 0;
                for(int i=0; i<mChannel.getStream().getPictureData().size(); i++){
                    if(mChannel.getStream().getPictureData().get(i).isClick()){
                        selectIndex = i;
                    }
                }
                // Type 1 makes convert show the selected entry's name in tv_text above the icon.
                datas.add(new ItemIcon(1, "清晰度",R.drawable.icon_live_more_route_tag, mChannel.getStream().getPictureData().get(selectIndex).getName()));
            }
            if(mChannel.getStream() != null && mChannel.getStream().getRouteData() != null && !mChannel.getStream().getRouteData().isEmpty()){
                int selectIndex = 0;
                for(int i=0; i<mChannel.getStream().getRouteData().size(); i++){
                    if(mChannel.getStream().getRouteData().get(i).isClick()){
                        selectIndex = i;
                    }
                }
                datas.add(new ItemIcon(1,"线路", R.drawable.icon_live_more_route_tag, mChannel.getStream().getRouteData().get(selectIndex).getName()));
            }
            // Type 0 tiles hide tv_text. The add order is the grid order: with both stream tiles
            // there are 8 tiles, filling one row of 5 and three of the next.
            datas.add(new ItemIcon(0,"举报", R.drawable.icon_live_more_report));
            // The same AnimForbidUtil icon getters are called again after each toggle, so the tile
            // icon follows the flag.
            datas.add(new ItemIcon(0,"进场特效", AnimForbidUtil.instance().getIconEnterEffect(false)));
            datas.add(new ItemIcon(0,"礼物特效", AnimForbidUtil.instance().getIconGiftEffect(false)));
            datas.add(new ItemIcon(0,"进场消息", AnimForbidUtil.instance().getIconEnterMsg(false)));
            datas.add(new ItemIcon(0,"清屏", R.drawable.icon_live_more_clear_page));
            datas.add(new ItemIcon(0,"小窗播放", R.drawable.icon_live_more_small_screen));
        }

        RecyclerView recyclerview = holder.getView(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // convert runs on every bind and rebind, so changes to an ItemIcon show up after
        // notifyItemChanged.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ItemIcon, BaseViewHolder>(R.layout.item_live_more_option, datas){
            @Override
            protected void convert(BaseViewHolder helper, ItemIcon item) {
                TextView tv_text = helper.getView(R.id.tv_text);
                // Only type 1 carries an iconName. Type 0 items built with the three-argument
                // constructor leave it null, so the text view is hidden instead.
                if(item.getType() == 1){
                    tv_text.setVisibility(View.VISIBLE);
                    tv_text.setText(item.getIconName());
                }else{
                    tv_text.setVisibility(View.GONE);
                }
                helper.setImageResource(R.id.iv_icon, item.getIconRes());
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                ItemIcon itemIcon = (ItemIcon) baseQuickAdapter.getItem(position);
                // The switch matches the label strings given to ItemIcon above; renaming a label
                // means changing its case too.
                switch (itemIcon.getName()){
                    case "分享":
                        ZYTVShareUtils.instance().showShareWindowLandscapeNew(getContext(),mChannel);
                        break;
                    case "投屏":

                        break;
                    // The dialog is dismissed after the callback whether or not a listener is set.
                    case "小窗播放":
                        if (moreOptionsListener != null) {
                            moreOptionsListener.smallVideo(LiveMoreOptionsDialog.this);
                        }
                        dismissAllowingStateLoss();
                        break;
                    case "清屏":
                        if (moreOptionsListener != null) {
                            moreOptionsListener.cleanPage();
                        }
                        dismissAllowingStateLoss();
                        break;
                    case "进场特效":
                        // The flag is toggled by reading and negating it. It lives in the
                        // singleton, so it outlasts this dialog, and the icon is re-fetched only
                        // after the flip.
                        AnimForbidUtil.instance().setsIsForbidEnterChecked(!AnimForbidUtil.instance().issIsForbidEnterChecked());
                        itemIcon.setIconRes(AnimForbidUtil.instance().getIconEnterEffect(false));
                        // Rebinds just this tile so convert applies the new iconRes.
                        baseQuickAdapter.notifyItemChanged(position);
                        break;
                    case "礼物特效":
                        AnimForbidUtil.instance().setsIsForbidGiftChecked(!AnimForbidUtil.instance().issIsForbidGiftChecked());
                        itemIcon.setIconRes(AnimForbidUtil.instance().getIconGiftEffect(false));
                        baseQuickAdapter.notifyItemChanged(position);
                        break;
                    case "进场消息":
                        AnimForbidUtil.instance().setsIsForbidEnterRoomChecked(!AnimForbidUtil.instance().issIsForbidEnterRoomChecked());
                        itemIcon.setIconRes(AnimForbidUtil.instance().getIconEnterMsg(false));
                        baseQuickAdapter.notifyItemChanged(position);
                        break;
                    case "线路":
                        if (moreOptionsListener != null) {
                            // 1 asks the listener for the route list and 0 for quality. The dialog
                            // stays open and is passed along so the listener can close it.
                            moreOptionsListener.showRouteDialog(1, LiveMoreOptionsDialog.this);
                        }
                        break;
                    case "清晰度":
                        if (moreOptionsListener != null) {
                            moreOptionsListener.showRouteDialog(0, LiveMoreOptionsDialog.this);
                        }
                        break;
                    case "举报":
                        // Without a login, the login screen is opened with the channel and the
                        // report is not started.
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(getContext(), "直播间", mChannel);
                            return;
                        }
                        // The channel id is passed for both id parameters, followed by the channel
                        // name.
                        ReportAnchorAtivity.launch(getContext(),0, mChannel.get_id(), mChannel.get_id(),mChannel.getCname());
                        break;
                }
            }
        });
        recyclerview.setAdapter(baseQuickAdapter);
    }

    /**
     * Mutable tile model: setIconRes lets the click handler swap the icon in place. It is an inner
     * class, so each instance holds a reference to the dialog.
     */
    public class ItemIcon{
        private int type; // 0图标，1文字
        private String name;
        private int iconRes;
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
