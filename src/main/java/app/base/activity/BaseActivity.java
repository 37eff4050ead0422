/*
 * Base for activities built on a view binding: onCreate installs the binding from createBinding as
 * the content view, then adds a red watermark overlay when manifest metadata enables it. At
 * runtime it hides the soft keyboard on taps outside a focused EditText. It maps number, channel
 * and media keys to activities of another package or to brightness broadcasts. It dismisses dialog
 * fragments on pause and records the resumed activity in default shared preferences. On destroy it
 * unregisters from the default EventBus if registered.
 */
package app.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import material.util.MaterialUtils;

import com.rensanix.noticewithbeidou.R;

import org.greenrobot.eventbus.EventBus;
import androidx.viewbinding.ViewBinding;

/**
 * base activity
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Assigned in onCreate from createBinding, so it is null until then.
     */
    public T binding;

    /**
     * Called once from onCreate, before setContentView. The returned binding's root becomes the
     * content view, so it must not be null.
     */
    public abstract T createBinding();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag that starts inside the field and ends
        // outside leaves the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // 点击位置在输入框之外时隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // v is non-null here, because isShouldHideKeyboard returns false for anything that
                // is not an EditText, including null.
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the tap.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the raw touch point lies outside its bounds. A
     * null view or any other view type yields false.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        //是EditText且已经获得焦点了 再来判断是否隐藏键盘的问题
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
            float rawX = event.getRawX(), rawY = event.getRawY();
            // The bounds are exclusive. A field at left 100, top 200, 300 wide and 50 tall spans x
            // 100 to 400 and y 200 to 250, so a touch at (400, 220) counts as outside and hides
            // the keyboard.
            return !(rawX > left && rawX < right && rawY > top && rawY < bottom);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists before setContentView, so a subclass can use it right after calling
        // super.onCreate.
        binding = createBinding();
        View rootView = binding.getRoot();
        setContentView(rootView);

        Context context = getApplicationContext();
        String text = context.getString(R.string.watermark);
        boolean needWatermark = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key reads as false, which keeps the watermark off.
            needWatermark = appInfo.metaData.getBoolean("is_add_watermark");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, needWatermark stays false and no overlay is added.
            e.printStackTrace();
        }
        // The overlay needs both the metadata flag and a non-empty watermark string.
        if (needWatermark && !TextUtils.isEmpty(text)) {
            // android.R.id.content already holds the binding root, so the overlay added later
            // draws on top of it.
            ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
            RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
            // The overlay covers the whole content area.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(BaseActivity.this);
            textView.setText(text);
            // The value 30 is in scaled pixels, the unit setTextSize(float) uses.
            textView.setTextSize(30);
            textView.setTextColor(Color.RED);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    ,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Together with ALIGN_PARENT_BOTTOM, this pins the text to the bottom-right corner of
            // the full-size overlay.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textView.setLayoutParams(lp);
            relativeLayout.addView(textView);
            parent.addView(relativeLayout, layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 仅在已登记时才移除
        EventBus bus = EventBus.getDefault();
        boolean registered;
        // Checks registration under the bus lock so unregister is called only for registered
        // objects, avoiding an unregister of something never registered.
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (registered) EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key hides the keyboard of the focused view and is consumed even when nothing
        // has focus.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // 软键盘的处理
            if (getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            return true;
        }
        // Keys 0, 1, 7, 8 and the R1 button go to the default handling explicitly. The other
        // mapped number keys open activities of another package through
        // MaterialUtils.startAppActivity and return true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_0 || keyCode == KeyEvent.KEYCODE_1) {
            return super.onKeyDown(keyCode,event);
        }
        if (keyCode == KeyEvent.KEYCODE_2) {
            MaterialUtils.startAppActivity(this, "com.talderix.chart",
                    "com.talderix.ais.ui.activity.AisListActivity", null);
            return true;
        }
        // Key 3 and channel down share one target. Keys 4 and 5 share another, and key 9 shares
        // one with L1.
        if (keyCode == KeyEvent.KEYCODE_3 || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            MaterialUtils.startAppActivity(this, "com.talderix.chart",
                    "com.talderix.userdata.ui.activity.GoToActivity", null);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_5 || keyCode == KeyEvent.KEYCODE_4) {
            MaterialUtils.startAppActivity(this, "com.talderix.chart",
                    "com.talderix.userdata.ui.activity.NaviDataActivity", null);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_6) {
            MaterialUtils.startAppActivity(this, "com.talderix.chart",
                    "com.talderix.userdata.ui.activity.PlottingDataActivity", null);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_7 || keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
            return super.onKeyDown(keyCode,event);
        }
        if (keyCode == KeyEvent.KEYCODE_8) {
            return super.onKeyDown(keyCode,event);
        }
        if (keyCode == KeyEvent.KEYCODE_9 || keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            // 航迹
            MaterialUtils.startAppActivity(this, "com.talderix.chart",
                    "com.talderix.userdata.ui.activity.TrackDataActivity", null);
            return true;
        }
        // The TV and DVR keys change nothing here. They broadcast a brightness up or down action
        // carrying the other package's name as the PackageName extra, and consume the key.
        if (keyCode == KeyEvent.KEYCODE_TV) {
            Intent intent = new Intent("intent.action.BRIGHTNESS_UP_KEY_PRESS");
            intent.putExtra("PackageName","com.talderix.chart");
            sendBroadcast(intent);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DVR) {
            Intent intent = new Intent("intent.action.BRIGHTNESS_DOWN_KEY_PRESS");
            intent.putExtra("PackageName","com.talderix.chart");
            sendBroadcast(intent);
            return true;

        }
        // Every key not matched above gets the default handling.
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onPause() {
        // Each DialogFragment in this activity's support fragment manager is dismissed on every
        // pause, so no dialog stays open when the screen is left. Dialogs nested inside child
        // fragment managers are not in this list.
        super.onPause();

        // 关闭当前显示的对话框
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            if (fragment instanceof DialogFragment)
                ((DialogFragment) fragment).dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 记录当前停留的页面
        String packageName = getPackageName();
        // getClass() returns the concrete subclass, so the stored name identifies the actual
        // screen rather than BaseActivity.
        String className = getClass().getName();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("StayPackageName", packageName);
        editor.putString("StayActivity", className);
        // apply writes asynchronously, so onResume does not wait on disk. Each resumed activity
        // overwrites the same two keys, leaving only the latest one recorded.
        editor.apply();
    }
}
