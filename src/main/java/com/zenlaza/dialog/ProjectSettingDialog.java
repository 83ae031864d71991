/*
 * Shows a three-column picker (project, category, child category) for changing a live room's
 * classification and sends the chosen names to a presenter. newInstance stores the current four
 * values in the arguments. convertView reads them back, creates the presenter, wires the lists and
 * asks for the project tree. When the tree arrives through showProjectView, each column is filled
 * from the selected item of the column to its left and preselected by name to match the stored
 * values. Clicking a column resets every column to its right to index 0 and refills it. save sends
 * the chosen names plus the child's id, and showSuccessr forwards the server's values to the
 * registered listener.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.adapter.MatchTypeAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.mvp.ProjectSelectContract;
import com.zenlaza.dialog.mvp.ProjectSelectPresenter;
import com.zenlaza.entity.LiveChannelDTO;
import com.zenlaza.entity.MatchTypeSelectEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 切换直播间项目，分类Dialog
 */
public class ProjectSettingDialog extends BaseDialog implements ProjectSelectContract.View {
    private RecyclerView mProjectListView;
    private RecyclerView mMatchListView;
    private RecyclerView mMatchChildView;
    private MatchTypeAdapter mProjectAdapter;
    private MatchTypeAdapter mProjectCategoryAdapter;
    private MatchTypeAdapter mProjectCategoryChildAdapter;
    private ProjectSelectPresenter mPresenter;
    private String moyuntype; //当前项目
    /**
     * Category and child-category names from the arguments, matched against item names in
     * showProjectView to preselect rows.
     */
    private String matchtype;
    private String matchSchedule;
    private String matchId;

