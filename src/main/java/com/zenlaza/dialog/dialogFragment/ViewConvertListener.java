package com.zenlaza.dialog.dialogFragment;

import java.io.Serializable;

/**
 * 自定义View转换监听
 */
public interface ViewConvertListener extends Serializable {

    /**
     * Interface fields are implicitly static final, so this value is fixed once the interface is
     * initialized.
     */
    long serialVersionUID = System.currentTimeMillis();

    /**
     * 转化成自定义view
     * @param holder
     * @param dialog 当前dialog
     */
    void convertView(ViewHolder holder, BaseDialog dialog);
}
