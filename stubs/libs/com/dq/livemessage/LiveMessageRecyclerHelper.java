// Stand-in for com.dq.livemessage's LiveMessageRecyclerHelper (a private module, not served by the
// registry): feeds a live-room chat RecyclerView. New messages are queued from any thread and moved
// into the shown list in small batches on the main thread; the oldest messages beyond a limit are
// dropped (those already in the list when the RecyclerView was attached are kept). The app's
// messages need no pre-parsing, so "prepare" only queues.
package com.dq.livemessage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageRecyclerHelper<T> {

    private static final long BATCH_INTERVAL_MS = 300;
    private static final int BATCH_SIZE = 10;
    private static final int MAX_CACHE_COUNT = 100;
    private static final int MAX_LIST_SIZE = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mList = new ArrayList<>();
    private final List<T> mWillInsert = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private int mPinned;
    private boolean mDestroyed;

    private final Runnable mDrain = new Runnable() {
        @Override
        public void run() {
            if (mDestroyed || mRecyclerView == null) return;
            List<T> batch = new ArrayList<>();
            synchronized (mWillInsert) {
                while (!mWillInsert.isEmpty() && batch.size() < BATCH_SIZE) batch.add(mWillInsert.remove(0));
            }
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (!batch.isEmpty()) {
                int start = mList.size();
                mList.addAll(batch);
                if (adapter != null) adapter.notifyItemRangeInserted(start, batch.size());
                int excess = mList.size() - MAX_LIST_SIZE;
                if (excess > 0) {
                    mList.subList(mPinned, mPinned + excess).clear();
                    if (adapter != null) adapter.notifyItemRangeRemoved(mPinned, excess);
                }
                scrollToBottom();
            }
            mHandler.postDelayed(this, BATCH_INTERVAL_MS);
        }
    };

    public LiveMessageRecyclerHelper(Context context) {
    }

    /** The list shown by the adapter; build the adapter on it. */
    public List<T> getList() {
        return mList;
    }

    /** Messages queued but not shown yet. */
    public List<T> getWillInsertList() {
        return mWillInsert;
    }

    /** Queue size above which callers drop unimportant messages. */
    public int getMaxCacheCount() {
        return MAX_CACHE_COUNT;
    }

    /** Attach after the adapter is set; starts moving queued messages into the list. */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mPinned = mList.size();
        mHandler.removeCallbacks(mDrain);
        mHandler.post(mDrain);
    }

    /** Queues a message; safe from any thread. */
    public void prepareAsyncParseSpannable(T item) {
        synchronized (mWillInsert) {
            mWillInsert.add(item);
        }
    }

    /** Scrolls to the last message unless the user is dragging the list. */
    public void scrollToBottom() {
        if (mRecyclerView == null || mList.isEmpty()) return;
        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) return;
        mRecyclerView.scrollToPosition(mList.size() - 1);
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        synchronized (mWillInsert) {
            mWillInsert.clear();
        }
        mRecyclerView = null;
    }
}
