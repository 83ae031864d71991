package io.flutter.embedding.android;

// Stand-in for the Flutter embedding (not served): an activity that hosts a Flutter screen. No Dart
// UI runs: onCreate makes a new engine and calls configureFlutterEngine with it (so subclasses
// register their plugins and channels), onStart shows the initial route as plain text, and
// onDestroy destroys the engine (detaching its plugins). Drive the channels through
// getFlutterEngine().getDartExecutor(). A cached engine id is not looked up: there is no engine
// cache, so a new engine is used as well.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    static final String EXTRA_ROUTE = "route";
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    static final String EXTRA_DESTROY_ENGINE = "destroy_engine_with_activity";

    private FlutterEngine flutterEngine;
    private TextView routeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        routeView = new TextView(this);
        setContentView(routeView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        routeView.setText(getInitialRoute());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The route from the launching intent, else "/". */
    public String getInitialRoute() {
        String route = getIntent().getStringExtra(EXTRA_ROUTE);
        return route != null ? route : "/";
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Activity getActivity() {
        return this;
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private String initialRoute = "/";

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass).putExtra(EXTRA_ROUTE, initialRoute);
        }
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String engineId;
        private boolean destroyEngineWithActivity;

        public CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass, String engineId) {
            this.activityClass = activityClass;
            this.engineId = engineId;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, engineId)
                    .putExtra(EXTRA_DESTROY_ENGINE, destroyEngineWithActivity);
        }
    }
}
