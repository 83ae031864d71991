/*
 * Holds a versioned set of host strings: a version number and description at the top and a nested
 * DomainBean carrying the individual addresses. Both the outer class and DomainBean implement
 * Serializable, so the whole object, nested bean included, can go through Java serialization.
 * Nothing here checks or combines the values.
 */
package com.zenlaza.entity;

import java.io.Serializable;

public class DomainConfigEntity implements Serializable {

    private int version;
    private String version_desc;
    /**
     * Null until setDomain is called, so code reading hosts through getDomain must check for null
     * first.
     */
    private DomainBean domain;

    public int getVersion() {
        return version;
    }

    /**
     * Plain int with no ordering checks; comparing versions is left to the caller.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public DomainBean getDomain() {
        return domain;
    }

    public void setDomain(DomainBean domain) {
        this.domain = domain;
    }

    /**
     * Static nested, so it holds no reference to an outer instance and can be created and
     * serialized on its own.
     */
    public static class DomainBean implements Serializable {
        private String primary;
        private String im;
        private String original_primary;
        private String sdreport;
        private String api;
        private String web;
        private String m_station;

        /**
         * Shares its name with the outer field that holds this bean, so getDomain returns a String
         * on DomainBean but a DomainBean on DomainConfigEntity.
         */
        private String domain;

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getOriginal_primary() {
            return original_primary;
        }

        public void setOriginal_primary(String original_primary) {
            this.original_primary = original_primary;
        }

        public String getSdreport() {
            return sdreport;
        }

        public void setSdreport(String sdreport) {
            this.sdreport = sdreport;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getWeb() {
            return web;
        }

        public void setWeb(String web) {
            this.web = web;
        }

        public String getM_station() {
            return m_station;
        }

        public void setM_station(String m_station) {
            this.m_station = m_station;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
