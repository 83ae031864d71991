/*
 * Hosts two filter pages, one for competitions and one for countries or regions, and returns the
 * user's choices to the caller. initFragment reads both filter datasets from the intent, creates a
 * MatchFilterFragment for each and binds them to the tab strip. getMatchLeagues and
 * getMatchCountry flatten those datasets into a single list of FiltrationEntity rows grouped under
 * letter headers, marking rows whose ids were already selected. confirm gathers each fragment's
 * selected ids into the result intent and closes the screen, relying on the tab order set in
 * initFragment.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.entity.FiltrationEntity;
import com.zenlaza.entity.MatchCountryFilterEntity;
import com.zenlaza.entity.MatchLeaguesFilterEntity;
import com.zenlaza.fragment.schedule.MatchFilterFragment;
import com.flyco.tablayout.SlidingImgTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 看球筛选界面
 */
public class MatchFilterActivity extends ZYTVBaseActivity {

    private HomeTabAdapter mViewPagerAdapter;
    //分页嵌套区域
    private ViewPager mVpFragment;
    //分页标题区域
    private SlidingImgTabLayout mTabView;
    /**
     * Fragments are keyed by tab title, and tabString holds the same titles in tab order. confirm
     * relies on index 0 being the competitions tab and index 1 the countries tab.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    private ArrayList<String> tabString = new ArrayList<>();
    /**
     * Either entity stays null when its extra is missing or has the wrong type; the matching
     * getter then returns an empty list.
     */
    MatchLeaguesFilterEntity matchLeagues;
    MatchCountryFilterEntity matchCountry;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        try {
            // Each extra is read in its own try block, so a bad leagues extra does not stop the
            // country data from loading.
            matchLeagues = (MatchLeaguesFilterEntity) getIntent().getSerializableExtra("leagues");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            matchCountry = (MatchCountryFilterEntity) getIntent().getSerializableExtra("country");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabView = findViewById(R.id.tabView);
        mVpFragment = findViewById(R.id.vp_fragment);
        // Both collections are cleared before they are refilled, so the title list and the map
        // each hold exactly the two tabs.
        tabString.clear();
        mFragmentList.clear();
        // The two fragment instances differ only by their argument: 0 for the first tab and 1 for
        // the second.
        MatchFilterFragment matchFilterLeaguesFragment = MatchFilterFragment.newInstance(0);
        tabString.add("赛事筛选");
        mFragmentList.put("赛事筛选", matchFilterLeaguesFragment);

        MatchFilterFragment matchFilterCountryFragment = MatchFilterFragment.newInstance(1);
        tabString.add("国家/地区");
        mFragmentList.put("国家/地区", matchFilterCountryFragment);

        //viewpager加载adapter
        mViewPagerAdapter = new HomeTabAdapter(getSupportFragmentManager(), mFragmentList, tabString);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
    }

