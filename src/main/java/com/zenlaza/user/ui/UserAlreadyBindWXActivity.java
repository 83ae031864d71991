/*
 * Hosts a two-page ViewPager for an account whose WX binding is already set. Page 0 is the view
 * built by UserAlreadyBindWXProxy and page 1 the view built by UserUnBindWXProxy, each given its
 * own UnBindWXListener. The first proxy's next(), or a RESULT_OK from the fill-info screen, moves
 * the pager to page 1, and the second proxy's unBindWX sends the unbind request. Back on page 1
 * returns to page 0 instead of leaving. A successful unbind clears the stored WX open id, calls
 * AccountUtil.sendMsgUpdateUserInfo and closes the screen.
 */
package com.zenlaza.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 已经绑定微信的页面
 */

public class UserAlreadyBindWXActivity extends ZYTVBaseActivity {

    /**
     * UserAlreadyBindWXProxy passes this code when it starts FillUserInfoActivity from this
     * activity. onActivityResult here matches it before moving to page 1.
     */
    public final static int REQUEST_CODE_FILL_INFO = 1001;

    private ViewPager viewPager;

    private UserBindWXPagerAdapter adapter;

    private UserAlreadyBindWXProxy userAlreadyBindWXProxy;
    private UserUnBindWXProxy userUnBindWXProxy;

    /**
     * Shared by both proxies. Each implementation below acts on one method only: next() for page 0
     * and unBindWX for page 1.
     */
    public interface UnBindWXListener {
        void unBindWX(String mobile, String code);
        void next();
    }

    /**
     * Kept in step with the pager by onPageSelected and read by onBackPressed.
     */
    private int curremtPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_already_bind_wx_activity;
    }

    public static void launch(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent(context, UserAlreadyBindWXActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleBarUtils(this)
                .setTitle(R.string.bind_wx_title)
                .setDefaultLeftImageListener();

        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        userAlreadyBindWXProxy = new UserAlreadyBindWXProxy(this, new UnBindWXListener() {
            @Override
            public void unBindWX(String mobile, String code) {

            }

            @Override
            public void next() {
                changePage(1);
            }
        });

        userUnBindWXProxy = new UserUnBindWXProxy(this, new UnBindWXListener() {
            @Override
            public void unBindWX(String mobile, String code) {
                // The two strings from the unbind page are forwarded unchanged as the first two
                // arguments of the unbind request.
                doUnbind(mobile, code);
            }

            @Override
            public void next() {

            }
        });

        adapter = new UserBindWXPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curremtPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * On the second page, Back returns to the first page; on the first page, default handling
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if(curremtPage == 1) {
            changePage(0);
        } else {
            super.onBackPressed();
        }
    }

    public void changePage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Runs only after a successful unbind. It clears the stored WX open id, calls
     * sendMsgUpdateUserInfo, then finishes this activity.
     */
    private void userLogout() {
        AccountUtil.instance().setOpenwxid(null);
        AccountUtil.instance().sendMsgUpdateUserInfo();
        finish();
    }

    /**
     * Sends the two strings from page 1 together with the bound phone number from AccountUtil. A
     * ret of 0 shows a success toast and calls userLogout; any other ret shows the server's desc.
     * Unreadable bodies and transport errors show the failure text.
     */
    private void doUnbind(String mUnionID, String mOpenID) {
        RetrofitHttpManager.getInstance().httpInterface
                .unbindWX(mUnionID, mOpenID, AccountUtil.instance().getUserBindPhoneNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> entResponse) {
                        if (entResponse != null) {
                            ResponseBody body = entResponse.body();
                            if (body != null) {
							    try {
                                    String response = body.string();
                                    JSONObject result = new JSONObject(response);
                                    // optInt returns 0 when ret is missing, so a reply without ret
                                    // takes the success branch.
                                    int ret = result.optInt("ret");
                                    if (ret != 0) {
                                        ToastUtil.showShort(UserAlreadyBindWXActivity.this, result.optString("desc"));
                                    } else {
                                        ToastUtil.showShort(UserAlreadyBindWXActivity.this, R.string.wx_unbind_success);
                                        userLogout();
                                    }
                                } catch (Exception e) {
                                    ToastUtil.showShort(UserAlreadyBindWXActivity.this, R.string.wx_unbind_fail);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(UserAlreadyBindWXActivity.this, R.string.wx_unbind_fail);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the fill-info screen advances to the unbind page; a
        // cancelled one leaves page 0 showing.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILL_INFO) {
            changePage(1);
        }
    }

    /**
     * Serves the two prebuilt proxy views instead of inflating new ones. The page key is the view
     * itself, which is why isViewFromObject compares by identity.
     */
    private class UserBindWXPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0:
                    view = userAlreadyBindWXProxy.getContentView();
                    break;

                case 1:
                    view = userUnBindWXProxy.getContentView();
                    break;

                // While getCount returns 2, positions other than 0 and 1 do not occur; this branch
                // falls back to the first view.
                default:
                    view = userAlreadyBindWXProxy.getContentView();
            }

            // Each proxy owns a single view, so the same instance is added here and removed again
            // in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = null;
            switch (position) {
                case 0:
                    view = userAlreadyBindWXProxy.getContentView();
                    break;

                case 1:
                    view = userUnBindWXProxy.getContentView();
                    break;

                default:
                    view = userAlreadyBindWXProxy.getContentView();
            }

            if(view != null)
                container.removeView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(userUnBindWXProxy != null) {
            userUnBindWXProxy.release();
        }
    }
}
