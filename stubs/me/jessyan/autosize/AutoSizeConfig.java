package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Part of the AndroidAutoSize stand-in (me.jessyan:autosize, served by no registry here): holds the
 * screen height that adaptation scales to and the design height from the manifest meta-data
 * design_height_in_dp. For each activity created it tells the listener, sets the activity's
 * display density so that the design height fills the screen height that the listener set, and tells
 * the listener again.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int screenHeight;
    private int designHeightInDp;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        try {
            designHeightInDp = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("design_height_in_dp");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The listener must be set before any activity is created, because this stub calls
                // it unchecked, whereas AndroidAutoSize skips a null listener.
                onAdaptListener.onAdaptBefore(activity, activity);
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                metrics.density = (float) screenHeight / designHeightInDp;
                metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
                metrics.scaledDensity = metrics.density * activity.getResources().getConfiguration().fontScale;
                onAdaptListener.onAdaptAfter(activity, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }
}
