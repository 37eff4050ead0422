/*
 * Before each AutoSize adaptation, writes the activity's raw screen height, element 1 of
 * getRawScreenSize, into the AutoSizeConfig singleton. The after-adapt hook does nothing, and the
 * constructor ignores its holder argument.
 */
package app.base;

import android.app.Activity;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 屏幕适配监听器
 */
public class ScreenAdaptListener implements onAdaptListener {
    public ScreenAdaptListener(AdaptHolder holder){}

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        // 获得屏幕高度
        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getRawScreenSize(activity)[1]);
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
    }

}
