/*
 * Collects the self-introduction text and live categories for an anchor application, then submits
 * them together with the fields the host activity already holds. When the view is created, the
 * categories load into a grid. Tapping a cell toggles that category's name in the selected list,
 * and both taps and typing refresh the next button's selected state. The next button asks the
 * listener whether the agreement is checked, drops fast repeat clicks, then validates and calls
 * applyAnchor. The host, cast to ZYTVApplyAnchorActivity in onAttach, supplies the progress bar
 * and the form fields, so onAttach must run before onCreateView.
 */
package com.zenlaza.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYNetDataManager;
import com.zenlaza.activity.ZYTVApplyAnchorActivity;
import com.zenlaza.dialog.FirstLiveDialog;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.StatusDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SelfIntroductionFragment extends Fragment{
    private TextView tvcount;
    private Button btnnext;
    private GridView gvtype;
    private EditText etself;
    private GridViewAdapter gridViewAdapter;
    /**
     * Categories shown in the grid, null until the first successful load; the selection methods
     * index it by grid position.
     */
    private List<ProgramClassify> data;
    /**
     * Names of the chosen categories in tap order, created lazily on the first tap and joined into
     * the request.
     */
    private ArrayList<String> selected;
    /**
     * Set in onAttach; supplies the progress bar and the fields entered on earlier pages.
     */
    private ZYTVApplyAnchorActivity activity;
    PersonDataFragment.ControlPageListener listener;
    /**
     * The listener is kept in a plain field, not in the arguments. The next-button handler calls
     * it without a null check, so a fragment the system recreates takes its host as the listener
     * in onAttach.
     */
    public static SelfIntroductionFragment getInstance(PersonDataFragment.ControlPageListener l){
        SelfIntroductionFragment fragment=new SelfIntroductionFragment();
        fragment.listener=l;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_self_introduction,container,false);
        btnnext=view.findViewById(R.id.btn_next);
        gvtype=view.findViewById(R.id.gv_type);
        tvcount=view.findViewById(R.id.tv_count);
        etself=view.findViewById(R.id.et_self);
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement check runs before the fast-click throttle, so an unchecked
                // agreement shows its toast on every tap.
                if(!listener.isCheckedH()){
                    ToastUtils.showLong(R.string.txt_read_manager_agreement_and_next);
                    // Each exit path records the click for analytics before returning.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if(BasicToolUtil.isFastClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                doSubmit();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        // data is usually still null here, so the grid starts with a count of zero until the
        // category load calls setData.
        gridViewAdapter=new GridViewAdapter(data);
        gvtype.setAdapter(gridViewAdapter);
        gvtype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection changes first, then the button state, then the redraw, because
                // getView reads the selection to colour each cell.
                addSelectedItem(position);
                checkEnable();
                gridViewAdapter.notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        etself.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = etself.getText().toString();
                // The counter updates only up to 200 characters; past that it keeps its last text.
                // The hint fires only when the length lands exactly on 180, so a paste that jumps
                // past 180 skips it.
                if (s.length() <= 200) {
                    tvcount.setText(s.length() + "/200");
                    tvcount.setTextColor(Color.parseColor("#616161"));
                    if (s.length() == 180) {
                        UIUtils.showToast(getActivity(), "还可以再输入20个字");
                    }
                }
                // Runs on every edit, whatever the length.
                checkEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getAllCategoryData();
        return  view;
    }
    /**
     * Only sets the selected state as a visual cue. The click listener stays active, and doSubmit
     * repeats the checks with stricter rules.
     */
    private void checkEnable() {
        btnnext.setSelected(!TextUtils.isEmpty(etself.getText().toString())&&selected!=null&&selected.size()>=1);
    }

    /**
     * Checks, in order, that the text is non-empty, that it has at least 20 characters and that at
     * least one category is chosen. The first failure shows a toast and returns before the
     * progress bar appears.
     */
    private void doSubmit() {
        if (StringUtil.isEmpty(etself.getText().toString())) {
            UIUtils.showToast(getActivity(), "请填写自我介绍");
            return;
        }
        if(etself.getText().length()<20){
            UIUtils.showToast(getActivity(), "自我介绍字数在20-200之间");
            return;
        }
        if (selected == null || selected.size()<1) {
            UIUtils.showToast(getActivity(), "请选择直播分类");
            return;
        }
        // The bar is hidden again only inside the result callback, and only while the activity is
        // still ready.
        activity.setProgressBarVisiable(View.VISIBLE);
        ZYNetDataManager.getInstance().applyAnchor(activity.getQqOrWeixin(), activity.getName(), AccountUtil.instance().getUserBindPhoneNum(), activity.getCardNo(), activity.getBankCard(), activity.getBankPhone(),activity.getImg1(),activity.getImg2(),activity.getImg3(), etself.getText().toString(), getCategoryString(), new ZYNetDataManager.CommonListener() {
            @Override
            public void onResult(final int ret, final String msg) {
                // Fetches the current activity again because the result can arrive after the
                // fragment has detached; if it isn't ready, nothing runs and the bar keeps its
                // state.
                final Activity activity = getActivity();
                if (!Utils.isActivityReady(activity)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, since the fragment may detach between
                        // posting and running.
                        if (getActivity() != null) {
                            SelfIntroductionFragment.this.activity.setProgressBarVisiable(View.GONE);
                            if (ret == 0) { // 提交成功

                                // On success, a non-cancelable dialog of type 0 is shown at full
                                // width. Its button sets the apply status to "2" and finishes the
                                // host.
                                FirstLiveDialog dialog = new FirstLiveDialog();
                                Bundle bundle = new Bundle();
                                bundle.putInt("dialogType", 0);
                                dialog.setArguments(bundle);
                                dialog.setOnCallBackListener(new FirstLiveDialog.CallBackListener() {
                                    @Override
                                    public void btnClick() {
                                        AccountUtil.instance().setApplystatus("2");
                                        getActivity().finish();
                                    }
                                }).setOutCancel(false).setSize(-1, -2).show(getActivity().getSupportFragmentManager());
                            } else {
                                // Any nonzero ret shows a failure dialog carrying the server's
                                // msg.
                                StatusDialog dialog = new StatusDialog(getContext());
                                dialog.setStatus(getString(R.string.submit_failed), msg, R.drawable.dialog_status_failed);
                                dialog.show();
                            }
                        }
                    }
                });
            }

        });
    }
    /**
     * Prefixes each name with a comma, then drops the first character. For example, [A, B] builds
     * ",A,B" and returns "A,B". It needs at least one entry, which doSubmit ensures before calling
     * it.
     */
    private String getCategoryString(){
        String category="";
        for(int i=0;i<selected.size();i++){
            category+=","+selected.get(i);
        }
        category=category.substring(1,category.length());
        return  category;
    }
    /**
     * Retry counter for getAllCategoryData. It is never reset, so the three retries are shared by
     * every load in this fragment's life.
     */
    int getCategoryDataCount=0;
    /**
     * Shows the progress bar and loads the categories. A failed request or a null or empty result
     * is retried up to 3 more times (4 requests in all), and the bar stays visible until success
     * or the final error toast.
     */
    private void getAllCategoryData(){
        activity.setProgressBarVisiable(View.VISIBLE);
        ZYTVDataManager.instance().getLiveCategory(new OnJustFanCall<List<ProgramClassify>>() {
            @Override
            public void done(final List<ProgramClassify> programClassifies) {//列表回调
                final Activity activity = getActivity();
                if (!Utils.isActivityReady(activity)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity() != null) {
                            if(programClassifies!=null&&programClassifies.size()>0){
                                SelfIntroductionFragment.this.activity.setProgressBarVisiable(View.GONE);
                                // The fragment's field must be set as well as the adapter's,
                                // because isSelected and addSelectedItem read the fragment's data.
                                data=programClassifies;
                                gridViewAdapter.setData(data);
                            }else{
                                if(getCategoryDataCount<3){
                                    getCategoryDataCount++;
                                    // Retries immediately, with no delay; the progress bar is
                                    // shown again although it is already visible.
                                    getAllCategoryData();
                                }else{
                                    SelfIntroductionFragment.this.activity.setProgressBarVisiable(View.GONE);
                                    UIUtils.showToast(getActivity(), "网络连接错误,请稍后重试");
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void failed(int code, String message) {
                done(null);     // retried as an empty list is
            }
        });

    }
    /**
     * The items are either categories or subcategories. Each cell's single TextView is cached in
     * the view tag for reuse.
     */
    public class GridViewAdapter<T> extends BaseAdapter {

        private List<T> data;

        public GridViewAdapter(List<T> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            if (data == null) {
                return 0;
            }
            return data.size();
        }
        public void setData(List<T> data){
            this.data=data;
            notifyDataSetChanged();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position instead of the element; clicks are handled by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView textView = null;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview_setting_broadcasting, null);
                textView = view.findViewById(R.id.textView);
                view.setTag(textView);
            } else {
                textView = (TextView) view.getTag();
            }

            // A ProgramClassify shows its name; any other item is cast to
            // ProgramClassify.SubClassify and shows getIsForbidName.
            T t = data.get(position);

            String name;

            if (t instanceof ProgramClassify) {
                name = ((ProgramClassify) t).getName();
            } else {
                name = ((ProgramClassify.SubClassify) t).getIsForbidName();
            }
            textView.setText(name);

            // The highlight comes from the fragment's selected names, compared with the fragment's
            // data at the same position, so both lists must line up with the adapter's.
            if (isSelected(position)) {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_color_1));
            } else {
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3b3b50));
            }

            return view;
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the fragment can attach only to a ZYTVApplyAnchorActivity; any other host
        // throws ClassCastException.
        this.activity = (ZYTVApplyAnchorActivity) activity;
        // A listener passed to getInstance is kept; only a missing one falls back to the host.
        if (listener == null) {
            listener = this.activity;
        }
    }
    /**
     * Matching is by name, so two categories sharing a name highlight together.
     */
    private boolean isSelected(int position) {
        if (data == null || data.size() < position) {
            return false;
        }
        if (selected == null || selected.size() == 0) {
            return false;
        }
        for (int i = 0; i < selected.size(); i++) {
            if (StringUtil.isEquals(selected.get(i), data.get(position).getName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Toggles by name: the first selected entry equal to the tapped name is removed, otherwise the
     * name is appended. For example, tapping A, B, A leaves [B].
     */
    private void addSelectedItem(int position) {
        if (selected == null) {
            selected = new ArrayList<String>();
            selected.add(data.get(position).getName());
        } else {
            for (int i = 0; i < selected.size(); i++) {
                if (StringUtil.isEquals(selected.get(i),data.get(position).getName())) {
                    selected.remove(i);
                    return;
                }
            }
            if (selected != null) {
                selected.add(data.get(position).getName());
            }
        }
    }

    /**
     * The remaining overrides call the framework first, then report the lifecycle change to the
     * analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
