// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): only the attached list selector
// the app uses, built on the platform's ListPopupWindow: a list of strings (optional icons) shown
// under a view, reporting the picked row and closing.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context mContext;
        private View mAtView;
        private boolean mCenterHorizontal;

        public Builder(Context context) {
            mContext = context;
        }

        /** A ListPopupWindow never dims the screen behind it, which is what the caller's false asks. */
        public Builder hasShadowBg(boolean shadow) {
            return this;
        }

        /** A ListPopupWindow keeps nothing after dismissal, so there is nothing more to release. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /** Every animation is shown as the platform drop-down animation. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            mCenterHorizontal = center;
            return this;
        }

        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /** A popup listing data under the atView; iconIds[i] (if given) shows left of row i. */
        public ListPopupWindow asAttachList(String[] data, int[] iconIds, OnSelectListener listener,
                                            int offsetX, int offsetY) {
            ListPopupWindow popup = new ListPopupWindow(mContext);
            popup.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, data) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    int icon = iconIds != null && position < iconIds.length ? iconIds[position] : 0;
                    tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                    return tv;
                }
            });
            popup.setModal(true);
            if (mAtView != null) popup.setAnchorView(mAtView);
            int width = (int) (120 * mContext.getResources().getDisplayMetrics().density);
            popup.setContentWidth(width);
            int x = offsetX;
            if (mCenterHorizontal && mAtView != null) x += (mAtView.getWidth() - width) / 2;
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(offsetY);
            popup.setOnItemClickListener((parent, view, position, id) -> {
                popup.dismiss();
                if (listener != null) listener.onSelect(position, data[position]);
            });
            return popup;
        }
    }
}
