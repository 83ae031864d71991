/*
 * Shows a profile card for the sender of a chat entry and, depending on the viewer's role, offers
 * moderation actions on that user. newInstance packs the chat entry and two room ids into the
 * arguments. convertView unpacks them, creates a UserCardPresenter, binds the views and asks the
 * presenter for user info. The presenter answers through showUserInfo, which stores the payload
 * and derives mType from the operator's auth code; the manage menu later reads both fields. Menu
 * choices open nested UserCardManagerDialog or UserForBindManagerDialog sheets whose callbacks
 * call the presenter, and each success callback closes the card.
 */
package com.zenlaza.dialog.userCardManager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.userCardManager.mvp.UserCardContract;
import com.zenlaza.dialog.userCardManager.mvp.UserCardPresenter;
import com.zenlaza.entity.NobleBarrageConfigEntity;
import com.zenlaza.entity.UserCardEntity;
import com.zenlaza.interfaces.USER_TYPE;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class UserCardDialog extends BaseDialog implements UserCardContract.View {

    private CircleImageView userAvatar;

    private ImageView userAvatarBg;

    private TextView tv_user_id;

    private ShadowLayout sl_manager;

    private TextView userName;

    private TextView tv_user_ip;

    private View view_line;

    private ImageView main_mine_level_flag;

    private ImageView iv_manager_flag;

    private ChatContent chatContent;
    private String cid;
    private String fengyuncid;
    /**
     * Last payload passed to showUserInfo. It is null until the presenter responds, and
     * showManagerDialog, setUserManager and the freeze callback all read it.
     */
    private UserCardEntity.DataDTO data;
    /**
     * Viewer's role, starting as UNKNOWN. showUserInfo only overwrites it when the operator auth
     * is non-empty, so an empty auth keeps the value it already had.
     */
    private USER_TYPE mType = USER_TYPE.UNKNOWN;

    private UserCardPresenter userCardPresenter;

    /**
     * The values travel in the arguments bundle and are read back in convertView; ChatContent goes
     * in as a Serializable.
     */
    public static UserCardDialog newInstance(ChatContent chatContent, String cid, String fengyuncid) {
        UserCardDialog dialog = new UserCardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatContent", chatContent);
        bundle.putString("cid", cid);
        bundle.putString("fengyuncid", fengyuncid);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // getArguments is dereferenced directly, so the dialog must be created through newInstance
        // for these reads to find a bundle.
        chatContent = (ChatContent) getArguments().getSerializable("chatContent");
        cid = getArguments().getString("cid");
        fengyuncid = getArguments().getString("fengyuncid");
        // The presenter must exist before initData runs, because initData calls it straight away.
        userCardPresenter = new UserCardPresenter(this);
        // Views are bound before the request is sent, because showUserInfo writes into these
        // fields when the presenter answers.
        initView(holder);

        initData();
    }

    private void initData() {
        // Requests the card for the chat entry's sender uid within room cid, passing along the
        // entry's IP as well.
        userCardPresenter.getUserInfo(chatContent.getUid(), cid,chatContent.getIp());
    }

    private void initView(ViewHolder holder) {
        holder.setOnClickListener(R.id.iv_close, v -> {
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.setOnClickListener(R.id.iv_close, v -> {
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        userAvatar = holder.getView(R.id.civ_user_avatar);
        iv_manager_flag = holder.getView(R.id.iv_manager_flag);
        userAvatarBg = holder.getView(R.id.main_mine_user_avatar_bg);
        userName = holder.getView(R.id.main_mine_user_name);
        main_mine_level_flag = holder.getView(R.id.main_mine_level_flag);
        tv_user_id = holder.getView(R.id.tv_user_id);
        tv_user_ip = holder.getView(R.id.tv_user_ip);
        view_line = holder.getView(R.id.view_line);
        sl_manager = holder.getView(R.id.sl_manager);
        // The manage button opens the role-specific action menu. showUserInfo controls its
        // visibility, so it can only be tapped after data and mType are set.
        sl_manager.setOnClickListener(view -> {
            showManagerDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * The position of each label becomes the id passed to managerPositionClick, so the order of
     * the adds must match the nested switch below. For example, for SUPER_MANAGER index 2 is the
     * site-wide mute and index 3 opens the freeze menu. USER and UNKNOWN add nothing, which would
     * give an empty sheet.
     */
    private void showManagerDialog() {
        ArrayList<String> list = new ArrayList<>();
        switch (mType) {
            case MANAGER:
                list.add("房间禁言");
                break;
            case ANCHOR:
                list.add("房间禁言");
                // The second entry toggles: it offers to appoint when the target's auth is not
                // "am" and to revoke when it is, matching the branch taken in setUserManager.
                list.add(!TextUtils.equals(data.getAuth(), "am") ? "设为房管" : "取消房管");
                break;
            case SUPER_MANAGER:
                list.add("房间禁言");
                list.add(!TextUtils.equals(data.getAuth(), "am") ? "设为房管" : "取消房管");
                list.add("全站禁言");
                list.add("冻结用户");
                break;
        }

        UserCardManagerDialog.newInstance(list, "管理")
                .setUserManagerListener(new UserCardManagerDialog.UserManagerListener() {
                    @Override
                    public void managerPositionClick(UserCardManagerDialog managerDialog, int id) {

                        // Dispatches on the same mType used to build the list, so an id always
                        // refers to the label shown at that position.
                        switch (mType) {
                            case MANAGER:
                                switch (id) {
                                    case 0://直播间禁言
                                        showForBidDialog(false);
                                        break;
                                }
                                break;
                            case ANCHOR:
                                switch (id) {
                                    case 0://直播间禁言
                                        showForBidDialog(false);
                                        break;
                                    case 1: //直播间操作房管
                                        setUserManager();
                                        break;
                                }
                                break;
                            case SUPER_MANAGER:
                                switch (id) {
                                    case 0://直播间禁言
                                        showForBidDialog(false);
                                        break;
                                    case 1: //直播间操作房管
                                        setUserManager();
                                        break;
                                    case 2: //全站禁言
                                        showForBidDialog(true);
                                        break;
                                    case 3: //用户冻结
                                        showFreezeDialog();
                                        break;
                                }
                                break;
                        }

                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.BottomDialogAnimation)
                .show(getChildFragmentManager());
    }

    /**
     * Position 0 sends "frozen" and any other position sends "gift", together with a fixed reason
     * string, for the target uid in room cid.
     */
    private void showFreezeDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add("账户冻结");
        list.add("送礼冻结");
        UserCardManagerDialog.newInstance(list, "冻结")
                .setUserManagerListener(new UserCardManagerDialog.UserManagerListener() {
                    @Override
                    public void managerPositionClick(UserCardManagerDialog managerDialog, int id) {
                        userCardPresenter.freeze(data.getUid(),
                                cid,
                                id==0?"frozen":"gift","Android默认");
                    }
                })
                .setShowBottom(true)
                .setAnimStyle(R.style.BottomDialogAnimation)
                .show(getChildFragmentManager());
    }

    /**
     * Uses the same "am" test as the menu label, so the action always matches the text the viewer
     * tapped.
     */
    private void setUserManager() {
        if (TextUtils.equals(data.getAuth(), "am")) {
            userCardPresenter.delRoomManager(data.getUid(), cid);
        } else {
            userCardPresenter.addRoomManager(data.getUid(), cid);
        }
    }

    /**
     * isAll selects the sheet title and is forwarded with the chosen forever flag, duration and
     * reason. Both room ids and the chat entry are sent with it, so the presenter can identify the
     * message and the room.
     */
    private void showForBidDialog(boolean isAll) {
        UserForBindManagerDialog.newInstance(mType,
                isAll ? "全站禁言设置" : "禁言设置")
                .setUserForBindListener((isForever, times, reason) -> userCardPresenter.forbidUser(cid, fengyuncid, chatContent,isForever,isAll, times, reason))
                .setShowBottom(true)
                .setAnimStyle(R.style.BottomDialogAnimation)
                .show(getChildFragmentManager());
    }

    @Override
    public void showUserInfo(UserCardEntity.DataDTO data) {
        this.data = data;
        // Maps the operator's auth code to a role: "ro" is ANCHOR, "am" MANAGER, "fy"
        // SUPER_MANAGER, "no" USER, and any other non-empty code UNKNOWN.
        if (!TextUtils.isEmpty(data.getOperatorAuth())) {
            //操作者
            switch (data.getOperatorAuth()) {
                case "ro": //主播
                    mType = USER_TYPE.ANCHOR;
                    break;
                case "am":
                    //房管身份
                    mType = USER_TYPE.MANAGER;
                    break;
                case "fy":
                    //超管身份
                    mType = USER_TYPE.SUPER_MANAGER;
                    break;
                case "no":
                    //普通用户
                    mType = USER_TYPE.USER;
                    break;
                default:
                    mType = USER_TYPE.UNKNOWN;
                    break;
            }
        }
        // Only super managers see the user id row and its divider.
        switch (mType) {
            case SUPER_MANAGER:
                tv_user_id.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                break;
            default:
                tv_user_id.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                break;
        }

        //被操作者
        if (TextUtils.equals(data.getAuth(), "ro")) {
            //主播
            iv_manager_flag.setVisibility(View.GONE);
        } else if (TextUtils.equals(data.getAuth(), "fy")) {
            //超管
            iv_manager_flag.setVisibility(View.VISIBLE);
            // Target badge: super managers and room managers get distinct icons, while anchors and
            // every other auth code hide the badge.
            iv_manager_flag.setImageResource(R.drawable.icon_tag_super_room_manager);
        } else if (TextUtils.equals(data.getAuth(), "am")) {
            //房管
            iv_manager_flag.setVisibility(View.VISIBLE);
            iv_manager_flag.setImageResource(R.drawable.icon_tag_room_manager);
        } else {
            iv_manager_flag.setVisibility(View.GONE);
        }

        // Manage button rules. An anchor can act on anyone except anchors and super managers. A
        // room manager additionally cannot act on other room managers. A super manager cannot act
        // on anchors or other super managers. Any other viewer never sees the button.
        if (mType == USER_TYPE.ANCHOR) {
            //主播
            if (TextUtils.equals(data.getAuth(), "ro")) {
                sl_manager.setVisibility(View.GONE);
            } else if (TextUtils.equals(data.getAuth(), "fy")) {
                sl_manager.setVisibility(View.GONE);
            } else {
                sl_manager.setVisibility(View.VISIBLE);
            }
        } else if (mType == USER_TYPE.MANAGER) {
            //房管
            if (TextUtils.equals(data.getAuth(), "ro")) {
                sl_manager.setVisibility(View.GONE);
            } else if (TextUtils.equals(data.getAuth(), "fy")) {
                sl_manager.setVisibility(View.GONE);
            } else if (TextUtils.equals(data.getAuth(), "am")) {
                sl_manager.setVisibility(View.GONE);
            } else {
                sl_manager.setVisibility(View.VISIBLE);
            }
        } else if (mType == USER_TYPE.SUPER_MANAGER) {
            //超管
            if (TextUtils.equals(data.getAuth(), "ro")) {
                sl_manager.setVisibility(View.GONE);
            } else if (TextUtils.equals(data.getAuth(), "fy")) {
                sl_manager.setVisibility(View.GONE);
            } else {
                sl_manager.setVisibility(View.VISIBLE);
            }
        } else {
            sl_manager.setVisibility(View.GONE);
        }


        // The noble frame appears only for a VIP level above zero, loaded from the barrage config
        // for that level with a default drawable as fallback. At level 0 or below the view is
        // INVISIBLE, so its space stays reserved.
        if (data.getVipLevel() > 0) {
            userAvatarBg.setVisibility(View.VISIBLE);
            NobleBarrageConfigEntity.DataBean nobleConfig = BarrageUtil.instance().getBarrageConfig(data.getVipLevel());
            ImageLoaderUtil.loadCacheImg(userAvatarBg, nobleConfig.getAvatarFrame(), R.drawable.noble_open_danmu_defualt_icon_bg);
        } else {
            userAvatarBg.setVisibility(View.INVISIBLE);
        }
        ImageLoaderUtil.loadCacheImg(userAvatar, data.getFigureurl(), R.drawable.avatar_default);
        userName.setText(data.getUname());
        // An empty uid or area leaves the view's existing text untouched.
        if (!TextUtils.isEmpty(data.getUid())) {
            tv_user_id.setText(data.getUid());
        }
        if (!TextUtils.isEmpty(data.getArea())) {
            tv_user_ip.setText(data.getArea());
        }
        // A negative level hides the badge. Otherwise the level is clamped to 1..50: 0 becomes 1,
        // 37 stays 37 and 73 becomes 50. The drawable is then found by name, for example
        // icon_tag_user_level_37.
        if (data.getLevel() < 0) {
            main_mine_level_flag.setVisibility(View.GONE);
        } else {
            main_mine_level_flag.setVisibility(View.VISIBLE);
            int level = 1;
            if (data.getLevel() > 0) {//0以上
                level = data.getLevel() > 50 ? 50 : data.getLevel();
            }
            // Without a context the resource lookup below cannot run, so the method returns after
            // making the badge visible.
            if (getContext() == null) return;
            // getIdentifier resolves the drawable by name at runtime, so every level from 1 to 50
            // needs a drawable with that name in the package.
            Drawable drawable = getContext().getResources().getDrawable(getContext().getResources().getIdentifier("icon_tag_user_level_" + level, "drawable", getContext().getPackageName()));
            main_mine_level_flag.setImageDrawable(drawable);
        }
    }

    /**
     * Each success callback closes the card with dismissAllowingStateLoss, which does not throw if
     * the host state has already been saved. forbidUserSuccess closes without a toast.
     */
    @Override
    public void delRoomManagerSuccess() {
        ToastUtils.showShort("取消房管成功！");
        dismissAllowingStateLoss();
    }

    @Override
    public void addRoomManagerSuccess() {
        ToastUtils.showShort("添加房管成功！");
        dismissAllowingStateLoss();
    }

    @Override
    public void freezeSuccess() {
        ToastUtils.showShort("冻结成功！");
        dismissAllowingStateLoss();
    }

    @Override
    public void forbidUserSuccess() {
        dismissAllowingStateLoss();
    }


    @Override
    public int setUpLayoutId() {
        // Supplies the layout that BaseDialog inflates; every holder id used in initView comes
        // from it.
        return R.layout.dialog_user_card;
    }
}
