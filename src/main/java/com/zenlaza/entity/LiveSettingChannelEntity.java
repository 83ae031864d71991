/*
 * Wraps the anchor's channel and push domain under data; callers reach them through
 * getData().getChannel() and getData().getPushDomain(), each null until set.
 */
package com.zenlaza.entity;

/**
 * The anchor's own channel and the push domain its stream code is appended to.
 */
public class LiveSettingChannelEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private LiveChannelDTO channel;
        /**
         * pushDomain is a plain String; this type joins it to nothing, so building a full push
         * address is left to the caller.
         */
        private String pushDomain;

        public LiveChannelDTO getChannel() {
            return channel;
        }

        public void setChannel(LiveChannelDTO channel) {
            this.channel = channel;
        }

        public String getPushDomain() {
            return pushDomain;
        }

        public void setPushDomain(String pushDomain) {
            this.pushDomain = pushDomain;
        }
    }
}