    /**
     * Packs the current project, category, child category and id into the arguments so convertView
     * can read them. Any of them may be null, and a null or empty name means that column keeps its
     * adapter's current selection.
     */
    public static ProjectSettingDialog newInstance(String moyuntype, String matchtype, String matchSchedule, String matchId) {
        ProjectSettingDialog dialog = new ProjectSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("moyuntype", moyuntype);
        bundle.putString("matchtype", matchtype);
        bundle.putString("matchSchedule", matchSchedule);
        bundle.putString("matchId", matchId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_project_setting_layout;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The values are read before initData so that showProjectView has the names to match
        // against.
        Bundle bundle = getArguments();
        moyuntype = bundle.getString("moyuntype");
        matchtype = bundle.getString("matchtype");
        matchSchedule = bundle.getString("matchSchedule");
        matchId = bundle.getString("matchId");
        // The presenter holds this dialog as its view; it is detached and cleared in
        // onDestroyView.
        mPresenter = new ProjectSelectPresenter(this);
        // initView must run before initData because showProjectView writes to all three adapters,
        // which are created in initView.
        initView(holder);
        initData();
    }

    private void initData() {
        mPresenter.getNewProject();
    }

    private void initView(ViewHolder holder) {
        holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holder.setOnClickListener(R.id.tv_send, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mProjectListView = holder.getView(R.id.project);
        mProjectListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each column gets its own level value, 0, 1 and 2 from left to right.
        mProjectAdapter = new MatchTypeAdapter(0);
        mProjectListView.setAdapter(mProjectAdapter);
        mProjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clicking the row that is already selected does nothing, so the columns to its
                // right keep their current selection.
                if (mProjectAdapter.getSelectPosition() == position){
                    return;
                }
                mProjectAdapter.setSelectPosition(position);
                // Both lower columns go back to index 0 before their lists change, so an index
                // from the old lists cannot point past the end of the new ones.
                mProjectCategoryAdapter.setSelectPosition(0);
                mProjectCategoryChildAdapter.setSelectPosition(0);
                MatchTypeSelectEntity.SubMatchDTO item = mProjectAdapter.getItem(position);
                List<MatchTypeSelectEntity.SubMatchDTO> subMatch = item.getSubMatch();
                // A project with no categories empties both lower columns. Otherwise the child
                // column is filled from the first category, which matches the index 0 just set on
                // the category column.
                if (subMatch  == null || subMatch.isEmpty()){
                    mProjectCategoryAdapter.setList(null);
                    mProjectCategoryChildAdapter.setList(null);
                }else {
                    mProjectCategoryAdapter.setList(subMatch);
                    List<MatchTypeSelectEntity.SubMatchDTO> childSubMatch = subMatch.get(0).getSubMatch();
                    if (childSubMatch  == null || childSubMatch.isEmpty()){
                        mProjectCategoryChildAdapter.setList(null);
                    }else {
                        mProjectCategoryChildAdapter.setList(childSubMatch);
                    }
                }
            }
        });
        mMatchListView = holder.getView(R.id.category);
        mMatchListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProjectCategoryAdapter = new MatchTypeAdapter(1);
        mMatchListView.setAdapter(mProjectCategoryAdapter);
        mProjectCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Re-clicking the selected category is ignored, so the child selection is kept.
                if (mProjectCategoryAdapter.getSelectPosition() == position){
                    return;
                }
                mProjectCategoryAdapter.setSelectPosition(position);
                // Only the child column is reset; the project column stays as it is.
                mProjectCategoryChildAdapter.setSelectPosition(0);
                MatchTypeSelectEntity.SubMatchDTO item = mProjectCategoryAdapter.getItem(position);
                List<MatchTypeSelectEntity.SubMatchDTO> subMatch = item.getSubMatch();
                if (subMatch  == null || subMatch.isEmpty()){
                    mProjectCategoryChildAdapter.setList(null);
                }else {
                    mProjectCategoryChildAdapter.setList(subMatch);
                }
            }
        });
        mMatchChildView = holder.getView(R.id.category_child);
        mMatchChildView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProjectCategoryChildAdapter = new MatchTypeAdapter(2);
        mMatchChildView.setAdapter(mProjectCategoryChildAdapter);
        mProjectCategoryChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The child column is the last level, so a click only moves its selection.
                if (mProjectCategoryChildAdapter.getSelectPosition() == position){
                    return;
                }
                mProjectCategoryChildAdapter.setSelectPosition(position);
            }
        });
    }

    /**
     * Reads the three selected positions and sends the chosen names to the presenter; nothing is
     * sent while the project list is empty. Example: with project 1 selected and no categories,
     * the call gets item1's name and null for the category, the child name and the id.
     */
    public void save() {
        if (mProjectAdapter.getData() == null || mProjectAdapter.getData().isEmpty()){
            return;
        }
        int project = mProjectAdapter.getSelectPosition();
        int category = mProjectCategoryAdapter.getSelectPosition();
        int categoryChild = mProjectCategoryChildAdapter.getSelectPosition();
        MatchTypeSelectEntity.SubMatchDTO item1 = mProjectAdapter.getItem(project);
        MatchTypeSelectEntity.SubMatchDTO item2 = null;
        MatchTypeSelectEntity.SubMatchDTO item3 = null;
        // A category or child index is used only when its list has data; otherwise that level is
        // passed as null.
        if (mProjectCategoryAdapter.getData() != null && !mProjectCategoryAdapter.getData().isEmpty()){
            item2 = mProjectCategoryAdapter.getItem(category);
        }
        if (mProjectCategoryChildAdapter.getData() != null && !mProjectCategoryChildAdapter.getData().isEmpty()){
            item3 = mProjectCategoryChildAdapter.getItem(categoryChild);
        }
        // The id comes only from the child level, so without a child row the id argument is null
        // even when a category is chosen.
        mPresenter.updateChannel(item1.getName(),item2 ==null?null:item2.getName(), item3 ==null?null:item3.getName(), item3 ==null?null:item3.getId());
    }


    /**
     * Set through setProjectChangeListener and cleared in onDestroyView; showSuccessr checks it
     * for null before use.
     */
    private ProjectChangeListener projectChangeListener;

    /**
     * Receives the four values returned by the server after a successful update.
     */
    public interface ProjectChangeListener{
        void projectChange(String moyuntype, String matchtype, String matchSchedule, String matchId);
    }

    @Override
    public void showProjectView(List<MatchTypeSelectEntity.SubMatchDTO> listBeans) {
        if (listBeans  == null || listBeans.isEmpty()){
            mProjectAdapter.setList(null);
            mProjectCategoryAdapter.setList(null);
            mProjectCategoryChildAdapter.setList(null);
        }else {
            mProjectAdapter.setList(listBeans);
            if (!TextUtils.isEmpty(moyuntype)) {
                int position1 = 0;
                for (int i = 0; i < listBeans.size(); i++) {
                    if (TextUtils.equals(listBeans.get(i).getName(), moyuntype)) {
                        position1 = i;
                    }
                }
                mProjectAdapter.setSelectPosition(position1);
            }
            // The category list is taken from whichever row is now selected, so it follows the
            // preselection just made.
            MatchTypeSelectEntity.SubMatchDTO item = listBeans.get(mProjectAdapter.getSelectPosition());
            List<MatchTypeSelectEntity.SubMatchDTO> subMatch = item.getSubMatch();
            if (subMatch  == null || subMatch.isEmpty()){
                mProjectCategoryAdapter.setList(null);
                mProjectCategoryChildAdapter.setList(null);
            }else {
                mProjectCategoryAdapter.setList(subMatch);
                if (!TextUtils.isEmpty(this.matchtype)){
                    int position = 0;
                    for (int i=0;i<subMatch.size();i++){
                        if (TextUtils.equals(subMatch.get(i).getName(),this.matchtype)){
                            position = i;
                        }
                    }
                    mProjectCategoryAdapter.setSelectPosition(position);
                }
                // Children come from the selected category, which is either the matched one or the
                // adapter's current selection.
                List<MatchTypeSelectEntity.SubMatchDTO> childSubMatch = subMatch.get(mProjectCategoryAdapter.getSelectPosition()).getSubMatch();
                if (childSubMatch  == null || childSubMatch.isEmpty()){
                    mProjectCategoryChildAdapter.setList(null);
                }else {
                    mProjectCategoryChildAdapter.setList(childSubMatch);
                    if (!TextUtils.isEmpty(this.matchSchedule)){
                        int position = 0;
                        for (int i=0;i<childSubMatch.size();i++){
                            if (TextUtils.equals(childSubMatch.get(i).getName(),this.matchSchedule)){
                                position = i;
                            }
                        }
                        mProjectCategoryChildAdapter.setSelectPosition(position);
                    }
                }
            }
        }
    }

    @Override
    public void showSuccessr(LiveChannelDTO dto) {
        ToastUtils.showShort("分类更新成功！");
        dismissAllowingStateLoss();
        if (projectChangeListener != null&&dto !=null){
            projectChangeListener.projectChange(dto.getMoyuntype(),dto.getMatchtype(),dto.getMatchSchedule(),dto.getMatchId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps the presenter from calling back into a destroyed view. The listener is
        // dropped so the caller is no longer reachable from this dialog.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        projectChangeListener = null;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ProjectSettingDialog setProjectChangeListener(ProjectChangeListener projectChangeListener) {
        this.projectChangeListener = projectChangeListener;
        return this;
    }
}
