package com.zenlaza.interfaces;

/**
 * 适配器, 只支持单选(single-select)和多选(multi-select).
 */
public interface ISelectableAdapter {

    /**
     * 是否支持多选
     * @return true 支持多选
     */
    boolean isMultiSelect();

    /**
     * 是否支持单选
     * @return true 支持单选
     */
    boolean isSingleSelect();

    /**
     * 是否可选(单选或多选)
     * @return true 可选
     */
    boolean isSelectable();

}