    /**
     * Builds the competition rows in getter order A to Z. Each call makes a new list from
     * matchLeagues, so changes to a returned list are not kept between calls.
     */
    public List<FiltrationEntity> getMatchLeagues() {
        List<FiltrationEntity> filtrationEntities = new ArrayList<>();
        if (matchLeagues == null) return filtrationEntities;
        // The same selected-id array is checked against every letter group. A group that is null
        // or empty adds nothing, not even a header.
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getA(), "A");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getB(), "B");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getC(), "C");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getD(), "D");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getE(), "E");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getF(), "F");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getG(), "G");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getH(), "H");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getI(), "I");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getJ(), "J");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getK(), "K");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getL(), "L");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getM(), "M");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getN(), "N");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getO(), "O");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getP(), "P");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getQ(), "Q");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getR(), "R");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getS(), "S");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getT(), "T");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getU(), "U");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getV(), "V");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getW(), "W");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getX(), "X");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getY(), "Y");
        getFiltration(matchLeagues.getLeagueIds(), filtrationEntities, matchLeagues.getZ(), "Z");
        return filtrationEntities;
    }

    /**
     * Appends one header row (first argument true, id 0, the letter as its text, unselected, count
     * 0), then one row per league with its id, name, selected flag and count. Example: with
     * selected ids {5} and group A holding leagues 5 and 7, the rows are header A, then league 5
     * selected, then league 7 unselected.
     */
    private void getFiltration(int[] selectedLeagueIds, List<FiltrationEntity> filtrationEntities, List<MatchLeaguesFilterEntity.ADTO> leaguesFourth, String title) {
        if (leaguesFourth != null && leaguesFourth.size() > 0) {
            filtrationEntities.add(new FiltrationEntity(true, 0, title, false, 0));
            for (int i = 0; i < leaguesFourth.size(); i++) {
                boolean isSelected = false;
                if (selectedLeagueIds != null) {
                    // A linear scan over the selected ids. Duplicates in the array do no harm
                    // because a match only ever sets the flag to true. A null array leaves every
                    // row unselected.
                    for (int j = 0; j < selectedLeagueIds.length; j++) {
                        if (selectedLeagueIds[j] == leaguesFourth.get(i).getLeagueId())
                            isSelected = true;
                    }
                }
                filtrationEntities.add(new FiltrationEntity(false, leaguesFourth.get(i).getLeagueId(),
                        leaguesFourth.get(i).getLeagueName(), isSelected, leaguesFourth.get(i).getCount()));
            }
        }
    }

    /**
     * Same flattening as getMatchLeagues, but over the country groups, matched against
     * getCountryIds().
     */
    public List<FiltrationEntity> getMatchCountry() {
        List<FiltrationEntity> filtrationEntities = new ArrayList<>();
        if (matchCountry == null) return filtrationEntities;
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getA(), "A");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getB(), "B");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getC(), "C");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getD(), "D");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getE(), "E");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getF(), "F");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getG(), "G");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getH(), "H");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getI(), "I");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getJ(), "J");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getK(), "K");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getL(), "L");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getM(), "M");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getN(), "N");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getO(), "O");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getP(), "P");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getQ(), "Q");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getR(), "R");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getS(), "S");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getT(), "T");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getU(), "U");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getV(), "V");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getW(), "W");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getX(), "X");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getY(), "Y");
        getFiltration2(matchCountry.getCountryIds(), filtrationEntities, matchCountry.getZ(), "Z");
        return filtrationEntities;
    }

    /**
     * Works like getFiltration, but each row takes the country's id, country name and count, and
     * the id array passed in holds country ids.
     */
    private void getFiltration2(int[] selectedLeagueIds, List<FiltrationEntity> filtrationEntities, List<MatchCountryFilterEntity.BDTO> countries, String title) {
        if (countries != null && countries.size() > 0) {
            filtrationEntities.add(new FiltrationEntity(true, 0, title, false, 0));
            for (int i = 0; i < countries.size(); i++) {
                boolean isSelected = false;
                if (selectedLeagueIds != null) {
                    for (int j = 0; j < selectedLeagueIds.length; j++) {
                        if (selectedLeagueIds[j] == countries.get(i).getCountryId())
                            isSelected = true;
                    }
                }
                filtrationEntities.add(new FiltrationEntity(false, countries.get(i).getCountryId(),
                        countries.get(i).getCountry(), isSelected, countries.get(i).getCount()));
            }
        }
    }

    /**
     * Looks up both fragments by their tab titles and puts each one's getSelectedId result into
     * the result intent as leagueIds and countryIds; a fragment missing from the map just leaves
     * its extra out. RESULT_OK is set even when nothing is selected, so the caller always receives
     * an intent from this path.
     */
    public void confirm() {
        MatchFilterFragment matchFilterLeaguesFragment = (MatchFilterFragment) mFragmentList.get(tabString.get(0));
        MatchFilterFragment matchFilterCountryFragment = (MatchFilterFragment) mFragmentList.get(tabString.get(1));
        Intent intent = new Intent();
        if (matchFilterLeaguesFragment != null)
            intent.putExtra("leagueIds", matchFilterLeaguesFragment.getSelectedId());
        if (matchFilterCountryFragment != null)
            intent.putExtra("countryIds", matchFilterCountryFragment.getSelectedId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
