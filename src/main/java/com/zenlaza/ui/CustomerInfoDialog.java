/*
 * Shows a list of contacts fetched from the server and lets the user copy a contact's id. onCreate
 * builds a borderless, full-width window, and initView attaches the list adapter before starting
 * the request. getCustomers runs the request on the io scheduler and handles the result on the
 * main thread, turning a JSON array into CustomerInfoEntity objects that are handed to the
 * adapter. Tapping a row copies its id to the clipboard and shows a toast; the close icon
 * dismisses the dialog.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseSelectableAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.entity.CustomerInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.UIUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class CustomerInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for clipboard access and toasts in the row click handler.
     */
    Context mContext;
    CustomerItemInfoAdapter customerItemInfoAdapter;

    public CustomerInfoDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomerInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView, because Android only accepts window features before
        // content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        setContentView(R.layout.dialog_customer_info_layout);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);   //设置宽高
        // Touches outside the dialog do not close it; the close icon does.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.dialog_recyclerview);
        ImageView closeIcon = findViewById(R.id.dialog_close_iv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The field is assigned before getCustomers runs, because the response callback binds data
        // into it.
        recyclerView.setAdapter(customerItemInfoAdapter = new CustomerItemInfoAdapter());
        closeIcon.setOnClickListener(this);
        getCustomers();
    }

    private void getCustomers() {
        // The request runs on the io scheduler while onNext runs on the main thread, so updating
        // the adapter there is allowed.
        RetrofitHttpManager.getInstance()
                .httpInterface
                .getCustomers("rechargecontact")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // A missing response or body leaves the list empty. Failures here and in
                        // onError are not shown to the user.
                        if (null == responseBodyResponse || null == responseBodyResponse.body()) return;
                        try {
                            // The body can be read only once, so it is kept as a string.
                            String resultString = responseBodyResponse.body().string();
                            if (TextUtils.isEmpty(resultString)) return;
                            JSONArray jsonArray = new JSONArray(resultString);
                            if (jsonArray.length() <= 0) return;
                            Gson gson = new Gson();
                            List<CustomerInfoEntity> customerInfoEntities = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each element is serialised again and mapped by Gson. An element
                                // that is not a JSON object throws, and the catch below then drops
                                // the whole list.
                                customerInfoEntities.add(gson.fromJson(jsonObject.toString(), CustomerInfoEntity.class));
                            }
                            if (customerInfoEntities.isEmpty()) return;
                            // The adapter receives the list only when at least one entry was
                            // parsed.
                            customerItemInfoAdapter.bindData(true, customerInfoEntities);
                        } catch (Exception e) {
                            e.printStackTrace();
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


    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener; the tracking call runs after the
        // dismiss check.
        if (v.getId() == R.id.dialog_close_iv) dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    class CustomerItemInfoAdapter extends BaseSelectableAdapter<CustomerInfoEntity> {

        @Override
        public int bindView(int viewType) {
            return R.layout.item_customer_info_layout;
        }

        @Override
        public void onBindHolder(BaseViewHolder holder, CustomerInfoEntity customerInfoEntity, int position) {
            // The photo loads asynchronously from figurl, while the id and nickname are set
            // directly.
            CircleImageView customerIcon = holder.obtainView(R.id.customer_photo_iv);
            TextView customerId = holder.obtainView(R.id.customer_id_tv);
            TextView customerNickname = holder.obtainView(R.id.customer_nickname_tv);
            Glide.with(customerIcon.getContext())
                    .load(Uri.parse(customerInfoEntity.figurl))
                    .into(customerIcon);
            customerId.setText(customerInfoEntity.id);
            customerNickname.setText(customerInfoEntity.nickname);
            holder.obtainView(R.id.root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies this row's id under the label wxId, replacing whatever was on the
                    // clipboard, then confirms with a toast.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("wxId", customerInfoEntity.id);
                    clipboard.setPrimaryClip(clip);
                    UIUtils.showToast(mContext, "客服微信号已复制至剪贴板");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
