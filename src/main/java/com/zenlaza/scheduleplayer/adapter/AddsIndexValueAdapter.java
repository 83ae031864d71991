/*
 * Binds one bookmaker's odds row for one of three index kinds chosen at construction: handicap,
 * win-draw-loss or over/under. For the chosen kind it takes the item's list and picks the opening
 * entry (type 1) and the live entry (type 2). It fills three opening cells and three live cells.
 * Beside the outer live values it sets a rise or fall arrow by comparing each with its opening
 * value through getIcon. A missing entry shows "-" and clears the arrows. The middle column always
 * shows for handicap, but for the other two kinds it shows only when matctType is 1 (football).
 */
package com.zenlaza.scheduleplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.scheduleplayer.entity.AddsIndexValueEntity;

import java.util.List;

public class AddsIndexValueAdapter extends BaseQuickAdapter<AddsIndexValueEntity.DataDTO,
        BaseViewHolder> {
    /**
     * Fixed per adapter instance. Values other than 0, 1 or 2 fill only the bookmaker name and the
     * two row visibilities.
     */
    int type ;//    0 让球指数 1 胜平负指数 2 大小指数
    /**
     * Only 1 keeps the middle column for kinds 1 and 2; any other value hides it.
     */
    int matctType;

    public AddsIndexValueAdapter(int layoutResId,int type,int  matctType) {
        super(layoutResId);
        this.type = type ;
        this.matctType = matctType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddsIndexValueEntity.DataDTO item) {

        TextView tvBookmakerName = helper.getView(R.id.tv_bookmaker_name);
        // An empty name is set to "" explicitly so a recycled row does not keep the previous
        // bookmaker.
        if (!StringUtils.isEmpty(item.getBookmakerName())) {
            tvBookmakerName.setText(item.getBookmakerName());
        } else {
            tvBookmakerName.setText("");
        }

        LinearLayout llStart = helper.getView(R.id.ll_start);
        TextView tvStartItem1 = helper.getView(R.id.tv_start_item1);
        TextView tvStartItem2 = helper.getView(R.id.tv_start_item2);
        TextView tvStartItem3 = helper.getView(R.id.tv_start_item3);

        LinearLayout llEnd = helper.getView(R.id.ll_end);
        RelativeLayout rlEndItem1 = helper.getView(R.id.rl_end_item1);
        RelativeLayout rlEndItem2 = helper.getView(R.id.rl_end_item2);
        RelativeLayout rlEndItem3 = helper.getView(R.id.rl_end_item3);
        TextView tvEndItem1 = helper.getView(R.id.tv_end_item1);
        TextView tvEndItem2 = helper.getView(R.id.tv_end_item2);
        TextView tvEndItem3 = helper.getView(R.id.tv_end_item3);
        ImageView ivEndItem1 = helper.getView(R.id.iv_end_item1);
        ImageView ivEndItem2 = helper.getView(R.id.iv_end_item2);
        ImageView ivEndItem3 = helper.getView(R.id.iv_end_item3);

        // Reset on every bind, since rows are recycled.
        llStart.setVisibility(View.VISIBLE);
        llEnd.setVisibility(View.VISIBLE);

        if(type ==0){  //  让球
            List<AddsIndexValueEntity.DataDTO.RfDTO> rf = item.getRf();
            AddsIndexValueEntity.DataDTO.RfDTO startRf = null;
            AddsIndexValueEntity.DataDTO.RfDTO endRf = null;
            // If several entries share a type, the last one in the list wins; entries with any
            // other type are ignored.
            for (int i = 0;i<rf.size();i++){
                if(rf.get(i).getType()==1){  //初始
                    startRf = rf.get(i);
                }else   if(rf.get(i).getType()==2){ //即赔
                    endRf = rf.get(i);
                }
            }

            // The opening cells read home, handicap param, away.
            if(startRf!=null){
                tvStartItem1.setText(startRf.getHome());
                tvStartItem2.setText(startRf.getParam());
                tvStartItem3.setText(startRf.getAway());
            }else{
                tvStartItem1.setText("-");
                tvStartItem2.setText("-");
                tvStartItem3.setText("-");
            }
            //让球
            if(endRf!=null){
                tvEndItem1.setText(endRf.getHome());
                tvEndItem2.setText(endRf.getParam());
                tvEndItem3.setText(endRf.getAway());
                // Arrows need both entries. With only the live entry, the icons are cleared with
                // resource 0.
                if(startRf!=null){
                    ivEndItem1.setImageResource(getIcon(startRf.getHome(),endRf.getHome()));
                    ivEndItem3.setImageResource(getIcon(startRf.getAway(),endRf.getAway()));
                }else{
                    ivEndItem1.setImageResource(0);
                    ivEndItem3.setImageResource(0);
                }

            }else{
                tvEndItem1.setText("-");
                tvEndItem2.setText("-");
                tvEndItem3.setText("-");
                ivEndItem1.setImageResource(0);
                ivEndItem3.setImageResource(0);
            }

            //让球
            tvStartItem2.setVisibility(View.VISIBLE);
            rlEndItem2.setVisibility(View.VISIBLE);

        }else if(type ==1){   //sf 胜负平
            List<AddsIndexValueEntity.DataDTO.SfDTO> rf = item.getSf();
            AddsIndexValueEntity.DataDTO.SfDTO startRf = null;
            AddsIndexValueEntity.DataDTO.SfDTO endRf = null;
            // Same pick as the handicap branch: the last type 1 entry and the last type 2 entry.
            for (int i = 0;i<rf.size();i++){
                if(rf.get(i).getType()==1){  //初始
                    startRf = rf.get(i);
                }else   if(rf.get(i).getType()==2){ //即赔
                    endRf = rf.get(i);
                }
            }
            if(startRf!=null){
                tvStartItem1.setText(startRf.getHome());
                // Here the middle column carries the draw value instead of a handicap param.
                tvStartItem2.setText(startRf.getDraw());
                tvStartItem3.setText(startRf.getAway());
            }else{
                tvStartItem1.setText("-");
                tvStartItem2.setText("-");
                tvStartItem3.setText("-");
            }
            if(endRf!=null){
                tvEndItem1.setText(endRf.getHome());
                tvEndItem2.setText(endRf.getDraw());
                tvEndItem3.setText(endRf.getAway());
                if(startRf!=null){
                    ivEndItem1.setImageResource(getIcon(startRf.getHome(),endRf.getHome()));
                    ivEndItem3.setImageResource(getIcon(startRf.getAway(),endRf.getAway()));
                }else{
                    ivEndItem1.setImageResource(0);
                    ivEndItem3.setImageResource(0);
                }

            }else{
                tvEndItem1.setText("-");
                tvEndItem2.setText("-");
                tvEndItem3.setText("-");
                ivEndItem1.setImageResource(0);
                ivEndItem3.setImageResource(0);
            }

            // Both branches set the visibility, so a recycled row never carries the previous row's
            // state.
            if(matctType ==1){   //足球
                tvStartItem2.setVisibility(View.VISIBLE);
                rlEndItem2.setVisibility(View.VISIBLE);

            }else{
                tvStartItem2.setVisibility(View.GONE);
                rlEndItem2.setVisibility(View.GONE);
            }


        }else if(type ==2){    //大小
            List<AddsIndexValueEntity.DataDTO.DxDTO> rf = item.getDx();
            AddsIndexValueEntity.DataDTO.DxDTO startRf = null;
            AddsIndexValueEntity.DataDTO.DxDTO endRf = null;
            for (int i = 0;i<rf.size();i++){
                if(rf.get(i).getType()==1){  //初始
                    startRf = rf.get(i);
                }else   if(rf.get(i).getType()==2){ //即赔
                    endRf = rf.get(i);
                }
            }

            if(startRf!=null){
                // Over goes in the first column and under in the third, with the line param
                // between them.
                tvStartItem1.setText(startRf.getOver());
                tvStartItem2.setText(startRf.getParam());
                tvStartItem3.setText(startRf.getUnder());
            }else{
                tvStartItem1.setText("-");
                tvStartItem2.setText("-");
                tvStartItem3.setText("-");
            }
            //大小
            if(endRf!=null){
                tvEndItem1.setText(endRf.getOver());
                tvEndItem2.setText(endRf.getParam());
                tvEndItem3.setText(endRf.getUnder());
                if(startRf!=null){
                    ivEndItem1.setImageResource(getIcon(startRf.getOver(),endRf.getOver()));
                    ivEndItem3.setImageResource(getIcon(startRf.getUnder(),endRf.getUnder()));
                }else{
                    ivEndItem1.setImageResource(0);
                    ivEndItem3.setImageResource(0);
                }

            }else{
                tvEndItem1.setText("-");
                tvEndItem2.setText("-");
                tvEndItem3.setText("-");
                ivEndItem1.setImageResource(0);
                ivEndItem3.setImageResource(0);
            }

            if(matctType ==1){   //足球
                tvStartItem2.setVisibility(View.VISIBLE);
                rlEndItem2.setVisibility(View.VISIBLE);

            }else{
                tvStartItem2.setVisibility(View.GONE);
                rlEndItem2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns the arrow drawable for the change from start to end, or 0, which clears an ImageView
     * it is set on. For example, start "0.85" and end "0.92" give the up arrow, "0.92" to "0.85"
     * gives the down arrow, and equal values give 0.
     */
    public int getIcon(String start, String end) {
        double s = 0;
        double e = 0;

        try {
            s = Double.parseDouble(start);
            e = Double.parseDouble(end);
        } catch (Exception e0) {

            // A null or non-numeric value, such as "-", makes parsing throw, and then no arrow is
            // shown.
            e0.printStackTrace();
            return 0;
        }
        if (e > s) {
            return R.drawable.ic_bf_red_arrow_up;
        } else if (e == s) {
            return 0;
        } else {
            return R.drawable.ic_bf_green_arrow_down;
        }

    }
}
