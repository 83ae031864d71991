/*
 * Extends PtrFrameLayout so that every instance, whichever constructor builds it, creates its own
 * header and its own footer from ZYTVHeaderAndFooter. Each one is installed as the header or
 * footer view and also registered as a UI handler, so it gets the refresh callbacks that drive its
 * animation.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrZYTVFrameLayout extends PtrFrameLayout {

	private ZYTVHeaderAndFooter mPtrZYTVHeader;
	private ZYTVHeaderAndFooter mPtrZYTVFooter;

	public PtrZYTVFrameLayout(Context context) {
		super(context);
		initViews();
	}

	public PtrZYTVFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PtrZYTVFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		mPtrZYTVHeader = new ZYTVHeaderAndFooter(getContext());
		setHeaderView(mPtrZYTVHeader);
		addPtrUIHandler(mPtrZYTVHeader);

		mPtrZYTVFooter = new ZYTVHeaderAndFooter(getContext());
		setFooterView(mPtrZYTVFooter);
		addPtrUIHandler(mPtrZYTVFooter);
	}

	/**
	 * Only the header is exposed. The footer stays reachable only through the field.
	 */
	public ZYTVHeaderAndFooter getHeader() {
		return mPtrZYTVHeader;
	}
}
