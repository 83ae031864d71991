/*
 * Lists games in a RecyclerView with a single row layout: each row shows the game's name,
 * description and icon, and a tap opens the game through GameUtils before telling an optional
 * listener which position was tapped. The adapter keeps the list passed to its constructor and
 * reads it on every count, bind and click.
 */
package com.zenlaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.entity.GameEntity;
import com.zenlaza.utils.GameUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class HomeGameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount handles that case.
     */
    private ArrayList<GameEntity> mGames = new ArrayList<GameEntity>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    public HomeGameListAdapter(Context context, ArrayList<GameEntity> gameList) {
        mContext = context;
        mGames = gameList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_game_list_item, parent, false);
        ViewHolderColor holderColor = new ViewHolderColor(view);
        return holderColor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolderColor) {
            ViewHolderColor tempHolder = (ViewHolderColor) holder;
            // A new listener is set on every bind, replacing any listener left on the recycled
            // root view.
            tempHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The launch uses the name, link and from values of the entry at this
                    // position; the item callback and the analytics click report run afterwards.
                    GameUtils.loadGameInActivity(mContext, mGames.get(position).getName(),
                            mGames.get(position).getGameLink(), mGames.get(position).getFrom());

                    if (null != mOnItemClickListener){
                        mOnItemClickListener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tempHolder.txtGameName.setText(mGames.get(position).getName());
            tempHolder.txtGameDesc.setText(mGames.get(position).getDesc());
            // The icon loads through Universal Image Loader with display options built around the
            // classify default image.
            ImageLoader.getInstance().displayImage(mGames.get(position).getPic(),
                    tempHolder.imgIcon, ImageLoaderUtil.getDisplayOptions(R.drawable.classify_img_default));
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        return (mGames == null || mGames.size() <= 0) ? 0 : this.mGames.size();
    }

    /**
     * Only one view type exists, so onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        //normal item
        return 0;
    }

    /**
     * Holds the row's views, found once at creation so each bind skips repeated lookups.
     */
    class ViewHolderColor extends RecyclerView.ViewHolder {
        private ImageView imgIcon;
        private TextView txtGameName;
        private TextView txtGameDesc;

        private View rootView;

        public ViewHolderColor(View view) {
            super(view);
            rootView = view;
            imgIcon = view.findViewById(R.id.img_icon);
            txtGameName = view.findViewById(R.id.txt_game_name);
            txtGameDesc = view.findViewById(R.id.txt_game_desc);
        }
    }
}
