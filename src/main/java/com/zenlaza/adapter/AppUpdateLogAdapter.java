package com.zenlaza.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.AppVersionLog;

/**
 * Each row is one released version of the app: its version name, release time and notes.
 */
public class AppUpdateLogAdapter extends BaseQuickAdapter<AppVersionLog, BaseViewHolder> {

    public AppUpdateLogAdapter() {
        super(R.layout.item_app_update_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppVersionLog item) {
        helper.setText(R.id.tv_update_log_version, "V" + item.getVersion())
                .setText(R.id.tv_update_log_time, item.getCreateTime())
                .setText(R.id.tv_update_log_content, item.getContent());
    }
}
