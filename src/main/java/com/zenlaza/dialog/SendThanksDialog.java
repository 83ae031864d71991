/*
 * Shows a dialog with a list and a send button for thanking gift senders. convertView sets up the
 * list adapter and the click handlers, then requests the gift list for the current account id. The
 * send button posts a thanks request and dismisses the dialog only when the server answers with
 * code 0. The close button dismisses it right away.
 */
package com.zenlaza.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.GiftUnThanksListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

public class SendThanksDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Row adapter created in convertView; it binds String items to the item_send_thanks layout.
     */
    private BaseQuickAdapter baseQuickAdapter;

    public static SendThanksDialog newInstance() {
        return new SendThanksDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_send_thanks;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_send_thanks){

            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                // Each row sets only the name colour; the item text itself is not bound here.
                holder.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_333333));

            }
        };
        recyclerView.setAdapter(baseQuickAdapter);


        holder.setOnClickListener(R.id.iv_close, this);
        holder.setOnClickListener(R.id.sl_send, this);

        // The request starts only after the adapter and listeners are in place.
        getSendBeerList();
    }

    /**
     * Requests the gift list for the logged-in user id from AccountUtil through the shared
     * Retrofit manager. A failed request shows the generic retry toast.
     */
    private void getSendBeerList() {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.GiftUnThanksList(0,AccountUtil.instance().getU_id()),
                new DisposableObserver<GiftUnThanksListEntity>() {

                    @Override
                    public void onNext(GiftUnThanksListEntity entity) {
                        entity.getCode();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getContext(), "请求错误，请稍后重试");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler. Any other id falls through the switch and is only
        // tracked.
        switch (v.getId()){
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.sl_send:
                sendThanks();
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posts a thanks request with no arguments. A null body shows the generic error, and code 0
     * shows the success string and closes the dialog. Any other code shows the server's message
     * while the dialog stays open.
     */
    private void sendThanks() {

        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.SendThanks(),
                new DisposableObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity data) {
                        if(data == null) {
                            UIUtils.showToast(getContext(), "请求错误，请稍后重试");
                            return;
                        }
                        if(data.getCode() == 0) {
                            UIUtils.showToast(getContext(), getString(R.string.thanks_send_success));
                            dismissAllowingStateLoss();
                        } else {
                            UIUtils.showToast(getContext(), data.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                       UIUtils.showToast(getContext(), "请求错误，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
