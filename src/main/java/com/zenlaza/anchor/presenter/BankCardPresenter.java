/*
 * Sends the bank card find, bind, update and delete requests and turns each reply into view
 * callbacks. Every request runs on the io scheduler and delivers on the Android main thread, where
 * onNext hands the raw Response to parseData. parseData checks the reply layer by layer, reports
 * any failure to the view itself and stores the decoded model in mBankCardInfo, so callers act
 * only when it returns true and then read that shared field. Transport errors reach onError
 * instead and become a fail result carrying the throwable's message. Every view call is guarded by
 * isViewAttached, so replies arriving after detachView are dropped.
 */
package com.zenlaza.anchor.presenter;

import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.anchor.module.BankCardInfoModel;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.StringUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class BankCardPresenter  extends BasePresenter<BankCardContract.View>
        implements BankCardContract.Presenter {

    /**
     * Overwritten by each parseData decode, failed ones included, so callers read it only straight
     * after parseData returns true.
     */
    private BankCardInfoModel mBankCardInfo;

    public BankCardPresenter(BankCardContract.View view) {
        super(view);
    }

    /**
     * 获取银行卡信息
     */
    @Override
    public void getBankCardInfo(String uid) {

        // The leading string selects the server action, here find; the other methods pass bind,
        // update and delete.
        RetrofitHttpManager.getInstance().httpInterface.getBankCardInfo("find", uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override public void onSubscribe(Disposable disposable) {

                    }

                    // parseData has already reported any failure to the view, so a false result
                    // needs no further handling here.
                    @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                        boolean parseData = parseData(responseBodyResponse);
                        if (parseData) {
                            // A reply that passes parseData but has no bank card object means no
                            // card is bound, which the view receives as a pair of nulls.
                            if (mBankCardInfo.getData().getBankCard() != null) {
                                // 已添加银行卡
                                if (isViewAttached()) {
                                    getView().GetBankCardSuccess(mBankCardInfo.getData()
                                            .getBankCard()
                                            .getId(), mBankCardInfo.getData()
                                            .getBankCard()
                                            .getBankCardNo());
                                }
                            }
                            else {
                                if (isViewAttached()) {
                                    getView().GetBankCardSuccess(null, null);
                                }
                            }
                        }
                    }

                    // Network or conversion failures land here rather than in parseData; the view
                    // gets the fail code and the throwable's message prefixed with Request Error.
                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL,
                                    "Request Error: " + e.getMessage());
                        }
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * 添加银行卡
     */
    @Override
    public void addBankCard(String uid,
            String name,
            String cardNo,
            String idCardNo,
            String phone) {

        RetrofitHttpManager.getInstance().httpInterface.addBankCard("bind",
                uid, name, cardNo, idCardNo, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override public void onSubscribe(Disposable disposable) {

                    }

                    // For bind, passing parseData is enough; the card data in the reply is not
                    // read.
                    @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                        boolean parseData = parseData(responseBodyResponse);
                        if (parseData) {
                            if (isViewAttached()) {
                                getView().OnBankCardResult(BankCardContract.RES_CODE_SUCCESS,
                                        ZYTVApplication.instance.getString(
                                                R.string.bank_card_add_success));
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL,
                                    "Request Error: " + e.getMessage());
                        }
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * 更新银行卡
     */
    @Override
    public void updateBankCard(String uid,
            String bankCardId,
            String name,
            String cardNo,
            String idCardNo,
            String phone) {

        RetrofitHttpManager.getInstance().httpInterface.updateBankCard("update",
                uid, bankCardId, name, cardNo, idCardNo, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override public void onSubscribe(Disposable disposable) {

                    }

                    @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                        boolean parseData = parseData(responseBodyResponse);
                        if (parseData) {
                            if (isViewAttached()) {
                                getView().OnBankCardResult(BankCardContract.RES_CODE_SUCCESS,
                                        ZYTVApplication.instance.getString(
                                                R.string.bank_card_update_success));
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL,
                                    "Request Error: " + e.getMessage());
                        }
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * 删除银行卡
     */
    @Override
    public void deleteBankCard(String uid,
            String bankCardId,
            String idNo) {

        RetrofitHttpManager.getInstance().httpInterface.deleteBankCard("delete",
                uid, bankCardId, idNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override public void onSubscribe(Disposable disposable) {

                    }

                    @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                        boolean parseData = parseData(responseBodyResponse);
                        if (parseData) {
                            if (isViewAttached()) {
                                getView().OnBankCardResult(BankCardContract.RES_CODE_SUCCESS,
                                        ZYTVApplication.instance.getString(
                                                R.string.bank_card_delete_success));

                                // After the success message the view is also told that no card
                                // remains, so a screen showing the card can clear it.
                                getView().GetBankCardSuccess(null, null);
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL,
                                    "Request Error: " + e.getMessage());
                        }
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Returns true only when the reply decodes into a BankCardInfoModel whose outer code is 0 and
     * whose data code equals 0000; each failing branch sends one fail result to the view before
     * returning false.
     */
    private boolean parseData(Response<ResponseBody> response) {
        if (response == null) {
            if (isViewAttached()) {
                getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, "Request Error. Please Retry.");
            }
            return false;
        }
        // Retrofit leaves body null for non-2xx replies; the error body is then read as JSON and
        // its message field shown, or an empty string if that field is absent.
        if (response.body() == null) {
            if (response.errorBody() != null) {
                try {
                    String error_msg = response.errorBody().string();
                    JSONObject json = new JSONObject(error_msg);
                    String message = json.optString("message");
                    if (isViewAttached()) {
                        getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, message);
                    }
                } catch (Exception e) {
                    if (isViewAttached()) {
                        getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, "Request Error. Please Retry.");
                    }
                    return false;
                }
            }
            else {
                if (isViewAttached()) {
                    getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, "Request Error. Please Retry.");
                }
            }
            // Also reached after the parsed error message was sent, so a null body is always a
            // failure.
            return false;
        }
        try {
            // string() consumes the body, so it is read once and the text kept for Gson.
            String bookJsonData = response.body().string();
            Gson gson = new Gson();
            mBankCardInfo = gson.fromJson(bookJsonData, BankCardInfoModel.class);
            // Gson returns null for an empty body rather than throwing.
            if (mBankCardInfo == null) {
                if (isViewAttached()) {
                    getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, "Request Error. Please Retry.");
                }
                return false;
            }
            // There are two status layers: the outer code must be 0, then the data code must be
            // 0000, and each layer carries its own message for the view.
            if (mBankCardInfo.getCode() != 0) {
                if (isViewAttached()) {
                    getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, mBankCardInfo.getMsg());
                }
                return false;
            }
            // A missing data object throws a NullPointerException here, which the catch below
            // turns into the generic message.
            if (!StringUtil.isEquals(mBankCardInfo.getData().getCode(), "0000")) {
                if (isViewAttached()) {
                    getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, mBankCardInfo.getData().getMessage());
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().OnBankCardResult(BankCardContract.RES_CODE_FAIL, "Request Error. Please Retry.");
            }
            return false;
        }
    }
}
