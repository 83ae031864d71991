package com.zenlaza.entity;

/**
 * Anchor rank lists of a live room: the all-channel rank and the rank within the channel's
 * category.
 */
public class AnchorRankEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private AnchorRankDTO allRank;
        private AnchorRankDTO categoryRank;

        public AnchorRankDTO getAllRank() {
            return allRank;
        }

        public void setAllRank(AnchorRankDTO allRank) {
            this.allRank = allRank;
        }

        public AnchorRankDTO getCategoryRank() {
            return categoryRank;
        }

        public void setCategoryRank(AnchorRankDTO categoryRank) {
            this.categoryRank = categoryRank;
        }
    }
}
