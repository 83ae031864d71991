package com.zenlaza.dialog.mvp.model;

import com.zenlaza.entity.BaseEntity;

/**
 * data tells whether the user has already set a red packet payment password.
 */
public class RedPacketExistsPassword extends BaseEntity {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
