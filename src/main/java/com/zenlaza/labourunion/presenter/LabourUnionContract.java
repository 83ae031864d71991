package com.zenlaza.labourunion.presenter;

import com.zenlaza.labourunion.module.LabourUnionEntity;

import java.util.List;

/**
 * Pairs the view callbacks with the presenter actions of the labour union screen.
 */
public class LabourUnionContract {


    /**
     * Every callback has an empty default, so a view overrides only the ones its screen uses. A
     * null argument to the first three means the load failed or returned nothing.
     */
    public interface View {
        /**
         * 数据消息
         *
         * @param data 当前数据
         */
        default void labourUnionMessage(List<LabourUnionEntity> data) {
        }

        ;

        /**
         * 公会内部协议
         *
         * @param msg 协议内容
         */
        default void labourUnionRule(String msg) {
        }
        ;

        /**
         * 公会信息
         *
         * @param msg 主播或者主持人的名字或者代号
         */
        default void labourUnionInfo(String msg, String superiorsId) {
        }

        ;

        /**
         * 当前请求同意
         *
         * @param msg 提示
         */
        default void optionAgree(String msg) {
        }

        ;

        /**
         * 当前请求拒绝
         *
         * @param msg 提示
         */
        default void optionRefuse(String msg) {
        }

        ;

        /**
         * 当前请求操作失败
         *
         * @param msg 当前失败的原因
         */
        default void optionFailed(String msg) {
        }

        ;

        /**
         * 查询请求成功
         *
         * @param brokerName 大sir名称
         */
        default void searchSuccess(String brokerName) {
        }

        ;

        /**
         * 查询请求失败
         *
         * @param msg 失败提示信息
         */
        default void searchFailed(String msg) {
        }

        ;

        /**
         * 加入公会成功
         *
         * @param msg 加入公会成功后提示信息
         */
        default void joinSuccess(String msg) {
        }

        ;

        /**
         * 加入公会失败
         *
         * @param msg 加入公会提示信息
         */
        default void joinFailed(String msg) {
        }

        ;

        /**
         * 退出公会成功
         *
         * @param msg 退出公会成功后提示信息
         */
        default void quitSuccess(String msg) {
        }

        ;

        /**
         * 退出公会失败
         *
         * @param msg 退出公会提示信息
         */
        default void quitFailed(String msg) {
        }

        ;
    }

    /**
     * Package-private; only classes in this package can refer to the presenter through this
     * interface.
     */
    interface Presenter {
        /**
         * 大sir获取申请列表
         */
        default void getBrokerInfoMessage() {
        }
        ;

        /**
         * 主播获取申请列表
         */
        default void getBigCustomerInfoMessage() {
        }
        ;

        /**
         * 主播申请操作
         *
         * @param id        操作id
         * @param isConsent 是否同意
         */
        default void bigCustomerOption(int id, boolean isConsent) {
        }
        ;

        /**
         * 大sir申请操作
         *
         * @param id        操作id
         * @param isConsent 是否同意
         */
        default void brokerOption(int id, boolean isConsent) {
        }
        ;

        /**
         * 主播搜索本会会长
         *
         * @param uid 会长id
         */
        default void bigCustomerSearch(String uid) {
        }
        ;

        /**
         * 大sir搜索本会大sir
         *
         * @param uid 大sir	id
         */
        default void brokerSearch(String uid) {
        }
        ;

        /**
         * 主播加入公会
         * @param superiorsId 会长id
         */
        default void bigCustomerJoin(String superiorsId){};
        /**
         * 大Sir加入公会
         * @param superiorsId 会长id
         */
        default void brokerJoin(String superiorsId){};
        /**
         * 大主播退出公会
         * @param superiorsId 会长id
         */
        default void bigCustomerQuit(String superiorsId){};
        /**
         * 大Sir退出公会
         * @param superiorsId 会长id
         */
        default void brokerQuit(String superiorsId){};

    }
}
