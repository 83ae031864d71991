/*
 * Shows a tabbed dialog of activity web pages, one page per ActiveEntity that has a URL.
 * convertView reads cid, position and the actives list back from the arguments, then builds a tab
 * descriptor and a WebActiveFragment for each kept entry. Those two lists go to
 * SimpleViewPagerAdapter on the child fragment manager, the tab layout is bound to the pager, and
 * the tab at position is selected. Tab icons are loaded lazily by Glide through the tab layout's
 * adapter.
 */
package com.zenlaza.dialog.live.playActive;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenlaza.R;
import com.zenlaza.adapter.SimpleViewPagerAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.PlayAvtiveTab;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.webactive.WebActiveFragment;
import com.flyco.tablayout.SlidingActiveImgTabLayout;

import java.util.ArrayList;
import java.util.List;

/**活动
 */
public class PlayActiveDialogFragment extends BaseDialog {
    //频道id
    private String cid;
    /**
     * Index of the tab selected when the dialog opens.
     */
    private int position;
    private List<ActiveEntity> actives;

    /**
     * cid, position and the actives list go into the arguments bundle, so a recreated dialog has
     * them too.
     */
    public static PlayActiveDialogFragment newInstance(String cid, List<ActiveEntity> actives, int position) {
        PlayActiveDialogFragment playActiveDialog = new PlayActiveDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", cid);
        bundle.putInt("position",position);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value
        // and ArrayList is one.
        bundle.putSerializable("actives", new ArrayList<>(actives));
        playActiveDialog.setArguments(bundle);
        return playActiveDialog;
    }

    private void setActives(List<ActiveEntity> actives){
        this.actives = actives;
    }
    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_play_active;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        cid = bundle.getString("cid");
        position = bundle.getInt("position");
        // The cast is unchecked; it relies on newInstance having stored an ArrayList of
        // ActiveEntity under "actives".
        setActives((List<ActiveEntity>) bundle.getSerializable("actives"));
        //title 列表
        SlidingActiveImgTabLayout tabLayout = holder.getView(R.id.tabView);
        //viewpager
        ViewPager vp_fragment = holder.getView(R.id.vp_fragment);
        List<Fragment> fragments = new ArrayList<>();
        final List<PlayAvtiveTab> titles = new ArrayList<>();
        // Entries with an empty URL are skipped, so titles and fragments stay index-aligned; for
        // example actives A(url), B(no url), C(url) gives two tabs, A at 0 and C at 1.
        for (int i = 0; i < actives.size(); i++) {
            ActiveEntity active = actives.get(i);
            if (!TextUtils.isEmpty(active.getUrl())) {
                PlayAvtiveTab tab = new PlayAvtiveTab();
                tab.setTabName(active.getTitle());
                tab.setIcon_rs(active.getIcon_rs());
                tab.setIcon(active.getIcon());
                titles.add(tab);
                // The page URL is built by StringUtil.makeUrl from the active's url together with
                // "referer" and "floatWin".
                fragments.add(WebActiveFragment.newInstance(StringUtil.makeUrl(active.getUrl(), "referer", "floatWin")));
            }
        }
        tabLayout.setAdapter(new SlidingActiveImgTabLayout.Adapter() {
            @Override
            public void fillItemImage(ImageView imageView, int position) {
                // position here is the tab index and refers to titles, the filtered list, not to
                // actives.
                if (imageView != null) {
                    PlayAvtiveTab tab = titles.get(position);
                    // local resource icon takes precedence over the remote icon
                    Glide
                            .with(getContext())
                            .load(tab.getIcon_rs()!=0?tab.getIcon_rs() : tab.getIcon())
                            .placeholder(R.drawable.classify_img_default)
                            .error(R.drawable.classify_img_default)
                            .into(imageView);
                }
            }
        });
        // Child fragment manager keeps the web page fragments owned by this dialog and released
        // with it.
        vp_fragment.setAdapter(new SimpleViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        // The pager must have its adapter before it is bound, so the tab layout can read the page
        // count.
        tabLayout.setViewPager(vp_fragment);

        // position counts tabs after filtering, so it is matched against the kept entries rather
        // than the original actives list.
        tabLayout.setCurrentTab(position);
    }
}
