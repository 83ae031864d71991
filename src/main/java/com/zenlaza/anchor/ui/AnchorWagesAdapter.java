/*
 * Adapts a list of wage-detail records to ListView rows that show the date, the live salary, the
 * gift salary and their sum. Inflated rows are reused through a holder stored as the row's tag.
 */
package com.zenlaza.anchor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.anchor.module.AnchorWagesDetailEntity;

import java.util.ArrayList;

public class AnchorWagesAdapter extends BaseAdapter
{
    private Context mOwner;
    private ArrayList<AnchorWagesDetailEntity> mDataArray;

    public AnchorWagesAdapter(Context owner, ArrayList<AnchorWagesDetailEntity> data) {
        mOwner = owner;
        mDataArray = data;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the ListView asks getView for no rows.
        return (mDataArray != null) ? mDataArray.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return (mDataArray != null) ? mDataArray.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is simply the position, so ids do not follow a record when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A row is inflated and its holder attached as the tag only when there is no view to
        // recycle. A reused row gets its holder back from the tag, which skips the findViewById
        // calls.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mOwner).inflate(R.layout.wages_detail_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.txtDate.setText(mDataArray.get(position).getDate());
        holder.txtBroadcast.setText(mDataArray.get(position).getTotalLiveSalary());
        holder.txtGift.setText(mDataArray.get(position).getTotalGiftSalary());
        // Both salary strings must parse as floats, or Float.valueOf throws NumberFormatException.
        // For example, "120.5" and "30" give 150.5, displayed as "150.5".
        float all = Float.valueOf(mDataArray.get(position).getTotalLiveSalary()) +
                Float.valueOf(mDataArray.get(position).getTotalGiftSalary());
        holder.txtAll.setText("" + all);
        return convertView;
    }

    /**
     * Caches the four text views of one row so that binding does not look them up again.
     */
    private class ViewHolder
    {
        TextView txtDate;
        TextView txtAll;
        TextView txtBroadcast;
        TextView txtGift;

        public ViewHolder(View layout)
        {
            txtDate = layout.findViewById(R.id.txt_date);
            txtAll = layout.findViewById(R.id.txt_all);
            txtBroadcast = layout.findViewById(R.id.txt_broadcast);
            txtGift = layout.findViewById(R.id.txt_gift);
        }
    }
}
