/*
 * Describes one row of the news screen list; the chad library's multi-type adapter asks
 * getItemType which layout to use, so one class serves both message rows and spacers.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message type of the news screen with its unread count; item type 1 is a message row,
 * 2 a spacer between the top and lower sections.
 */
public class MessageStatistics implements MultiItemEntity {
    private int id;
    private String name;
    private String icon;
    private String content;
    private String dateValue;
    /**
     * num is an int and reads 0 until set.
     */
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The initializer runs at construction even though it sits below the getters, so every new
     * instance starts as type 1; a spacer needs setItemType(2) before it reaches the adapter.
     */
    private int itemType = 1;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
