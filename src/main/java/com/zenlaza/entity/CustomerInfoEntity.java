/*
 * Serializable customer record with public id, nickname and figurl fields that also meets the
 * SelectableEntity contract.
 */
package com.zenlaza.entity;

import com.zenlaza.interfaces.SelectableEntity;

import java.io.Serializable;

public class CustomerInfoEntity implements Serializable, SelectableEntity {

    public String id;
    public String nickname;
    public String figurl;

    /**
     * Always reports unselected, and the two selection methods keep no state.
     */
    @Override
    public boolean isItemSelected() {
        return false;
    }

    @Override
    public void setItemSelect(boolean isSelect) {

    }

    @Override
    public void toggleItemSelect() {

    }
}
