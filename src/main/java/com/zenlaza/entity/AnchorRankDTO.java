/*
 * Groups one ranking: its name, the ordered list of AnchorRankListDTO rows, and a separate current
 * row. The current row is stored independently, and nothing here checks that it also appears in
 * the list.
 */
package com.zenlaza.entity;

import java.util.List;

public class AnchorRankDTO {

    private String rankName;
    private List<AnchorRankListDTO> rankList;
    private AnchorRankListDTO current;

    public List<AnchorRankListDTO> getRankList() {
        return rankList;
    }

    public void setRankList(List<AnchorRankListDTO> rankList) {
        this.rankList = rankList;
    }

    public AnchorRankListDTO getCurrent() {
        return current;
    }

    public void setCurrent(AnchorRankListDTO current) {
        this.current = current;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }
}
