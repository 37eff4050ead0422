package app.base;

import android.widget.Toast;

import app.sdk.SdkManager;

/**
 * Short toasts of string resources, shown with the application context the SDK keeps.
 */
public class ToastUtil {
    /**
     * SdkManager.instance must have run init first, since the toast takes its context from there.
     * Being the application context, it needs no activity.
     */
    public static void showToast(int resId) {
        Toast.makeText(SdkManager.instance.context, resId, Toast.LENGTH_SHORT).show();
    }
}
