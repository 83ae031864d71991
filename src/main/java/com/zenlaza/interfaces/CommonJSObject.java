/*
 * Exposes native actions to JavaScript in a WebView through @JavascriptInterface methods, so pages
 * can open app screens and read login data. Most navigation methods check login through
 * AccountUtil and send signed-out users to the phone login screen. Every method except
 * getDistinctId does nothing, or returns an empty string, when Utils.isActivityReady rejects the
 * owner. WebView invokes bridge methods on a background thread, so navigation is usually posted
 * with runOnUiThread, but openWallet and openUserCenter launch from the calling thread. The cookie
 * getters return an empty string while signed out.
 */
package com.zenlaza.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.ZYTVApplyAnchorActivity;
import com.zenlaza.activity.ZYTVGiftMyTaskActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.player.live.Utils;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.ZYTVPlayManager;

/**
 * 描    述：用于js调用native
 * 实现一个JavaScript对象并在wevView中添加
 * <p/>
 */

public class CommonJSObject {
    /**
     * The activity passed to the constructor: every launch starts from it, and runOnUiThread is
     * called on it.
     */
    private Activity owner;

    public CommonJSObject(Activity context) {
        owner = context;
    }


    /**
     * 任务中心
     */
    @JavascriptInterface
    public void onClickAction() {
        LogUtils.d("------------>onClickAction");
        // Login state is read on the JavaScript thread, before readiness is checked. Signed-in
        // users get the task activity and everyone else gets phone login.
        if (AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    owner.startActivity(new Intent(owner, ZYTVGiftMyTaskActivity.class));
                }
            });
        } else {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    ZYTVPhoneLoginActivity.launch(owner);
                }
            });
        }
    }

    /**
     * 申请成为主播
     */
    @JavascriptInterface
    public void onApplyAnchor() {
        // Follows the same pattern as onClickAction, but a signed-in user is sent to the anchor
        // application screen.
        if (AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    owner.startActivity(new Intent(owner, ZYTVApplyAnchorActivity.class));
                }
            });
        } else {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    ZYTVPhoneLoginActivity.launch(owner);
                }
            });
        }
    }

    /**
     * 打开直播间
     *
     * @param cid      当前直播间cid
     * @param fromPage 从哪个页面进入
     */
    @JavascriptInterface
    public void openRoom(String cid, final String fromPage) {
        LogUtils.d("------------>openRoom");
        if (!Utils.isActivityReady(owner)) {
            return;
        }
        owner.runOnUiThread(new Runnable() {
            public void run() {
                // Plays the channel with the fixed source tag from_yingchao_pag, whatever fromPage
                // holds.
                ZYTVPlayManager.playChannel(owner,cid,"from_yingchao_pag");
            }
        });
    }

    /**
     * 打开直播间
     *
     * @param cid      直播间id
     * @param fromPage 打开页面的id
     */
    @JavascriptInterface
    public void openLiveRoom(String cid, final String fromPage) {
        if (!Utils.isActivityReady(owner)) {
            return;
        }
        owner.runOnUiThread(new Runnable() {
            public void run() {
                // A null or empty fromPage falls back to from_yingchao_pag. For example,
                // openLiveRoom("123", "") plays channel 123 tagged from_yingchao_pag, while
                // ("123", "home") keeps home.
                String pageTmp = TextUtils.isEmpty(fromPage)?
                        "from_yingchao_pag" : fromPage;
                ZYTVPlayManager.playChannel(owner,cid,pageTmp);
            }
        });
    }

    /**
     * 获取用户cookie
     *
     * @param cookieName cookie名称
     * @return
     */
    @JavascriptInterface
    public String getCookie(String cookieName) {
        // Returns "" when the owner is not ready or no user is signed in. Otherwise it returns the
        // named cookie from ZYTVCookie.
        if (!Utils.isActivityReady(owner)) {
            return "";
        }
        boolean islogin = AccountUtil.instance().isUserLogin();
        if (islogin) {
            return ZYTVCookie.getCookie(cookieName);
        } else {
            return "";
        }

    }

    /**
     * Has no login or readiness check, so pages can read the id while signed out.
     */
    @JavascriptInterface
    public String getDistinctId() {
        return SensorsUtils.getInstance().getDistinctId();
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    public void userLogin() {
        // Already signed-in users are left where they are, and nothing is launched.
        boolean islogin = AccountUtil.instance().isUserLogin();
        if (!islogin) {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    ZYTVPhoneLoginActivity.launch(owner);
                }
            });
        }
    }

    /**
     * Applies the same guards as the named overload but returns the no-argument
     * ZYTVCookie.getCookie() result.
     */
    @JavascriptInterface
    public String getCookie() {

        if (!Utils.isActivityReady(owner)) {
            return "";
        }
        boolean islogin = AccountUtil.instance().isUserLogin();
        if (islogin) {
            return ZYTVCookie.getCookie();
        } else {
            return "";
        }

    }

    /**
     * 跳转到提现界面
     */
    @JavascriptInterface
    public void openWithdraw() {
        if (AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    // Anchor accounts stop here with a toast, so the isAnchorAccount flag passed
                    // on the next launch is false whenever it is reached.
                    if (AccountUtil.instance().isAnchorAccount()) {
                        ToastUtil.show(owner, R.string.anchor_no_withdraw_red_packet, 0);
                        return;
                    }
                    BalanceEntranceActivity.launch(owner, AccountUtil.instance().isAnchorAccount());
                }
            });
        } else {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    ZYTVPhoneLoginActivity.launch(owner);
                }
            });
        }
    }

    /**
     * 跳转到我的钱包
     */
    @JavascriptInterface
    public void openWallet() {
        if (AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            // Launched directly on the calling thread rather than through runOnUiThread.
            MyWalletActivity.launch(owner);
        } else {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    ZYTVPhoneLoginActivity.launch(owner);
                }
            });
        }
    }

    /**
     * 跳转到个人中心
     */
    @JavascriptInterface
    public void openUserCenter() {
        if (AccountUtil.instance().isUserLogin()) {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            // Opens the main activity with the page_index extra set to 1 instead of a dedicated
            // user-center screen.
            Intent intent = new Intent(owner, ZYTVMainActivity.class);
            intent.putExtra("page_index", 1);
            owner.startActivity(intent);
        } else {
            if (!Utils.isActivityReady(owner)) {
                return;
            }
            owner.runOnUiThread(new Runnable() {
                public void run() {
                    ZYTVPhoneLoginActivity.launch(owner);
                }
            });
        }
    }
}
