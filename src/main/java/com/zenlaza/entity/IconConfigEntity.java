/*
 * Plain holder for an icon setting: id, key, icon type and an integer value. It has no logic or
 * validation.
 */
package com.zenlaza.entity;

public class IconConfigEntity {

    private String _id ;
    private String key ;
    private String iconType ;//图标类型
    /**
     * Stored as an int, so it reads 0 until set.
     */
    private int iconValue ;//图标内容

    public IconConfigEntity() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public int getIconValue() {
        return iconValue;
    }

    public void setIconValue(int iconValue) {
        this.iconValue = iconValue;
    }
}
