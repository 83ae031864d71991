/*
 * Shows the category list as a 4-column grid in a dialog and lets the user pick one category or
 * drag to reorder. Tapping an item, or its sl_type_name child, flags that element as selected in
 * mCategory, tells the listener and dismisses. Items whose id is "-1", "-2" or "all" cannot be
 * dragged, and nothing can be dropped onto them. While a drag runs, every movable item shakes with
 * its own rotation animator. When the drag ends, the listener receives the index of whichever
 * element is flagged selected. All positions are resolved against mCategory, so its order must
 * match the adapter's.
 */
package com.zenlaza.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ProgramClassify;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * List the dialog was built with. Selection lives in each element's selected flag, and
     * checkMove, getCurrentPosition and setCurrentPosition all index this list.
     */
    private ArrayList<ProgramClassify> mCategory;
    private TypeEventListener mListener;
    /**
     * Created in convertView and null before that, which is why setItemSelectListener,
     * setCurrentPosition and dismiss check for null.
     */
    TypeAdapter mAdapter;

    /**
     * Carries the dialog's results back: either a tapped category position, or the selected
     * position after a drag reorder.
     */
    public interface TypeEventListener {
        /**
         * 点击分区事件回调
         *
         * @param position 当前点击的分区位置
         */
        void onTypeItemClick(int position);

        /**
         * 拖动排序分组事件回调
         *
         * @param selectPosition 拖动后，当前选择的分区位置
         */
        void onRefreshPage(int selectPosition);

    }

    /**
     * Keeps the caller's list reference; the adapter built in convertView is given the same
     * reference.
     */
    public SelectTypeDialog(ArrayList<ProgramClassify> category) {
        mCategory = category;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        RecyclerView typeRecycleView = holder.getView(R.id.gv_type);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        typeRecycleView.setLayoutManager(gridLayoutManager);

        holder.getView(R.id.close_select_type).setOnClickListener(this);

        mAdapter = new TypeAdapter(mCategory);

        DragAndSwipeCallback mDragAndSwipeCallback = new DragAndSwipeCallback(mAdapter.getDraggableModule()) {
            // A swap is allowed only when both ends are movable. For example, dragging the item at
            // 3 over a "-1" item at 0 fails because checkMove(0) is false, so fixed items are
            // never displaced.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();

                return checkMove(from) && checkMove(to);
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                // Returning 0 flags means the helper never starts a drag on a fixed item.
                if (checkMove(viewHolder.getAdapterPosition())) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
                return 0;
            }
        };
        // The helper is attached to the RecyclerView and also handed to the draggable module, so
        // the module's drag handling uses this callback's restrictions.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(typeRecycleView);
        mAdapter.getDraggableModule().setItemTouchHelper(mItemTouchHelper);
        mAdapter.getDraggableModule().setDragEnabled(true);
        mAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                try {
                    // Starts all animators created so far in convert, so every bound movable item
                    // shakes during the drag.
                    mAdapter.setEnableAnim(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

                try {
                    // Ending the animators returns each view to the final rotation of 0. The
                    // listener then gets the index of the element still flagged selected.
                    mAdapter.setEnableAnim(false);
                    if (mListener != null) mListener.onRefreshPage(getCurrentPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }
        });
        typeRecycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                try {
                    // The selection is updated before the listener runs, so the listener already
                    // sees the new flags. Dismissing also releases the animators.
                    setCurrentPosition(i);
                    if (mListener != null) mListener.onTypeItemClick(i);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Taps on the sl_type_name child are routed to the child listener instead, so that
        // listener repeats the item-click steps.
        mAdapter.addChildClickViewIds(R.id.sl_type_name);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.sl_type_name) {
                    try {
                        setCurrentPosition(position);
                        if (mListener != null) mListener.onTypeItemClick(position);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Returns the first flagged index. It also returns 0 when nothing is flagged or the list is
     * empty, which cannot be told apart from a real selection at 0.
     */
    public int getCurrentPosition() {
        for (int i = 0; i < mCategory.size(); i++) {
            if (mCategory.get(i).isSelected()) return i;
        }
        return 0;
    }

    /**
     * 检测是否可移动
     * id 为 -1、-2 或 all 的分区禁止拖动
     */
    private boolean checkMove(int position) {
        ProgramClassify classify = mCategory.get(position);
        if (classify == null) {
            return false;
        } else if ("-1".equals(classify.getId())
                || "-2".equals(classify.getId())
                || "all".equals(classify.getId())) {
            return false;
        } else {
            return true;
        }
    }

    public void setItemSelectListener(TypeEventListener typeEventListener) {
        // Refreshes the grid if the adapter already exists; before convertView runs, the listener
        // is only stored.
        try {
            mListener = typeEventListener;
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.type_select_dialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Binds each category to a cell and keeps one rotation animator per movable item view, shared
     * across all cells so drags can start and stop them together.
     */
    class TypeAdapter extends BaseQuickAdapter<ProgramClassify, BaseViewHolder> implements DraggableModule {

        /**
         * Animators keyed by target view. Created unstarted in convert, started and ended as a
         * group by setEnableAnim, and cleared by releaseAnim.
         */
        private ArrayList<ObjectAnimator> mAnimators = new ArrayList<>();

        public TypeAdapter(List<ProgramClassify> list) {
            super(R.layout.type_select_item, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ProgramClassify classify) {
            try {
                // The holder's adapter position is what checkMove uses to index mCategory.
                int position = baseViewHolder.getAdapterPosition();

                TextView mTvTypeName = baseViewHolder.getView(R.id.txt_type_name);
                ShadowLayout layout = baseViewHolder.getView(R.id.sl_type_name);
                mTvTypeName.setSelected(classify.isSelected());
                mTvTypeName.setText(classify.getName());
                // Views are recycled, so a view that earlier showed a movable item may now show a
                // fixed one. The else branch removes its animator so it will not shake.
                if (checkMove(position)) {
                    addShakeAnimation(baseViewHolder.itemView);
                } else {
                    baseViewHolder.itemView.clearAnimation();
                    removeShakeAnimation(baseViewHolder.itemView);
                }
                // A selected cell gets the color_edebeb background and an unselected one gets
                // color_f2f2f2, alongside the TextView's selected state.
                if (classify.isSelected()) {
                    layout.setLayoutBackground(ColorUtils.getColor(R.color.color_edebeb));
                } else {
                    layout.setLayoutBackground(ColorUtils.getColor(R.color.color_f2f2f2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 为View添加动画
         */
        private void addShakeAnimation(View view) {

            try {
                // Skips views that already have an animator, so rebinding the same view does not
                // add duplicates. The animator rotates 0→5→0→-5→0 degrees every 600 ms, repeats
                // forever and is not started here.
                if (findShakeAnimator(view) == null) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",
                            0, 5, 0, -5, 0);

                    animator.setDuration(600);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    mAnimators.add(animator);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private ObjectAnimator findShakeAnimator(View view) {
            for (ObjectAnimator animator : mAnimators) {
                // Matches by view identity, not by item.
                if (animator.getTarget() == view) return animator;
            }
            return null;
        }

        private void removeShakeAnimation(View view) {
            ObjectAnimator animator = findShakeAnimator(view);
            if (animator != null) {
                // end() jumps to the final value of 0 degrees, so the view is left unrotated
                // before the animator is forgotten.
                animator.end();
                mAnimators.remove(animator);
            }
        }

        public void setEnableAnim(boolean enable) {
            try {
                // start() replays each animator from 0 degrees, and end() stops it at 0, so items
                // end up straight after a drag.
                for (ObjectAnimator animator : mAnimators) {
                    if (enable) {
                        animator.start();
                    } else {
                        animator.end();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //释放动画资源
        public void releaseAnim() {
            try {
                // Stops every animator before dropping the list; a later bind creates fresh ones.
                setEnableAnim(false);
                mAnimators.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the flag only on index current and clears all others. For example, current 2 with 5
     * items leaves only index 2 selected; an out-of-range value clears every flag. The grid is
     * then redrawn.
     */
    public void setCurrentPosition(int current) {
        try {
            if (mCategory == null) return;
            for (int i = 0; i < mCategory.size(); i++) {
                mCategory.get(i).setSelected(current == i);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Animators are released before the dialog goes away, on every dismiss path, including
        // item clicks and the close button.
        if (mAdapter != null) mAdapter.releaseAnim();
        super.dismiss();
    }
}
