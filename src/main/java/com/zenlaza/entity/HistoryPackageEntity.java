/*
 * Wraps one page of past packages: the envelope holds a DataDTO whose content list carries
 * LotteryPackage items and is null until set.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of the user's expired or used packages (props).
 */
public class HistoryPackageEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<LotteryPackage> content;

        public List<LotteryPackage> getContent() {
            return content;
        }

        public void setContent(List<LotteryPackage> content) {
            this.content = content;
        }
    }
}
