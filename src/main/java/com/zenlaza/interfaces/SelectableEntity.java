package com.zenlaza.interfaces;

/**
 * 项目实体, 可选择的实体(Item)
 */
public interface SelectableEntity {

    /**
     * 设置实体选择状态
     * @param isSelected true 选中, false 未选中
     */
    void setItemSelect(boolean isSelected);

    /**
     * 切换当前项的选择状态
     */
    void toggleItemSelect();

    /**
     * 当前项是否选择
     * @return true 已选中, false 未选中
     */
    boolean isItemSelected();

}
