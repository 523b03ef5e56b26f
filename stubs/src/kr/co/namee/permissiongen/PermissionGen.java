// Stand-in for PermissionGen (kr.co.namee.permissiongen, not served by any registry): only the members this app calls.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime-permission helper: with(activity).addRequestCode(c).permissions(...).request() calls the
 * activity's @PermissionSuccess(requestCode = c) method at once when all are already granted, else
 * asks the system; the host's onRequestPermissionsResult hands the answer to
 * PermissionGen.onRequestPermissionsResult, which calls the @PermissionSuccess or @PermissionFail method.
 */
public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /** activityOrFragment: the object declaring the annotated methods (an Activity or a Fragment). */
    public static void onRequestPermissionsResult(Object activityOrFragment, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // An empty grantResults (a cancelled request) counts as denied here and calls the fail
        // method, whereas the library collects only the non-granted results and calls the success
        // method when none are found.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(activityOrFragment, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /** Calls the first method of target's class (or a superclass) annotated for requestCode. */
    private static void invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getParameterTypes().length == 0 && isFor(method, annotation, requestCode)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
        }
    }

    private static boolean isFor(Method method, Class<? extends Annotation> annotation, int requestCode) {
        if (annotation == PermissionSuccess.class) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            return success != null && success.requestCode() == requestCode;
        }
        PermissionFail fail = method.getAnnotation(PermissionFail.class);
        return fail != null && fail.requestCode() == requestCode;
    }
}
