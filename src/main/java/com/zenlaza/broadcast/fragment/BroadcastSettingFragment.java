/*
 * Lets the user pick a project, then one of that project's match categories, from two vertical
 * lists, and returns the choice to the host activity. initView creates the presenter and requests
 * projects. showProjectView, the contract callback for the project list, selects the project named
 * by the projectName argument (or the first one) and passes its match list to
 * showProjectCategoryView, which selects by matchName in the same way. Clicks update mProjectName,
 * mCategoryName and mIsForbid; save packs these into a RESULT_OK intent and finishes the activity.
 * onDestroy detaches the presenter.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.broadcast.adapter.ProjectAdapter;
import com.zenlaza.broadcast.adapter.ProjectCategoryAdapter;
import com.zenlaza.broadcast.presenter.BroadcastSettingContract;
import com.zenlaza.broadcast.presenter.BroadcastSettingPresenter;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.interfaces.OnItemClickListener;

import java.util.List;

public class BroadcastSettingFragment extends ZYTVBaseFragment implements BroadcastSettingContract.View {
    private BroadcastSettingPresenter mPresenter;
    private RecyclerView mProjectListView;
    private RecyclerView mMatchListView;
    /**
     * The current selection's names, seeded from the arguments, overwritten by clicks, and used to
     * find the first row to select.
     */
    private String mProjectName;
    private String mCategoryName;
    /**
     * Forbid flag of the selected match entry; it stays false until showProjectCategoryView or a
     * click sets it.
     */
    private boolean mIsForbid;

    private ProjectAdapter mProjectAdapter;
    private ProjectCategoryAdapter mProjectCategoryAdapter;

    private List<ProgramClassify.SubClassify> mCategoryList;
    private List<ProgramClassify> mProjectList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_setting_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The arguments must be set, but either name may be null, in which case the index lookups
        // fall back to 0.
        mProjectName = getArguments().getString("projectName");
        mCategoryName = getArguments().getString("matchName");
        mProjectListView = view.findViewById(R.id.project);
        mMatchListView = view.findViewById(R.id.category);
        mProjectListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMatchListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // One divider instance is added to both lists.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);

        mProjectListView.addItemDecoration(divider);
        mMatchListView.addItemDecoration(divider);

        mPresenter = new BroadcastSettingPresenter(this);
        // Requested only after both lists have layout managers, so the view callbacks can set
        // adapters and bind data at once.
        mPresenter.getProject();

    }

    public void save() {
        Intent intent = new Intent();
        intent.putExtra("projectName", mProjectName);
        intent.putExtra("matchName", mCategoryName);
        intent.putExtra("isForbid", mIsForbid);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showProjectView(List<ProgramClassify> projectList) {
        mProjectList = projectList;
        if (mProjectAdapter == null) {
            mProjectAdapter = new ProjectAdapter();
            mProjectListView.setAdapter(mProjectAdapter);
        }
        // getProjectIndex runs twice on the same list and name, so the highlighted row and the
        // match list passed on below come from the same project.
        mProjectAdapter.setSelectPosition(getProjectIndex(mProjectList));
        mProjectAdapter.bindData(true, mProjectList);
        // Needs a non-empty project list, because get(0) is reached even when no name matches.
        List<ProgramClassify.SubClassify> matchList = mProjectList.get(getProjectIndex(mProjectList)).getMatchForbidDetail();
        // Must run before any project click: the click handler below uses mProjectCategoryAdapter,
        // which is created here.
        showProjectCategoryView(matchList);

        mProjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View v, int position) {
                ProgramClassify projectClassify = (ProgramClassify) adapter.getItem(position);
                mProjectName = projectClassify.getName();
                mCategoryList = projectClassify.getMatchForbidDetail();

                // Switching projects resets the category to the first entry, so the saved name and
                // forbid flag come from index 0; the new project needs at least one match entry.
                mProjectCategoryAdapter.setSelectPosition(0);
                mProjectCategoryAdapter.bindData(true, mCategoryList);
                mIsForbid = mCategoryList.get(0).isForbid;
                mCategoryName = mCategoryList.get(0).getMatch();

                mProjectAdapter.setSelectPosition(position);
            }
        });
    }

    /**
     * Linear search by name that returns the first hit, or 0 when mProjectName is null or not
     * found; for example, names [A, B, C] give 1 for B and 0 for D.
     */
    private int getProjectIndex(List<ProgramClassify> projectList) {
        int result = 0;
        for (int x = 0; x < projectList.size(); x++) {
            if (mProjectName != null && mProjectName.equals(projectList.get(x).getName())) {
                result = x;
                break;
            }
        }
        return result;
    }

    @Override
    public void showProjectCategoryView(List<ProgramClassify.SubClassify> matchListList) {
        mCategoryList = matchListList;
        if (mProjectCategoryAdapter == null) {
            mProjectCategoryAdapter = new ProjectCategoryAdapter();
            mMatchListView.setAdapter(mProjectCategoryAdapter);
        }
        mProjectCategoryAdapter.setSelectPosition(getCategoryIndex(mCategoryList));
        mProjectCategoryAdapter.bindData(true, mCategoryList);
        // Sets the forbid flag for the preselected entry, so save returns the right flag even if
        // the user never taps a category.
        mIsForbid = mCategoryList.get(getCategoryIndex(mCategoryList)).isForbid;
        mProjectCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View v, int position) {
                ProgramClassify.SubClassify matchListList = (ProgramClassify.SubClassify) adapter.getItem(position);
                mCategoryName = matchListList.getMatch();
                mProjectCategoryAdapter.setSelectPosition(position);
                mIsForbid = matchListList.isForbid;
            }
        });
    }

    /**
     * Same fallback rule as getProjectIndex, but compared on getMatch against mCategoryName.
     */
    private int getCategoryIndex(List<ProgramClassify.SubClassify> matchList) {
        int result = 0;
        for (int x = 0; x < matchList.size(); x++) {
            if (mCategoryName != null && mCategoryName.equals(matchList.get(x).getMatch())) {
                result = x;
                break;
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView ran; clearing the field drops
        // the reference after it is detached.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
