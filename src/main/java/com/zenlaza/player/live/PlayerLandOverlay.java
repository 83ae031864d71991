/*
 * Drives the landscape player overlay: it finds the top bar, chat panel, lock icon and info label
 * inside the given content view, shows and hides them, and turns vertical drags into volume or
 * brightness changes. Touch events arrive through onTouchEvent, where a tap toggles the bars, a
 * steep drag on the right half changes the music stream volume and one on the left half changes
 * the window brightness. Auto-hide relies on the owner activity's mCustomhandler: each show
 * reposts FADE_OUT, and showInfo posts FADE_OUT_INFO, while the lock flag lives on the owner as
 * isLocked. Most other public methods forward to the top or bottom component after a null check.
 */
package com.zenlaza.player.live;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.dialog.live.LandLiveGuideDialog;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.player.activity.LandLivePlayerActivity;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class PlayerLandOverlay {
	private LandLivePlayerActivity mOwner;
	private View mContentView;  //总界面
	private View l_overlayDanmaku;  //聊天
	private ImageView mImgLock;  //锁屏
	private PlayerBottomLandComponent playerBottomLandComponent;
	private PlayerTopLandComponent playerTopLandComponent;

	/* audio */
	private AudioManager mAudioManager;
	/**
	 * Largest index of the music stream, read once in initPlay; it scales swipe distance into
	 * volume steps and turns the current index into a percentage.
	 */
	private int mAudioMax;
	/**
	 * Stream volume captured on ACTION_DOWN; each MOVE computes the new volume from this start
	 * value and the total drag, not from the previous MOVE.
	 */
	private float mVol;  //音量大小
	/* player */
	//当前手势
	private int mTouchAction;
	/**
	 * Gesture kinds held in mTouchAction; once a drag has become volume or brightness it stays
	 * that kind until the next ACTION_DOWN resets it to TOUCH_NONE.
	 */
	private final static int TOUCH_VOLUME = 1;
	private final static int TOUCH_BRIGHTNESS = 2;
	private static final int TOUCH_NONE = 0;

	//第一次拖动屏幕的X,Y坐标
	private float mTouchX, mTouchY;
	//屏幕较短边的长度
	private int mSurfaceYDisplayRange;
	/**
	 * Cleared by initBrightnessTouch after it seeds the window brightness from the system setting,
	 * so the seeding runs once per overlay instance.
	 */
	private boolean mIsFirstBrightnessGesture = true; //是否是第一次调整亮度

	/**
	 * Delay in milliseconds before the owner's handler receives FADE_OUT after the overlay is
	 * shown or unlocked.
	 */
	private final static int OVERLAY_TIMEOUT = 5000; //播放器浮动界面显示时间为5秒

	/**
	 * Read by onTouchEvent to decide whether a tap hides or shows the bars; true after a show or
	 * unlock, false after a hide or lock.
	 */
	private boolean isShow = true; //控制界面显示/隐藏状态
	/**
	 * Starts true so the first ToPlayerOverlay consults the stored preference; after that call it
	 * is false, and the preference is not read again.
	 */
	private boolean isShowGuide = true;  //控制引导首次蒙层显示
	private View include_player_top; //上部控制栏

	private TextView l_info;
	/**
	 * Chooses which of two forbidden-chat toasts damakuForbidden shows next; it is redrawn at
	 * random after each toast.
	 */
	private boolean showForbiddenTip2 = false;  //弹幕TIP

	public PlayerLandOverlay(LandLivePlayerActivity owner, View contentView) {
		this.mOwner = owner;
		this.mContentView = contentView;
		initPlay();
		initLandscapeViews();
	}

	private void initPlay() {
		mAudioManager = (AudioManager) mOwner.getSystemService(Context.AUDIO_SERVICE);
		mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Makes the hardware volume keys control the same music stream that the swipe gesture
		// changes.
		mOwner.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	private void initLandscapeViews() {
		mImgLock = mContentView.findViewById(R.id.img_lock);
		mImgLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lock state is stored on the activity, so the activity and onTouchEvent see
				// the same flag.
				mOwner.isLocked = !mOwner.isLocked;
				setPlayerLock(mOwner.isLocked);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		//初始化聊弹幕的view
		l_overlayDanmaku = mContentView.findViewById(R.id.l_interface_danmaku);
		playerBottomLandComponent = new PlayerBottomLandComponent(mOwner,l_overlayDanmaku);

		//初始化顶部view
		include_player_top = mContentView.findViewById(R.id.include_player_top);
		playerTopLandComponent = new PlayerTopLandComponent(mOwner,include_player_top);

		l_info = mContentView.findViewById(R.id.l_player_overlay_info);
	}

	//设置锁屏
	private void setPlayerLock(boolean locked) {
		if (locked) {
			// Locking cancels a pending FADE_OUT so no timer fires while the bars are forced
			// hidden. The lock icon itself stays visible.
			mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.FADE_OUT);
			mImgLock.setImageResource(R.drawable.player_lock_pressed);
			include_player_top.setVisibility(View.GONE);
			l_overlayDanmaku.setVisibility(View.GONE);
			isShow = false;
		} else {
			mImgLock.setImageResource(R.drawable.player_lock_normal);
			include_player_top.setVisibility(View.VISIBLE);
			l_overlayDanmaku.setVisibility(View.VISIBLE);
			isShow = true;

			// Unlocking restarts the OVERLAY_TIMEOUT countdown on FADE_OUT. Removing first keeps
			// only one message pending.
			if (mOwner.mCustomhandler != null) {
				mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.FADE_OUT);
				Message msg = mOwner.mCustomhandler.obtainMessage(LandLivePlayerActivity.FADE_OUT);
				mOwner.mCustomhandler.sendMessageDelayed(msg, OVERLAY_TIMEOUT);
			}
		}
	}

	public void updateFreeGiftNumLocal() {
		if (playerTopLandComponent != null) {
			playerTopLandComponent.updateFreeGiftNumField();
		}
	}

	//展示顶部view和提示蒙层的逻辑
	public void ToPlayerOverlay() {
		if (isShowGuide) {
			// Reads the stored flag with a default of true, so a user with no saved value sees the
			// guide; this method never writes the flag back.
			isShowGuide = SharedPreferenceUtil.getBoolean(mOwner, "zytv_user_data", "gesture_tag_need_show", true);
			if (isShowGuide) {
				LandLiveGuideDialog.newInstance().show(mOwner.getSupportFragmentManager());
				isShowGuide = false;
			}
		}
		// While locked, only the lock icon is shown so the user can unlock; the bars stay hidden.
		if (!mOwner.isLocked) {
			Animation anim = AnimationUtils.loadAnimation(mOwner, android.R.anim.fade_in);
			// One animation object is started on both views so they fade in together over 150 ms.
			anim.setDuration(150);
			include_player_top.startAnimation(anim);
			include_player_top.setVisibility(View.VISIBLE);
			l_overlayDanmaku.startAnimation(anim);
			l_overlayDanmaku.setVisibility(View.VISIBLE);
			isShow = true;
		}
		mImgLock.setVisibility(View.VISIBLE);
		// Reposting FADE_OUT here means every show, including one triggered during a swipe,
		// restarts the countdown.
		if (mOwner.mCustomhandler != null) {
			mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.FADE_OUT);
			Message msg = mOwner.mCustomhandler.obtainMessage(LandLivePlayerActivity.FADE_OUT);
			mOwner.mCustomhandler.sendMessageDelayed(msg, OVERLAY_TIMEOUT);
		}
	}

	//关闭界面
	public void ToNoneOverlay() {
		// Returns early once onDestroy has nulled the owner, since the animation loader and the
		// handler both go through it.
		if (l_overlayDanmaku == null || mOwner == null)
			return;
		if (mOwner != null) {
			if (mOwner != null && mOwner.mCustomhandler != null) {
				mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.FADE_OUT);
			}
			isShow = false;

			Animation anim = AnimationUtils.loadAnimation(mOwner, android.R.anim.fade_out);
			anim.setDuration(150);
			l_overlayDanmaku.startAnimation(anim);
			l_overlayDanmaku.setVisibility(View.GONE);

			include_player_top.startAnimation(anim);
			include_player_top.setVisibility(View.GONE);

			// Unlike setPlayerLock, this also hides the lock icon; ToPlayerOverlay brings it back.
			mImgLock.setVisibility(View.GONE);
		}
	}

	//播放器手势监听
	public boolean onTouchEvent(MotionEvent event) {
		float y_changed, x_changed;
		float coef;

		// Screen metrics are read on every event, but mSurfaceYDisplayRange is fixed from the
		// first call's shorter side, for example 1080 on a 2340 by 1080 display.
		DisplayMetrics screen = new DisplayMetrics();
		mOwner.getWindowManager().getDefaultDisplay().getMetrics(screen);

		if (mSurfaceYDisplayRange == 0)
			mSurfaceYDisplayRange = Math.min(screen.widthPixels, screen.heightPixels);

		// Deltas are measured from the ACTION_DOWN position, so they are cumulative over the whole
		// drag.
		y_changed = event.getRawY() - mTouchY;
		x_changed = event.getRawX() - mTouchX;
		coef = Math.abs(y_changed / x_changed);

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// A drag counts as vertical only when it moves more than twice as far vertically
				// as horizontally; for example 90 px down and 40 px across gives a ratio of 2.25.
				if (coef > 2 && !mOwner.isLocked) {
					// A drag that starts exactly on the centre line changes neither volume nor
					// brightness.
					if (mTouchX > (screen.widthPixels / 2))
						doVolumeTouch(y_changed);
					if (mTouchX < (screen.widthPixels / 2))
						doBrightnessTouch(y_changed);
					if (Utils.hasNavBar()) {
						ToPlayerOverlay();
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				mTouchY = event.getRawY();
				mVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				mTouchAction = TOUCH_NONE;
				mTouchX = event.getRawX();
				break;
			case MotionEvent.ACTION_UP:
				// A press that never turned into a volume or brightness change toggles the bars.
				if (mTouchAction == TOUCH_NONE) {
					if (isShow) {
						ToNoneOverlay();
					} else {
						ToPlayerOverlay();
					}
				}
				break;
		}


		// Reports the event as consumed only once a volume or brightness gesture has taken over.
		return mTouchAction != TOUCH_NONE;
	}

	private void doVolumeTouch(float y_changed) {
		// A drag that has already changed brightness cannot switch to volume.
		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_VOLUME)
			return;
		// Upward drags are negative in screen coordinates, hence the minus sign. Example: max 15,
		// range 1080, drag up 360 px gives delta 5; from a start of 7 that is 12, shown as 80%.
		int delta = -(int) ((y_changed / mSurfaceYDisplayRange) * mAudioMax);
		int vol = (int) Math.min(Math.max(mVol + delta, 0), mAudioMax);
		// Until the drag covers one whole volume step, delta truncates to zero and mTouchAction
		// stays TOUCH_NONE, so a short drag still ends as a tap.
		if (delta != 0) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
			mTouchAction = TOUCH_VOLUME;
			showInfo(mOwner.getString(R.string.volume) + '\u00A0' + Integer.toString(vol * 100 / mAudioMax) + '%', 1000);
		}
	}

	/**
	 * Returns brightness on the 0 to 1 scale of the window attribute; if the system setting cannot
	 * be read, the first seed is 0.01.
	 */
	private float initBrightnessTouch() {
		float brightnesstemp = 0.01f;
		WindowManager.LayoutParams lp = mOwner.getWindow().getAttributes();
		//Settings的亮度是从0-255的，而这里亮度是0-1的。
		if (mIsFirstBrightnessGesture) {
			try {
				// Example: a system value of 128 gives about 0.50.
				brightnesstemp = android.provider.Settings.System.getInt(mOwner.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255f;
			} catch (Exception e) {
			}
			lp.screenBrightness = brightnesstemp;
			mOwner.getWindow().setAttributes(lp);
			mIsFirstBrightnessGesture = false;
		} else
			brightnesstemp = lp.screenBrightness;

		return brightnesstemp;
	}

	private void doBrightnessTouch(float y_changed) {
		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_BRIGHTNESS)
			return;
		if (mIsFirstBrightnessGesture)
			initBrightnessTouch();

		// Set before the delta check, unlike the volume path, so any qualifying left-half drag
		// blocks the tap toggle on release.
		mTouchAction = TOUCH_BRIGHTNESS;

		// A drag across the full shorter side changes brightness by only 0.07; for example range
		// 1080 and a drag up of 540 px gives +0.035.
		float delta = -(y_changed / mSurfaceYDisplayRange) * 0.07f;
		if (delta != 0) {
			WindowManager.LayoutParams lp = mOwner.getWindow().getAttributes();
			// Clamped to 0.01 to 1, so the gesture cannot take the screen fully dark.
			lp.screenBrightness = Math.min(Math.max(lp.screenBrightness + delta, 0.01f), 1f);
			mOwner.getWindow().setAttributes(lp);

			showInfo(mOwner.getString(R.string.brightness) + '\u00A0' + Math.round(lp.screenBrightness * 100) + '%', 1000);
		}
	}

	private void showInfo(String text, int duration) {
		l_info.setVisibility(View.VISIBLE);
		l_info.setText(text);
		if (mOwner.mCustomhandler != null) {
			// Replacing FADE_OUT_INFO keeps the text up for the full duration after the latest update.
			mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.FADE_OUT_INFO);
			mOwner.mCustomhandler.sendEmptyMessageDelayed(LandLivePlayerActivity.FADE_OUT_INFO, duration);
		}
	}

	// 隐藏信息
	public void fadeOutInfo() {
		// Fades only if the label is showing; it is set INVISIBLE either way, which keeps its
		// layout space.
		if (l_info.getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(mOwner, android.R.anim.fade_out);
			l_info.startAnimation(anim);
		}
		l_info.setVisibility(View.INVISIBLE);
	}

	/**
	 * With visible false it shows a toast and clears and pauses the danmaku surface; with true it
	 * resumes the surface.
	 */
	public void damakuForbidden(boolean visible) {
		if (!visible) {
			UIUtils.showToast(mOwner, showForbiddenTip2 ? R.string.damaku_forbidden2 : R.string.damaku_forbidden);
			showForbiddenTip2 = BasicToolUtil.randomEvent();
			mOwner.danmaku_surface.clearAndPause();
		} else {
			mOwner.danmaku_surface.Resume();
		}
	}

	/**
	 * 删除消息FADE_OUT_LOCKER。
	 */
	public void HideLocker() {
		if (mOwner.mCustomhandler != null) {
			mOwner.mCustomhandler.removeMessages(LandLivePlayerActivity.FADE_OUT_LOCKER);
		}
	}

	public void cleanPage(boolean noCleanPage) {
		if (noCleanPage == true) {
			// True hides the whole overlay while keeping its space; false shows it again.
			mContentView.setVisibility(View.INVISIBLE);
		} else {
			mContentView.setVisibility(View.VISIBLE);
		}
	}

	//更新主播的收集任务数据
	public void updateAnchorCollectTask(DanmakuDataEntity danmakuDataEntity) {
		if (playerTopLandComponent != null) {
			playerTopLandComponent.updateAnchorCollectTask(danmakuDataEntity);
		}
	}

	//显示主播任务卡
	public void showAnchorTaskCard(List<AnchorTaskCardDTO> anchorTaskCardDTOList) {
		if (playerTopLandComponent != null) {
			playerTopLandComponent.showAnchorTaskCard(anchorTaskCardDTOList);
		}
	}

	public void showAcitveData(List<ActiveEntity> activeEntityList) {
		if (playerTopLandComponent != null) {
			playerTopLandComponent.showAcitveData(activeEntityList);
		}
	}

	public void updateFollow() {
		if (playerTopLandComponent != null) {
			playerTopLandComponent.updateFollow();
		}
	}

	public void onDestroy() {
		if (playerTopLandComponent != null) {
			playerTopLandComponent.onDestroy();
		}
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.onDestroy();
		}
		// Nulling the owner makes a later ToNoneOverlay return early.
		mOwner = null;
	}

	public void addLuckyGiftAnim(ChatContent chatContent) {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.addLuckyGiftAnim(chatContent);
		}
	}

	public void initBreakEggGame() {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.initBreakEggGame();
		}
	}

	public void resumeEggGame() {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.resumeEggGame();
		}
	}

	public void updateResolution() {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.updateResolution();
		}
	}

	public void updateLeftGifts(GiftModel giftModel) {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.updateLeftGifts(giftModel);
		}
	}

	public void onResume() {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.onResume();
		}
	}

	public void onPause() {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.onPause();
		}
	}

	public void onStop() {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.onStop();
		}
	}

	public void updateGiftBoxData(String rid, String sid) {
		if (playerBottomLandComponent != null) {
			playerBottomLandComponent.updateGiftBoxData(rid, sid);
		}
	}
}
