/*
 * Checks that the shared httpInterface in RetrofitHttpManager follows a change of api host. The
 * rule's stub answers the first checkLiveStatus call. A second StubServer is then started with its
 * own liveStatus state and the app is pointed at it. The same call must return that state, and
 * only the new server may record it. The check helper runs one call through toSubscribe and waits
 * until its observer holds a value.
 */
package com.zenlaza.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zenlaza.entity.CheckLiveStatusEntity;
import com.zenlaza.stubserver.StubServer;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.DisposableObserver;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHostTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A new api host setting reaches httpInterface once initRetrofit() has run (as GlobalConfig does). */
    @Test
    public void hostChangeReachesRetrofit() throws Exception {
        // The first stub reports isGreenPlay as 1, so the 0 from the moved server tells the two
        // answers apart.
        assertEquals(1, check().getData().getIsGreenPlay());
        assertEquals(1, stub.requests("/sports-home/fire/checkLiveStatus").size());

        StubServer moved = StubServer.start();
        try {
            JsonObject status = new JsonObject();
            status.addProperty("isGreenPlay", 0);
            status.addProperty("isGreyPlay", 1);
            moved.state().put("liveStatus", status);
            StubServerRule.pointAppAt(moved);

            CheckLiveStatusEntity entity = check();
            assertEquals(0, entity.getData().getIsGreenPlay());
            assertEquals(1, entity.getData().getIsGreyPlay());
            assertEquals(1, moved.requests("/sports-home/fire/checkLiveStatus").size());
            // The first stub still counts one request, so the second call did not go back to the
            // old host.
            assertEquals(1, stub.requests("/sports-home/fire/checkLiveStatus").size());
        } finally {
            moved.shutdown();
        }
    }

    private static CheckLiveStatusEntity check() {
        AtomicReference<CheckLiveStatusEntity> result = new AtomicReference<>();
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.checkLiveStatus(),
                new DisposableObserver<CheckLiveStatusEntity>() {
                    @Override
                    public void onNext(CheckLiveStatusEntity e) {
                        result.set(e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call becomes an AssertionError; otherwise result would stay
                        // null and only the await below would notice.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The call completes asynchronously, so the helper polls until onNext has stored an
        // entity. AtomicReference carries that entity from the callback's thread to the test
        // thread.
        StubServerRule.await(() -> result.get() != null);
        return result.get();
    }
}
