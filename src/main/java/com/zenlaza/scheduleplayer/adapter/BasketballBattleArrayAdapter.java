/*
 * Binds one player row of a basketball lineup table: shirt number, short name, position, and the
 * points, rebounds, assists, blocks and steals counts. Numbers are shown with String.valueOf. Text
 * fields fall back to "" when empty so recycled rows are cleared, and getPositionText maps the
 * position code to a Chinese label.
 */
package com.zenlaza.scheduleplayer.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.BfBasketballBattleArrayEntity;

public class BasketballBattleArrayAdapter extends BaseQuickAdapter<BfBasketballBattleArrayEntity.DataDTO.HomeTeamScoreDataDTO.PlayerScoreDataListDTOX,
        BaseViewHolder> {
    public BasketballBattleArrayAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, BfBasketballBattleArrayEntity.DataDTO.HomeTeamScoreDataDTO.PlayerScoreDataListDTOX item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPosition = helper.getView(R.id.tv_position);
        TextView tvPoints = helper.getView(R.id.tv_points);
        TextView tvRebounds = helper.getView(R.id.tv_rebounds);
        TextView tvAssists = helper.getView(R.id.tv_assists);
        TextView tvBlocks = helper.getView(R.id.tv_blocks);//盖帽
        TextView tvSteals = helper.getView(R.id.tv_steals);//抢断
        tvIndex.setText(String.valueOf(item.getShirtNumber()));
        if(!StringUtils.isEmpty(item.getNameShort())){
            tvName.setText(item.getNameShort());
        }else{
            tvName.setText("");
        }

        if(!StringUtils.isEmpty(item.getPosition())){
            // Trimmed here and again inside getPositionText. A code made only of spaces passes the
            // empty check, trims to "" and maps to "".
            tvPosition.setText(getPositionText(item.getPosition().trim()));
        }else{
            tvPosition.setText("");
        }
        tvPoints.setText(String.valueOf(item.getPoints()));
        tvRebounds.setText(String.valueOf(item.getRebounds()));
        tvAssists.setText(String.valueOf(item.getAssists()));
        tvBlocks.setText(String.valueOf(item.getBlocks()));
        tvSteals.setText(String.valueOf(item.getSteals()));
    }

    /**
     * Matches the code exactly and case-sensitively; for example, "PG " trims to "PG" and gives
     * 组织后卫. Any code not listed, including a lower-case one, gives an empty label.
     */
    private String getPositionText(String position) {
        switch (position.trim()) {
            case "SG":
                return "得分后卫";
            case "PG":
                return "组织后卫";
            case "SF":
                return "小前锋";
            case "PF":
                return "大前锋";
            case "C":
                return "中锋";
            case "G":
                return "后卫";
            case "F":
                return "前锋";
            case "SUB":
                return "替补";
            case "COACH":
                return "教练";
            default:
                return "";
        }
    }

}
