/*
 * Holds one reply about an anchor's fans group: a single AnchorFansInfoDTO with the group's names
 * and an address, plus a list of members, each with a nickname and an address. Nothing is computed
 * here; the nested classes are filled by setters or the JSON parser and returned as given. A
 * caller reads data first, then either the anchor part or the member list.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * An anchor's fans group and its members.
 */
public class UserFansGroupInfoEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Null when the reply carries no anchor part.
         */
        private AnchorFansInfoDTO anchorFansInfo;
        /**
         * The list object is returned as stored, not copied, so changes a caller makes to it show
         * in this entity; null when the reply has no list.
         */
        private List<UserFansGroupInfoListDTO> userFansGroupInfoList;

        public AnchorFansInfoDTO getAnchorFansInfo() {
            return anchorFansInfo;
        }

        public void setAnchorFansInfo(AnchorFansInfoDTO anchorFansInfo) {
            this.anchorFansInfo = anchorFansInfo;
        }

        public List<UserFansGroupInfoListDTO> getUserFansGroupInfoList() {
            return userFansGroupInfoList;
        }

        public void setUserFansGroupInfoList(List<UserFansGroupInfoListDTO> userFansGroupInfoList) {
            this.userFansGroupInfoList = userFansGroupInfoList;
        }

        public static class AnchorFansInfoDTO {
            /**
             * Three names are kept apart: fansGroupName, the pending checkFansGroupName and
             * defFansGroupName; none is derived from another here.
             */
            private String fansGroupName;
            // name waiting for review; empty when none
            private String checkFansGroupName;
            private String defFansGroupName;
            private String url;

            public String getFansGroupName() {
                return fansGroupName;
            }

            public void setFansGroupName(String fansGroupName) {
                this.fansGroupName = fansGroupName;
            }

            public String getCheckFansGroupName() {
                return checkFansGroupName;
            }

            public void setCheckFansGroupName(String checkFansGroupName) {
                this.checkFansGroupName = checkFansGroupName;
            }

            public String getDefFansGroupName() {
                return defFansGroupName;
            }

            public void setDefFansGroupName(String defFansGroupName) {
                this.defFansGroupName = defFansGroupName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One member entry with no id field, so two members with the same nickname can't be told
         * apart here.
         */
        public static class UserFansGroupInfoListDTO {
            private String nickName;
            private String url;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
