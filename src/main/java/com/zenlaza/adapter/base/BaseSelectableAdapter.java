/*
 * Adds selection bookkeeping to an adapter whose entities carry their own selected flag. A
 * caller-owned list of selected items is kept in step with taps through addSelectedData, which
 * behaves according to the adapter's select type: 201 for single and 202 for multiple. When a
 * further page loads, the flags on the new page are restored from that list.
 */
package com.zenlaza.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.interfaces.SelectableEntity;

import java.util.List;

public abstract class BaseSelectableAdapter<T extends SelectableEntity> extends SelectableBaseAdapter<T> {
    public BaseSelectableAdapter(List<T> datas) {
        // Both constructors fix the select type to 201, so these adapters start in
        // single-selection mode.
        super(201, datas);
    }

    public BaseSelectableAdapter() {
        super(201);
    }

    /**
     * Only a load-more restores the flags from selectedData. A refresh binds newData with whatever
     * flags its items already carry, and the result is whatever the two-argument bindData returns.
     */
    public boolean bindData(boolean isLoadMore, List<T> newData, List<T> selectedData){
        if(isLoadMore){
            //加载更多时恢复已选中的状态
            wrapperSelectedData(newData,selectedData);
           return bindData(true,newData);
        }else{
            return bindData(false,newData);
        }
    }

    @Override
    public abstract void onBindHolder(BaseViewHolder holder, T s, int position);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 处理当前数据被选中的状态,根据已经选中了的数据
     * @param currentData 当前需要更新的数据
     * @param selectedData 当前已经选中了的数据
     * @param <T>
     * @return
     */
    public static <T extends SelectableEntity> List<T> wrapperSelectedData(List<T> currentData,List<T> selectedData){
        if(currentData!=null && selectedData!=null) {
            //处理好当前数据需要展示已选中的数据状态
            for (T selectable : currentData) {
                if(selectable==null) continue;
                //判断当前数据是否存在选中了的数据中的,有就设为选中，没有就取消选中
                if (selectedData.contains(selectable)) {
                    selectable.setItemSelect(true);
                }else{
                    selectable.setItemSelect(false);
                }
            }
        }
        // The same list is returned with its items changed in place. A null on either side leaves
        // every flag untouched.
        return currentData;
    }

    /**
     * The method declares its own T, which hides the class's T, so any SelectableEntity list is
     * accepted here.
     */
    public <T extends SelectableEntity> List<T> addSelectedData(List<T> selectedData, T selectItem){
        return addSelectedData(this, selectedData, selectItem);
    }

    public static <T extends SelectableEntity> List<T> addSelectedData(SelectableBaseAdapter adapter, List<T> selectedData, T selectItem){
        if(selectItem!=null && selectedData!=null && adapter!=null) {
            int selectType = adapter.getSelectType();
            // Any select type other than 201 or 202 returns the list unchanged.
            switch (selectType) {
                case 201:
                    //单选
                    selectedData.clear();
                    if (selectItem.isItemSelected()) {
                        selectedData.add(selectItem);
                    }
                    break;
                case 202:
                    //多选
                    if (selectItem.isItemSelected()) {
                        // The contains check stops the same item being added twice. In the else
                        // branch, remove also matches by equals and does nothing if the item was
                        // never added.
                        if (!selectedData.contains(selectItem)) {
                            selectedData.add(selectItem);
                        }
                    } else {
                        selectedData.remove(selectItem);
                    }
                    break;
            }
        }
        return selectedData;
    }

}
