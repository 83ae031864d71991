/*
 * Shows a picker of preset gift counts, each paired with a caption, plus a header row that hands
 * off to the keypad dialog for a custom count. The pop_type argument selects the layout: 0 gives a
 * single-column list with header_gift_keyboard, and any other value gives a two-column grid with
 * header_gift_keyboard_land. Both an item tap and a header tap notify GiftNumPopClickListener when
 * one is set, and then dismiss the dialog.
 */
package com.zenlaza.gift.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class GiftNumDialog extends BaseDialog {
    private RecyclerView recycler_gift_grid_select_num;
    private ArrayList<GiftPackage> selectNumArray;
    /**
     * Stays 0 until convertView reads the argument, so a missing argument gives the single-column
     * list.
     */
    private int pop_type = 0;
    private GiftNumPopClickListener giftNumPopClickListener;

    public static GiftNumDialog newInstance(int pop_type) {
        GiftNumDialog fragment = new GiftNumDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("pop_type", pop_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        pop_type = getArguments().getInt("pop_type");
        showData(holder);
    }

    private void showData(ViewHolder holder) {
        // The list is rebuilt on each bind, and the insertion order, from 1314 down to 1, is the
        // display order.
        selectNumArray = new ArrayList<>();
        selectNumArray.add(new GiftPackage(1314, "一生一世"));
        selectNumArray.add(new GiftPackage(520, "我爱你"));
        selectNumArray.add(new GiftPackage(188, "要抱抱"));
        selectNumArray.add(new GiftPackage(66, "一切顺利"));
        selectNumArray.add(new GiftPackage(30, "想你"));
        selectNumArray.add(new GiftPackage(10, "十全十美"));
        selectNumArray.add(new GiftPackage(1, "一心一意"));
        recycler_gift_grid_select_num = holder.getView(R.id.recycler_gift_grid_select_num);
        if (pop_type == 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recycler_gift_grid_select_num.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recycler_gift_grid_select_num.setLayoutManager(gridLayoutManager);
        }
        // Each row shows the preset number and its caption from GiftPackage.
        BaseQuickAdapter<GiftPackage, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<GiftPackage, BaseViewHolder>(R.layout.view_gift_num_item, selectNumArray) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GiftPackage item) {
                baseViewHolder.setText(R.id.gift_num, String.valueOf(item.getNum()));
                baseViewHolder.setText(R.id.num_desc, item.getDesc());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (giftNumPopClickListener != null) {
                    // Reports the preset number of the tapped row, not its caption.
                    giftNumPopClickListener.currentSelectedNum(selectNumArray.get(position).getNum());
                }
                GiftNumDialog.this.dismiss();
            }
        });
        recycler_gift_grid_select_num.setAdapter(baseQuickAdapter);
        // The decor view is passed only as the parent so that the header's layout params resolve;
        // with attachToRoot false, nothing is added to the window.
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        View headerView = null;
        if (pop_type == 0) {

            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_gift_keyboard, decor, false);
        } else {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_gift_keyboard_land, decor, false);
        }
        baseQuickAdapter.addHeaderView(headerView);
        // The header tap asks the listener to open the keypad dialog and then closes this picker.
        // This handler calls the Sensors Data click tracker directly.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (giftNumPopClickListener != null) {
                    giftNumPopClickListener.showGiftKeyBoardDialog();
                }
                GiftNumDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public GiftNumDialog setGiftNumPopClickListener(GiftNumPopClickListener giftNumPopClickListener) {
        this.giftNumPopClickListener = giftNumPopClickListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_gift_num;
    }

    /**
     * Holds one preset count and its caption for the adapter.
     */
    class GiftPackage {
        private int num;
        private String desc;

        public GiftPackage() {
        }

        public GiftPackage(int num, String desc) {
            this.num = num;
            this.desc = desc;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Implemented by the caller to receive either a preset count or a request to open the keypad
     * dialog.
     */
    public interface GiftNumPopClickListener {
        void currentSelectedNum(int num);

        void showGiftKeyBoardDialog();
    }

}
