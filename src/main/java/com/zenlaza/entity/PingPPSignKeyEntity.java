/*
 * Response wrapper whose data field holds a PingPPSignKey, a plain pair of signKey and version
 * strings with getters and setters and no other logic.
 */
package com.zenlaza.entity;

public class PingPPSignKeyEntity extends BaseEntity {

    private PingPPSignKey data;

    public PingPPSignKey getData() {
        return data;
    }

    public void setData(PingPPSignKey data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing PingPPSignKeyEntity.
     */
    public static class PingPPSignKey {

        private String signKey;
        private String version;

        public String getSignKey() {
            return signKey;
        }

        public void setSignKey(String signKey) {
            this.signKey = signKey;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

}
