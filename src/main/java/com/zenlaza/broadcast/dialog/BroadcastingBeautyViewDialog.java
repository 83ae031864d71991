/*
 * Hosts the beauty settings panel in a dialog: when the dialog's view is converted, the bound
 * container is loaded with data for the QUEEN beauty SDK type, given the tab listener and reset.
 * The listener is read only at that moment, so setBeautyTabListener must be called before the view
 * is built; a later call only updates the field.
 */
package com.zenlaza.broadcast.dialog;

import butterknife.BindView;

import com.alivc.live.beauty.constant.BeautySDKType;
import com.alivc.live.beautyui.BeautyContainerView;
import com.alivc.live.beautyui.BeautyUIDataInjectorFactory;
import com.alivc.live.beautyui.listener.BeautyTabListener;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;

public class BroadcastingBeautyViewDialog extends BaseDialog {

    @BindView(R.id.beauty_container_view)
    BeautyContainerView mBeautyContainerView;

    private BeautyTabListener beautyTabListener;



    public static BroadcastingBeautyViewDialog newInstance() {
        BroadcastingBeautyViewDialog dialog = new BroadcastingBeautyViewDialog();

        return dialog;

    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        mBeautyContainerView.initData(BeautyUIDataInjectorFactory.generateDataInjector(BeautySDKType.QUEEN));

        mBeautyContainerView.setBeautyTabListener(beautyTabListener);
        mBeautyContainerView.reset();
    }

    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    public BaseDialog setBeautyTabListener(BeautyTabListener beautyTabListener) {
        this.beautyTabListener = beautyTabListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_broadcasting_beauty;
    }

    
}
