/*
 * Shows a full-screen popup listing games in a horizontal strip and opens the chosen game. The
 * constructor stores the context, a root view and a channel id, and initView builds the popup and
 * immediately requests the game list. The response is parsed on the main thread into GameEntity
 * objects kept in mGames, and only then is an adapter attached. Tapping an item does three things:
 * it switches the host activity to portrait, hands the game's name, link, half-screen flag and
 * source to GameUtils.showGamePlayWindow together with the stored root view and channel id, and
 * closes this popup.
 */
package com.zenlaza.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.entity.GameEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GameUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class GameListLandBottomWindow extends PopupWindow {

    private View view;
    private ImageView mImgClose;
    private RecyclerView mRvGameList;

    /**
     * Filled by the single list request made at construction. The adapter reads this same list
     * object.
     */
    private ArrayList<GameEntity> mGames = new ArrayList<>();

    private Context mContext;

    /**
     * Not used to show this popup; it is only handed on to GameUtils.showGamePlayWindow.
     */
    private View mRootView;

    /**
     * Channel id, passed unchanged to the game play window.
     */
    private String mCid;

    public GameListLandBottomWindow(Context context, View rootView, String cid) {
        this.mContext = context;
        mRootView = rootView;
        mCid = cid;
        initView();
        setAnimationStyle(R.style.underPopUpWindowAnim);
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.game_list_land_bottom_window, null);
        setContentView(view);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a non-null background drawable lets a tap
        // outside the content, or the back key, dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mImgClose = view.findViewById(R.id.img_close);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListLandBottomWindow.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRvGameList = view.findViewById(R.id.list_game);

        // The request starts at construction, before the popup is shown, so the list may fill in
        // after the popup appears.
        getGameListData();
    }

    private void getGameListData() {
        // When nobody is logged in, an empty uid is sent, which the request line marks as guest
        // access.
        String uid = "";
        if (AccountUtil.instance().isUserLogin()) {
            uid = AccountUtil.instance().getU_id();
        }

        // Network work runs on the io scheduler and results arrive on the main thread. This is
        // required because onNext touches the RecyclerView.
        RetrofitHttpManager.getInstance().httpInterface.getGamesList(uid, "channel", "mobile") // 没有uid游客登录
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        if (null != responseBodyResponse && responseBodyResponse.body() != null) {
                            try {
                                // body().string() reads the whole response once. The games are
                                // expected under a "data" array at the top level.
                                String result = responseBodyResponse.body().string();
                                JSONObject obj = new JSONObject(result);
                                JSONArray data = obj.optJSONArray("data");
                                // If data is missing or empty, no adapter is attached and the list
                                // stays blank. Parse failures and network errors are logged and
                                // likewise leave it blank.
                                if (null != data && data.length() > 0) {
                                    Gson gson = new Gson();
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each array element is turned back into text and mapped
                                        // by Gson onto GameEntity by field name.
                                        GameEntity gameEntity = gson.fromJson(data.get(i).toString(), GameEntity.class);
                                        mGames.add(gameEntity);
                                    }

                                    GameListAdapter gameListAdapter = new GameListAdapter(mContext, mGames);
                                    mRvGameList.setAdapter(gameListAdapter);
                                    //	创建一个布局管理器
                                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                    //	为RecyclerView标配方法
                                    mRvGameList.setLayoutManager(manager);
                                    //	设置滑动方向
                                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Binds each GameEntity to a cell with a name and an icon. getItemViewType returns a single
     * type, so every row uses GameViewHolder.
     */
    class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<GameEntity> games = new ArrayList<>();
        private Context mContext;

        public GameListAdapter(Context context, ArrayList<GameEntity> gameEntities) {
            mContext = context;
            games = gameEntities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.game_channel_game_list_item, viewGroup, false);
            return new GameViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // This check always holds given onCreateViewHolder; it guards the cast.
            if (holder instanceof GameViewHolder) {

                GameViewHolder gameViewHolder = (GameViewHolder) holder;
                // The click listener captures position at bind time and reads the game from the
                // shared list when tapped.
                gameViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        //娱乐游戏打开
                        GameUtils.showGamePlayWindow(mContext, mRootView, games.get(position).getName(),
                                games.get(position).getGameLink(), mCid, games.get(position).isMobileHalfScreen(), games.get(position).getFrom());
                        // The list popup closes after handing off, leaving only the play window.
                        GameListLandBottomWindow.this.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                gameViewHolder.txtGameName.setText(games.get(position).getName());
                // The icon loads from the game's picture URL, with display options built around
                // the default classify image.
                ImageLoader.getInstance().displayImage(games.get(position).getPic(), gameViewHolder.imgIcon, ImageLoaderUtil.getDisplayOptions(R.drawable.classify_img_default));
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives 0 rows, which is what the strip shows before data
            // arrives.
            if (null != games && games.size() > 0) {
                return games.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        class GameViewHolder extends RecyclerView.ViewHolder {

            private View rootView;
            private ImageView imgIcon;
            private TextView txtGameName;

            public GameViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                imgIcon = itemView.findViewById(R.id.img_icon);
                txtGameName = itemView.findViewById(R.id.txt_name);
            }
        }
    }
}
