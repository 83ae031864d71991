/*
 * Adds a fixed selection mode to BaseRecyclerAdapter. The mode is set once in the constructor and
 * only read back through getSelectType, while the base class keeps all list handling.
 */
package com.zenlaza.adapter.base;

import java.util.List;

/**
 * BaseRecyclerAdapter with a selection mode: 201 single selection, 202 multiple selection
 * (see BaseSelectableAdapter.addSelectedData).
 */
public abstract class SelectableBaseAdapter<T> extends BaseRecyclerAdapter<T> {

    private final int selectType;

    public SelectableBaseAdapter(int selectType) {
        this.selectType = selectType;
    }

    public SelectableBaseAdapter(int selectType, List<T> datas) {
        super(datas);
        this.selectType = selectType;
    }

    public int getSelectType() {
        return selectType;
    }
}
