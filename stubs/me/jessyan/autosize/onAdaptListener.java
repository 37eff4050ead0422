package me.jessyan.autosize;

import android.app.Activity;

/**
 * Part of the AndroidAutoSize stand-in (me.jessyan:autosize, served by no registry here): told
 * before and after a screen is adapted.
 */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
