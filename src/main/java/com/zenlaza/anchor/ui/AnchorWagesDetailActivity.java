/*
 * Shows an anchor's wage-detail records. On creation it shows a loading state, requests the
 * records once through RetrofitHttpManager, then shows either the list or an empty message. The
 * request's observer is kept so that onDestroy can dispose it and stop callbacks into views that
 * are gone. setUIState keeps exactly one of the list, the loading view and the empty text visible.
 */
package com.zenlaza.anchor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.anchor.module.AnchorWagesDetailEntity;
import com.zenlaza.anchor.module.AnchorWagesResEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.TitleBarUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class AnchorWagesDetailActivity extends ZYTVBaseActivity {
	/**
	 * States accepted by setUIState; any other value leaves visibility unchanged.
	 */
	private static final int UI_STATE_NORMAL = 1;
	private static final int UI_STATE_LOADING = 2;
	private static final int UI_STATE_EMPTY = 3;

	private ListView mRecordListView;
	private TextView mTxtEmpty;
	private View mLoadingView;
	
	/**
	 * Starts as an empty list and is replaced by the response's list when data arrives.
	 */
	private ArrayList<AnchorWagesDetailEntity> mDataArray = new ArrayList<>();
	private AnchorWagesAdapter mAdapter;
	/**
	 * Held only so that onDestroy can dispose the request; set to null after disposal.
	 */
	private DisposableObserver<AnchorWagesResEntity> mWagesObserver;

	public static void launch(Context context) {
		// A null context makes launch do nothing.
		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, AnchorWagesDetailActivity.class);

		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.anchor_wages_detail_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new TitleBarUtils(this).setTitle(R.string.wages_detail).setDefaultLeftImageListener();

		mRecordListView = findViewById(R.id.listview);
		mTxtEmpty = findViewById(R.id.no_record_text);
		mLoadingView = findViewById(R.id.loading_view);

		// The views must be looked up before getData, which calls setUIState at once and whose
		// callbacks use them.
		getData();
	}

	@Override
	protected void onDestroy() {
		if (mWagesObserver != null) {
			mWagesObserver.dispose();
			mWagesObserver = null;
		}
		super.onDestroy();
	}

	private void getData() {
		//显示Loading
		setUIState(UI_STATE_LOADING);

		// The observer is assigned inside the argument list, so it is stored before toSubscribe
		// runs and onDestroy can always dispose it.
		RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAnchorWagesDetail(), mWagesObserver = new DisposableObserver<AnchorWagesResEntity>() {
			@Override
			public void onNext(AnchorWagesResEntity data) {
				// The list is shown only for code 0 with a non-null, non-empty list. A null body,
				// a non-zero code or an empty list all lead to the empty state, as onError does.
				if (data != null && data.getCode() == 0 && data.getData() != null && !data.getData().isEmpty()) {
					mDataArray = data.getData();
					fillData();
					setUIState(UI_STATE_NORMAL);
				} else {
					//显示空界面
					setUIState(UI_STATE_EMPTY);
				}
			}

			@Override
			public void onError(Throwable e) {
				setUIState(UI_STATE_EMPTY);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	private void fillData() {
		// Each call builds a new adapter around the received list instead of updating an existing
		// one.
		mAdapter = new AnchorWagesAdapter(this, mDataArray);
		mRecordListView.setAdapter(mAdapter);
	}

	private void setUIState(int state) {
		switch (state) {
			case UI_STATE_NORMAL:
				mRecordListView.setVisibility(View.VISIBLE);
				mLoadingView.setVisibility(View.GONE);
				mTxtEmpty.setVisibility(View.GONE);
				break;

			case UI_STATE_LOADING:
				mRecordListView.setVisibility(View.GONE);
				mLoadingView.setVisibility(View.VISIBLE);
				mTxtEmpty.setVisibility(View.GONE);
				break;

			case UI_STATE_EMPTY:
				mRecordListView.setVisibility(View.GONE);
				mLoadingView.setVisibility(View.GONE);
				mTxtEmpty.setVisibility(View.VISIBLE);
				break;

			default:
				break;
		}
	}
}
