/*
 * Inflates a layout with a single image, gives it a frame-animation drawable, and plays or rewinds
 * that animation in response to pull-to-refresh callbacks. Refresh-begin starts the animation.
 * Reset and refresh-complete both go through stopAnim. The prepare and position-change callbacks
 * do nothing. Every cast to AnimationDrawable relies on the resource set in initViews being one.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlaza.R;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header and footer view for "Pull to Refresh" that plays a frame animation while refreshing
 */
public class ZYTVHeaderAndFooter extends FrameLayout implements PtrUIHandler {
	private ImageView header_image;
	public ZYTVHeaderAndFooter(Context context) {
		this(context, null);
	}

	public ZYTVHeaderAndFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so the layout is inflated exactly once per instance.
	 */
	public ZYTVHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.zhangyu_header_footer, this);
		header_image = header.findViewById(R.id.header_image);
		header_image.setImageResource(R.drawable.ptr_loadanimation_1);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		stopAnim();
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {

	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		AnimationDrawable anim = (AnimationDrawable)header_image.getDrawable();
		anim.start();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
		stopAnim();
	}

	/**
	 * Selecting frame 0 before stopping leaves the image on its first frame, so an idle view
	 * always looks the same and the next start begins from there.
	 */
	private void stopAnim() {
		AnimationDrawable anim = (AnimationDrawable)header_image.getDrawable();
		anim.selectDrawable(0);
		anim.stop();
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

	}

}
