/*
 * Opens the user card and the moderation dialogs for a chat message in one room, named by mCid and
 * fengyuncid. showUsercontrolDialog opens the user card with the message and both room ids. The
 * moderation path starts from an operator dialog that branches to a mute-type dialog or a freeze
 * dialog. Confirming either one dismisses the operator dialog and sends the matching AccountUtil
 * request, which reports its result or error as a long toast.
 */
package com.zenlaza.player.live;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.dialog.userCardManager.UserCardDialog;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.OnUserForbid;
import com.zenlaza.ui.ForBidOperatorDialog;
import com.zenlaza.ui.ForBidOperatorFrozenDialog;
import com.zenlaza.ui.ForBidOperatorTypeDialog;
import com.zenlaza.utils.AccountUtil;

public class UserControlProxy {
    private FragmentActivity mActivity;
    private String mCid;
    private String fengyuncid;
    public UserControlProxy(FragmentActivity activity, String mCid, String fengyuncid) {
        this.mActivity = activity;
        this.mCid = mCid;
        this.fengyuncid = fengyuncid;
    }
    public void showUsercontrolDialog(ChatContent data){
        // Both room ids are passed along with the message so the card can act within this room.
        UserCardDialog.newInstance(data, mCid, fengyuncid).show(mActivity.getSupportFragmentManager());
    }
    /**
     * Kept as a field so closeDialog can dismiss the operator dialog once a sub-dialog has been
     * confirmed.
     */
    ForBidOperatorDialog mOperatorDialog;
    private void showSuperMangagerDialog(ChatContent data) {
        try {
            mOperatorDialog = new ForBidOperatorDialog(mActivity, data);
            // Touching outside does not close the dialog, so the operator must choose an action or
            // dismiss it explicitly.
            mOperatorDialog.setCanceledOnTouchOutside(false);
            mOperatorDialog.setOnUserForbid(new OnUserForbid<ChatContent>() {
                @Override
                public void userForbid(ChatContent data1, boolean isReforbid, long currentTimeSeconds) {
                    // The first argument is always true, and the operator dialog's re-forbid flag
                    // fills the type dialog's permanent slot.
                    showForBidTypeDialog(true, data1, isReforbid, currentTimeSeconds);
                }

                @Override
                public void userFrozen(ChatContent data1, String type) {
                    showForBidFrozenDialog(data1, type);
                }

                @Override
                public void userAddAuth(ChatContent data1) {

                }
            });
            mOperatorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showForBidFrozenDialog(ChatContent data, String type) {
        ForBidOperatorFrozenDialog forBidOperatorFrozenDialog = new ForBidOperatorFrozenDialog(mActivity, data, type);
        forBidOperatorFrozenDialog.setOnUserForbid(new OnUserForbid<ChatContent>() {
            @Override
            public void userFrozen(ChatContent data, String type) {
                // The operator dialog under this one is dismissed before the request starts.
                closeDialog();
                forbidFrozen(data, type);
            }
        });
        forBidOperatorFrozenDialog.show();
    }
    private void forbidFrozen(ChatContent data, String type) {
        // The request acts on the message author's uid, with the freeze type the user picked.
        AccountUtil.instance().forbidFrozen(data.getUid(), type, new OnJustFanCall<String>() {
            @Override
            public void done(String result) {
                ToastUtils.showLong(result);
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                ToastUtils.showLong(errorMessage);
            }
        });
    }
    private void showForBidTypeDialog(boolean isForbidChat, ChatContent data, boolean isPermanent, long currentTimeSeconds) {
        try {
            ForBidOperatorTypeDialog forBidOperatorTypeDialog = new ForBidOperatorTypeDialog(this.mActivity,isForbidChat,data,isPermanent,currentTimeSeconds);
            forBidOperatorTypeDialog.setOnUserForbid(new OnUserForbid<ChatContent>() {
                @Override
                public void userForbid(ChatContent data, boolean isForbidIp, boolean isPermanent, long time, String reason) {
                    // The operator dialog is closed first, then the mute request is sent with the
                    // user's choices.
                    closeDialog();
                    forbidUser(data, isForbidIp, isPermanent, time, reason);
                }
            });
            // Like the operator dialog, this one ignores touches outside it.
            forBidOperatorTypeDialog.setCanceledOnTouchOutside(false);
            forBidOperatorTypeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void closeDialog() {
        try {
            if (mOperatorDialog != null) {
                mOperatorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void forbidUser(ChatContent data, boolean isForbidIp, boolean forbidStatus, long time, String reason) {
        try {
            String uid = data.getUid();
            // Both uid and ip are always sent; the type flag decides which one becomes the key.
            String ip = data.getIp();
            //为true时按IP封禁，否则按聊天UID封禁
            String forbidType = isForbidIp ? "chatip" : "chatuid";
            // With isForbidIp true, for example, the key is the message's ip; otherwise it is the
            // sender's uid.
            String forbidKey = isForbidIp ? ip : uid;
            // The muted message's chat text is sent as the reference for the action.
            String refer = data.getChat();
            // forbidStatus carries the permanent choice from the type dialog, and time is sent
            // alongside it.
            AccountUtil.instance().userForbid(mCid, fengyuncid, uid, data.getNickName(), forbidStatus, forbidType
                    , forbidKey, refer, time, ip, reason, new OnJustFanCall<String>() {
                        @Override
                        public void done(String result) {
                            ToastUtils.showLong(result);
                        }

                        @Override
                        public void failed(int errorCode, String errorMessage) {
                            ToastUtils.showLong(errorMessage);
                        }
                    });
        } catch (Exception e) {
            // Any exception while reading the message fields is printed, and no request is sent.
            e.printStackTrace();
        }
    }
}
