/*
 * Fetches a channel's red packet schedule and a packet's join state over HTTP and hands them to
 * the bound view. Before delivering the schedule, it turns each packet's absolute start and end
 * times into countDown and openCountDown in milliseconds. The view runs these timers back to back.
 * Responses are forwarded only when the view is still attached and the code is 0, and errors are
 * dropped.
 */
package com.zenlaza.player.redpacket;

import com.zenlaza.entity.RedPacketCheck;
import com.zenlaza.entity.RedPacketDTO;
import com.zenlaza.entity.RedPacketLiveList;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class RedPacketPresenter extends BasePresenter<RedPacketContract.View> implements RedPacketContract.Presenter {

    public RedPacketPresenter(RedPacketContract.View view) {
        super(view);
    }


    /**
     * The head is timed from the server's current time. Each later packet's countDown is the gap
     * after the previous packet's end, because its timer only starts once the previous open window
     * has run out. For example, with current at 1000 and a head from 5000 to 65000, the head gets
     * countDown 4000 and openCountDown 60000. A second packet from 125000 to 185000 then gets
     * countDown 60000 and openCountDown 60000.
     */
    @Override
    public void getRedPacketList(String channelId, boolean isFirst) {
        DisposableObserver<RedPacketLiveList> disposableObserver = new DisposableObserver<RedPacketLiveList>() {
            @Override
            public void onNext(RedPacketLiveList redPacketLiveList) {
                if (!isViewAttached()) {
                    return;
                }
                if (redPacketLiveList.getCode() == 0 && redPacketLiveList.getData() != null && redPacketLiveList.getData().getList() != null && !redPacketLiveList.getData().getList().isEmpty()) {
                    for (int i = 0; i < redPacketLiveList.getData().getList().size(); i++) {
                        RedPacketDTO dto = redPacketLiveList.getData().getList().get(i);
                        if (i == 0) {
                            if (dto.getStartTimeMillis() > redPacketLiveList.getData().getCurrent()) {
                                long countDown = dto.getStartTimeMillis() - redPacketLiveList.getData().getCurrent();

                                dto.setCountDown(countDown);
                                dto.setOpenCountDown(dto.getEndTimeMillis() - dto.getStartTimeMillis());

                            } else if (dto.getEndTimeMillis() > redPacketLiveList.getData().getCurrent()) {
                                long openCountDown = dto.getEndTimeMillis() - redPacketLiveList.getData().getCurrent();

                                dto.setCountDown(0);
                                dto.setOpenCountDown(openCountDown);
                            } else {
                                // The head has already ended, so both values are zero.
                                dto.setCountDown(0);
                                dto.setOpenCountDown(0);
                            }
                        } else {
                            RedPacketDTO lastDto = redPacketLiveList.getData().getList().get(i - 1);

                            long countDown = dto.getStartTimeMillis() - lastDto.getEndTimeMillis();

                            dto.setCountDown(countDown);
                            dto.setOpenCountDown(dto.getEndTimeMillis() - dto.getStartTimeMillis());
                        }
                    }
                    getView().showRedPacketList(redPacketLiveList.getData().getList(), isFirst, true);
                }

            }

            // A failed request leaves the current display unchanged.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.redPacketLiveList(channelId), disposableObserver);
    }

    /**
     * isClick and isFirst pass through to showRedPacketCheck, which uses them to decide whether a
     * dialog opens.
     */
    @Override
    public void redPacketCheck(String redPacketId, boolean isClick, boolean isFirst) {
        DisposableObserver<RedPacketCheck> disposableObserver = new DisposableObserver<RedPacketCheck>() {
            @Override
            public void onNext(RedPacketCheck redPacketCheck) {
                if (!isViewAttached()) {
                    return;
                }
                if (redPacketCheck.getCode() == 0) {

                    getView().showRedPacketCheck(redPacketCheck, isClick, isFirst);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.redPacketCheck(redPacketId), disposableObserver);

    }
}
