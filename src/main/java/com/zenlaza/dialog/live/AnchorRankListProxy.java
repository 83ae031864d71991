/*
 * Builds a ready-made rank list view from one AnchorRankDTO. All of the work runs in the
 * constructor: it inflates the layout and fills a vertical RecyclerView with the rank entries, or
 * shows the empty state. It then fills a separate bottom row with the DTO's current entry. The
 * proxy registers no listeners and does not refresh later, so getContentView returns a view that
 * stays fixed to the data given at construction.
 */
package com.zenlaza.dialog.live;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.AnchorRankListAdapter;
import com.zenlaza.entity.AnchorRankDTO;
import com.zenlaza.entity.AnchorRankListDTO;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.ImageLoaderUtil;
import com.m7.imkfsdk.view.SpaceItemDecoration;

public class AnchorRankListProxy {

    private Context mContext;
    private LoadingLayout loading_layout;
    private RecyclerView rank_list_view;
    private AnchorRankListAdapter adapter;
    /**
     * May be null; both initContentView and showBottomItem check it before reading.
     */
    private AnchorRankDTO data;
    private View mContentView;

    public AnchorRankListProxy(Context context, AnchorRankDTO data) {
        mContext = context;
        this.data = data;
        // Inflated with a null root, so the caller must attach the returned view to a parent
        // itself.
        mContentView = LayoutInflater.from(context).inflate(R.layout.fragment_rank_list,
                null, false);
        initContentView(mContentView);
    }

    private void initContentView(View contentView) {
        loading_layout = contentView.findViewById(R.id.loading_layout);
        rank_list_view = contentView.findViewById(R.id.rank_list_view);
        rank_list_view.setLayoutManager(new LinearLayoutManager(mContext));
        rank_list_view.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(2)));
        adapter = new AnchorRankListAdapter();
        rank_list_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }
        });
        rank_list_view.setAdapter(adapter);
        // A null DTO, a null list and an empty list all show the empty state. Only a non-empty
        // list reaches the adapter.
        if (data == null || data.getRankList() == null || data.getRankList().isEmpty()) {
            loading_layout.showEmpty();
        } else {
            loading_layout.showContent();
            adapter.setList(data.getRankList());
        }

        // Runs whatever the list state is, so the current-entry row can still be filled when the
        // list is empty.
        showBottomItem();
    }

    /**
     * Fills the bottom row from data.getCurrent(). It returns without touching any view when there
     * is no DTO or no current entry, which leaves the layout's defaults in place.
     */
    private void showBottomItem() {
        if (data == null || mContentView == null) {
            return;
        }
        AnchorRankListDTO current = data.getCurrent();
        if (current == null) {
            return;
        }
        ((TextView) mContentView.findViewById(R.id.tv_name)).setText(current.getName());
        AnimationImageView animationImageView = mContentView.findViewById(R.id.iv_user_avatar);
        ImageLoaderUtil.loadCircleImg(animationImageView.getImageView(), current.getPic(), R.drawable.avatar_default);
        animationImageView.setEnablePlay(true);
        ImageView rankIV = mContentView.findViewById(R.id.iv_rank);
        TextView rankView = mContentView.findViewById(R.id.tv_rank);
        // The rank is compared as a string. "1", "2" and "3" show the matching medal image and
        // hide the text view. Any other value, such as "12", hides the image and shows "12" as
        // text.
        switch (current.getRank()) {
            case "1":
                rankIV.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                rankIV.setImageResource(R.drawable.icon_egg_game_rank_1);
                break;
            case "2":
                rankIV.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                rankIV.setImageResource(R.drawable.icon_egg_game_rank_2);
                break;
            case "3":
                rankIV.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                rankIV.setImageResource(R.drawable.icon_egg_game_rank_3);
                break;
            default:
                rankIV.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                rankView.setText(current.getRank());
                break;
        }
        ((TextView) mContentView.findViewById(R.id.tv_popularity)).setText(current.getPopularityVal() + "人气");
    }

    /**
     * Returns the view inflated and populated in the constructor.
     */
    public View getContentView() {
        return mContentView;
    }
}
