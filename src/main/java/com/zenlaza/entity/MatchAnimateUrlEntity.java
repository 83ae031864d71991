/*
 * Wraps one address under data; getData() is null until setData runs, so the url is reached only
 * through a set DataDTO.
 */
package com.zenlaza.entity;

/**
 * Address of the animated live view of a match.
 */
public class MatchAnimateUrlEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
