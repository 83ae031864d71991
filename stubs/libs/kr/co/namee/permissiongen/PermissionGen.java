// Stand-in for permissiongen (kr.co.namee, not served by the registry): asks runtime permissions for
// an Activity or Fragment and then calls, by reflection, the target's method annotated
// @PermissionSuccess or @PermissionFail with the same requestCode.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Object mTarget;
    private String[] mPermissions = new String[0];
    private int mRequestCode;

    private PermissionGen(Object target) {
        mTarget = target;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** Calls the success method at once when everything is granted; otherwise asks the system. */
    public void request() {
        Context context = mTarget instanceof Fragment ? ((Fragment) mTarget).getContext() : (Activity) mTarget;
        List<String> denied = new ArrayList<>();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : mPermissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            }
        }
        if (denied.isEmpty()) {
            invoke(mTarget, PermissionSuccess.class, mRequestCode);
            return;
        }
        String[] ask = denied.toArray(new String[0]);
        if (mTarget instanceof Fragment) {
            ((Fragment) mTarget).requestPermissions(ask, mRequestCode);
        } else {
            ((Activity) mTarget).requestPermissions(ask, mRequestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static void dispatch(Object target, int requestCode, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) granted = false;
            }
        }
        invoke(target, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Annotation a = m.getAnnotation(type);
                if (a == null) continue;
                int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                        : ((PermissionFail) a).requestCode();
                if (code != requestCode) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("PermissionGen could not call " + m, e);
                }
                return;
            }
        }
    }
}
