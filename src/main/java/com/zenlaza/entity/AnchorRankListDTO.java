package com.zenlaza.entity;

/**
 * One row of an anchor rank list. rank is text ("1", "2", ...) and is compared as a string.
 */
public class AnchorRankListDTO {
    private String rank;
    private String name;
    private String pic;
    private String popularityVal;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPopularityVal() {
        return popularityVal;
    }

    public void setPopularityVal(String popularityVal) {
        this.popularityVal = popularityVal;
    }
}
