/*
 * Holds the home recommendation reply in two layers. The envelope's DataDTO carries a flat suggest
 * list of ChannelInfoEntity plus a list of CategoryListDTO blocks, and each block carries its own
 * channel list. The same ChannelInfoEntity type serves both lists, so code that shows a channel
 * works for either without conversion.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Home recommendations: the hot channels for mobile and the channel blocks of each category.
 */
public class HomeCommendDataEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<ChannelInfoEntity> mobileSuggestList;
        /**
         * Block order is kept as a List; the reader must handle a null list, a null entry or a
         * null channelList.
         */
        private List<CategoryListDTO> categoryList;

        public List<ChannelInfoEntity> getMobileSuggestList() {
            return mobileSuggestList;
        }

        public void setMobileSuggestList(List<ChannelInfoEntity> mobileSuggestList) {
            this.mobileSuggestList = mobileSuggestList;
        }

        public List<CategoryListDTO> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListDTO> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * One category block: its type key, its title and its channels.
         */
        public static class CategoryListDTO {
            /**
             * type is a raw string key with no constants defined here, while typeName is the title
             * text.
             */
            private String type;
            private String typeName;
            private List<ChannelInfoEntity> channelList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public List<ChannelInfoEntity> getChannelList() {
                return channelList;
            }

            public void setChannelList(List<ChannelInfoEntity> channelList) {
                this.channelList = channelList;
            }
        }
    }
}
