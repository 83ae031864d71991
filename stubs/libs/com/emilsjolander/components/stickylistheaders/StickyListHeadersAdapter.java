// Stand-in for StickyListHeaders 1.x (com.emilsjolander.components, not served by the registry):
// a ListAdapter that also gives each row a header id and a header view. Consecutive rows with the
// same header id share one header.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
