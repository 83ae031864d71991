/*
 * BaseEntity subclass carrying a single AccountEntity payload in its data field.
 */
package com.zenlaza.entity;

public class UserInfoEntity extends BaseEntity {

    private AccountEntity data;

    public AccountEntity getData() {
        return data;
    }

    public void setData(AccountEntity data) {
        this.data = data;
    }
}
