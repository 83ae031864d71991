/*
 * Shows four definition choices, each a clickable area paired with a selection marker, and keeps
 * exactly one marker visible. initView reads the stored choice from SharedPreferences, defaulting
 * to 3, and shows it. Each click calls setDefinitionDesc, which updates the markers and writes the
 * value back, then sets the activity result to an intent carrying that value. The same key is read
 * and written, so the last choice is shown next time.
 */
package com.zenlaza.broadcast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlaza.R;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 清晰度选择
 */
public class DefinitionFragment extends ZYTVBaseFragment implements View.OnClickListener {

    /**
     * Clickable areas; onClick maps their view ids to the values 5, 4, 3 and 2.
     */
    private View mHighDefinition;
    private View mStandardDefinition;
    private View mSmoothDefinition;
    private View mLowDefinition;

    /**
     * Markers are hidden with INVISIBLE rather than GONE, so each row keeps its space when the
     * selection moves.
     */
    private View mHighDefinitionSelect;
    private View mStandardDefinitionSelect;
    private View mSmoothDefinitionSelect;
    private View mLowDefinitionSelect;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_definition_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TitleBarUtils titleBarUtils = new TitleBarUtils(getActivity(), view);
        titleBarUtils.setTitle("直播设置").setDefaultLeftImageListener();
        mHighDefinition = view.findViewById(R.id.high_definition_area);
        mStandardDefinition = view.findViewById(R.id.standard_definition_area);
        mSmoothDefinition = view.findViewById(R.id.smooth_definition_area);
        mLowDefinition = view.findViewById(R.id.low_definition_area);

        mHighDefinitionSelect = view.findViewById(R.id.high_definition_select);
        mStandardDefinitionSelect = view.findViewById(R.id.standard_definition_select);
        mSmoothDefinitionSelect = view.findViewById(R.id.smooth_definition_select);
        mLowDefinitionSelect = view.findViewById(R.id.low_definition_select);
        // The default of 3 applies only when nothing has been stored under this key yet.
        int definition = SharedPreferenceUtil.getInt(getContext(), "zytv_user_data",
                "definition_setting_broadcast_new", 3);
        // This also saves the value, so the default gets stored the first time the screen is
        // shown.
        setDefinitionDesc(definition);
        mHighDefinition.setOnClickListener(this);
        mStandardDefinition.setOnClickListener(this);
        mSmoothDefinition.setOnClickListener(this);
        mLowDefinition.setOnClickListener(this);
    }

    // 5: high, 4: standard, 3: smooth, 2: low
    private void setDefinitionDesc(int definition) {
        switch (definition) {
            case 5:
                mHighDefinitionSelect.setVisibility(View.VISIBLE);
                mStandardDefinitionSelect.setVisibility(View.INVISIBLE);
                mSmoothDefinitionSelect.setVisibility(View.INVISIBLE);
                mLowDefinitionSelect.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mHighDefinitionSelect.setVisibility(View.INVISIBLE);
                mStandardDefinitionSelect.setVisibility(View.VISIBLE);
                mSmoothDefinitionSelect.setVisibility(View.INVISIBLE);
                mLowDefinitionSelect.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mHighDefinitionSelect.setVisibility(View.INVISIBLE);
                mStandardDefinitionSelect.setVisibility(View.INVISIBLE);
                mSmoothDefinitionSelect.setVisibility(View.VISIBLE);
                mLowDefinitionSelect.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mHighDefinitionSelect.setVisibility(View.INVISIBLE);
                mStandardDefinitionSelect.setVisibility(View.INVISIBLE);
                mSmoothDefinitionSelect.setVisibility(View.INVISIBLE);
                mLowDefinitionSelect.setVisibility(View.VISIBLE);
                break;
            // Any other value shows the smooth marker, like 3, but the value itself is saved
            // unchanged below, so a stored 7 stays 7.
            default:
                mHighDefinitionSelect.setVisibility(View.INVISIBLE);
                mStandardDefinitionSelect.setVisibility(View.INVISIBLE);
                mSmoothDefinitionSelect.setVisibility(View.VISIBLE);
                mLowDefinitionSelect.setVisibility(View.INVISIBLE);
                break;
        }
        // Saving here means both the first display and every click write the preference.
        SharedPreferenceUtil.saveInt(getContext(), "zytv_user_data",
                "definition_setting_broadcast_new", definition);
    }

    @Override
    public void onClick(View view) {
        // A view id outside the four cases leaves the intent with no definition extra, yet
        // RESULT_OK is still set below.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.high_definition_area:
                setDefinitionDesc(5);
                intent.putExtra("definition", 5);
                break;
            case R.id.standard_definition_area:
                setDefinitionDesc(4);
                intent.putExtra("definition", 4);
                break;
            case R.id.smooth_definition_area:
                setDefinitionDesc(3);
                intent.putExtra("definition", 3);
                break;
            case R.id.low_definition_area:
                setDefinitionDesc(2);
                intent.putExtra("definition", 2);
                break;
        }
        // Sets the result without finishing the activity, so the user can tap again; the intent
        // from the last click is the one returned when the activity ends.
        getActivity().setResult(Activity.RESULT_OK, intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
