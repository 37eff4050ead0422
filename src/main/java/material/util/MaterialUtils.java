/*
 * Static helpers shared by UI and data code. The NoticeApi service is created once from the
 * session's Retrofit client and then served from SessionHolder.cache, the only shared state used
 * here. Calls into other apps print and drop any exception. Theme lookups go through
 * resolveThemeValue, and callers turn its null result into an exception or a default. Color and
 * drawable reads try AppCompatResources before the TypedArray.
 */
package material.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

import com.rensanix.noticewithbeidou.database.NoticeDB;
import com.rensanix.noticewithbeidou.network.model.Area;

import app.api.NoticeApi;
import app.http.DisposableRegistry;
import app.http.SessionHolder;
import app.notice.dao.AreaDaoImpl;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.MaterialShapeDrawable;

import retrofit2.Retrofit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;

public final class MaterialUtils {

  /** 接口 */
  public static NoticeApi createApi() {
    // Fails fast with NullPointerException when DisposableRegistry has no instance.
    Objects.requireNonNull(DisposableRegistry.getInstance());
    SessionHolder sessionHolder = SessionHolder.getInstance();
    Objects.requireNonNull(sessionHolder);
    // The service is cached by canonical name, so only the first call builds it.
    Object service = SessionHolder.cache.get(NoticeApi.class.getCanonicalName());
    if (service == null) {
      // Only the call that builds the service needs client to be set; once cached, the service is
      // returned without reading it.
      Retrofit retrofit = sessionHolder.client;
      Objects.requireNonNull(retrofit);
      service = retrofit.create(NoticeApi.class);
      SessionHolder.cache.put(NoticeApi.class.getCanonicalName(), service);
    }
    return (NoticeApi) service;
  }

  /**
   * Passes the count to ContentResolver.call as the extras packageName and badgeNumber. Any
   * exception, such as no provider at that authority, is printed and dropped, so callers get no
   * signal of failure.
   */
  public static void updateBadge(Context context, int count) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("packageName", context.getPackageName());
      bundle.putInt("badgeNumber", count);
      context.getContentResolver()
          .call(Uri.parse("content://badge.launcher.example"), "updateBadge", null, bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Starts another app's activity by package and class name, in a new task, with the given extras
   * (may be null). Like updateBadge, a failure, such as that app missing, is only printed.
   */
  public static void startAppActivity(Context context, String packageName, String className, Bundle extras) {
    try {
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(packageName, className));
      // Needed when context is not an Activity, since starting an activity from such a context
      // without a new task throws, and here that would only be printed.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (extras != null) {
        intent.putExtras(extras);
      }
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 地区信息保存 */
  public static void saveAreas(List<Area> areas) {
    // Each child list is saved first, by its own recursive call and transaction, so a tree is
    // written bottom-up: grandchildren, then children, then the roots. A null list throws
    // NullPointerException here.
    for (Area area : areas) {
      if (area.getAddressList() != null && !area.getAddressList().isEmpty()) {
        saveAreas(area.getAddressList());
      }
    }
    // Levels commit separately: if this insert fails, deeper levels that were already saved stay,
    // while only this level rolls back. An empty list still opens and ends a transaction.
    AreaDaoImpl areaDao = NoticeDB.getInstance().getAreaDao();
    areaDao.database.assertNotSuspendingTransaction();
    areaDao.database.beginTransaction();
    try {
      areaDao.__insertionAdapterOfArea.insert(areas);
      areaDao.database.setTransactionSuccessful();
    } finally {
      areaDao.database.endTransaction();
    }
  }

  /**
   * For (0,0) and (3,4), Math.hypot gives 5.
   */
  public static float distance(float x1, float y1, float x2, float y2) {
    return (float) Math.hypot(x2 - x1, y2 - y1);
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Returns the raw data int without checking the value type, so it holds a color, a packed
   * dimension or a boolean flag depending on the attribute. errorMessage names the requesting
   * component in the message.
   */
  public static int getThemeDataOrThrow(Context context, int attributeResId, String errorMessage) {
    TypedValue outValue = resolveThemeValue(context, attributeResId);
    if (outValue == null) {
      throw new IllegalArgumentException(
          String.format(
              "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                  + "You can either set the attribute in your theme or update "
                  + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
              errorMessage, context.getResources().getResourceName(attributeResId)));
    }
    return outValue.data;
  }

  public static int getAttrDataOrDefault(Context context, int attribute, int defaultValue) {
    TypedValue outValue = resolveThemeValue(context, attribute);
    if (outValue != null) {
      return outValue.data;
    }
    return defaultValue;
  }

  public static int resolveColorAttr(View view, int attribute) {
    // The view's canonical class name fills the message, and nothing checks that the value is a
    // color.
    return getThemeDataOrThrow(view.getContext(), attribute, view.getClass().getCanonicalName());
  }

  /**
   * Only a boolean-typed value counts: a resolved integer 1 is not TYPE_INT_BOOLEAN and yields
   * defaultValue.
   */
  public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
    TypedValue outValue = resolveThemeValue(context, attribute);
    return (outValue != null && outValue.type == TypedValue.TYPE_INT_BOOLEAN)
        ? (outValue.data != 0)
        : defaultValue;
  }

  public static TypedValue resolveThemeValue(Context context, int resId) {
    TypedValue value = new TypedValue();
    // Passing resolveRefs true follows references to the final value. An attribute the theme lacks
    // gives false, which is passed on as null.
    boolean resolved = context.getTheme().resolveAttribute(resId, value, true);
    if (resolved) {
      return value;
    }
    return null;
  }

  /**
   * Not clamped: lerp(10, 20, 0.25) = 5 + 7.5 = 12.5, and a fraction of 2 gives 30.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return fraction * endValue + (1.0F - fraction) * startValue;
  }

  /**
   * The overlay's own alpha is scaled by overlayAlpha before compositing. Opaque black over opaque
   * white at 0.5 gets alpha round(127.5) = 128 and yields 0xFF7F7F7F.
   */
  public static int withAlpha(int backgroundColor, int overlayColor, float overlayAlpha) {
    int newAlpha = Math.round(Color.alpha(overlayColor) * overlayAlpha);
    int color = ColorUtils.setAlphaComponent(overlayColor, newAlpha);
    return ColorUtils.compositeColors(color, backgroundColor);
  }

  /**
   * Prepends a no-op ValueAnimator that lasts as long as the longest child, counting its start
   * delay: children of 100+200 ms and 0+250 ms give 300 ms. The list gains that element, so it
   * must support add; an empty list gets a zero-length one.
   */
  public static void playTogether(AnimatorSet animatorSet, List<Animator> list) {
    long totalDuration = 0L;
    for (int i = 0; i < list.size(); i++) {
      Animator animator = list.get(i);
      long duration = animator.getStartDelay() + animator.getDuration();
      totalDuration = Math.max(totalDuration, duration);
    }
    Animator dummy = ValueAnimator.ofInt(0, 0);
    dummy.setDuration(totalDuration);
    list.add(0, dummy);
    animatorSet.playTogether(list);
  }

  public static ColorStateList getColorStateList(
      Context context, TypedArray attributes, int index) {
    // A resource ID is loaded through AppCompatResources. Without an ID, with ID 0, or when that load returns
    // null, the value comes from the TypedArray itself.
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  public static ColorStateList getTintedColorStateList(
      Context context, TintTypedArray attributes, int index) {
    // Same lookup order as getColorStateList, reading through the TintTypedArray wrapper.
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  public static Drawable getTintDrawable(
      Context context, TypedArray attributes, int index) {
    // Same order as getColorStateList, for drawables: a nonzero resource id goes through
    // AppCompatResources, otherwise TypedArray.getDrawable is used.
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, 0);
      if (resourceId != 0) {
        Drawable value = AppCompatResources.getDrawable(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getDrawable(index);
  }

  public static PorterDuffColorFilter createTintFilter(
      Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
    // Both a tint and a mode are needed; if either is missing, there is no filter.
    if (tint == null || tintMode == null) {
      return null;
    }
    // Uses the tint's color for the drawable's current state set, or transparent when no entry
    // matches.
    int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(color, tintMode);
  }

  public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
    // Only the six listed values map to a mode. Any other value, such as 0, returns defaultMode,
    // which may be null.
    switch (value) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  public static String getStackTraceString(Throwable t) {
    // If any link in the cause chain is an UnknownHostException, the result is an empty string
    // instead of the trace. A null t skips the loop and then throws at printStackTrace.
    for (Throwable currentThrowable = t; currentThrowable != null; currentThrowable = currentThrowable.getCause()) {
      if (currentThrowable instanceof UnknownHostException) {
        return "";
      }
    }
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  public static boolean isRtl(View view) {
    return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }

  /**
   * 累加所有父视图的高程，写入背景的状态
   */
  public static void updateParentElevation(View view, MaterialShapeDrawable backgroundDrawable) {
    boolean entireElevation = backgroundDrawable.isElevationOverlayEnabled();
    // Runs only when the drawable's elevation overlay is enabled. Every ancestor view's elevation
    // is added, not just the direct parent's.
    if (entireElevation) {
      float elevation = 0;
      ViewParent parent = view.getParent();
      // Stops at the first parent that is not a View, such as the view root. A parent at 2 and a
      // grandparent at 6 store 8.
      while (parent instanceof View) {
        View parentView = (View) parent;
        elevation += parentView.getElevation();
        parent = parentView.getParent();
      }
      // The drawable updates itself only when the stored value changes.
      backgroundDrawable.setParentAbsoluteElevation(elevation);
    }
  }

  public static void setInterpolation(View view, float interpolation) {
    Drawable viewBackground = view.getBackground();
    // Backgrounds that are not MaterialShapeDrawable are ignored.
    if (viewBackground instanceof MaterialShapeDrawable) {
      ((MaterialShapeDrawable) viewBackground).setInterpolation(interpolation);
    }
  }

  /**
   * Pairs an animator of the widget's RevealInfo with the platform circular reveal of the same
   * view, and both end at endRadius. Because only one end value is given, the RevealInfo animator
   * starts from the current value.
   */
  public static Animator createCircularRevealAnimator(
      CircularRevealWidget widget,
      float cx,
      float cy,
      float endRadius) {
    ObjectAnimator revealAnimator = ObjectAnimator.ofObject(
        widget,
        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
        CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
        new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(cx, cy, endRadius)});
    CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
    // Checked only after revealAnimator is built; the platform reveal needs this start radius.
    if (revealInfo == null) {
      throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
    float startRadius = revealInfo.radius;

    // The widget must be a View or this cast throws. cx and cy are truncated to whole pixels, so
    // 10.7 becomes 10.
    Animator revealCircle = ViewAnimationUtils.createCircularReveal((View) widget, (int) cx, (int) cy, startRadius, endRadius);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(revealAnimator, revealCircle);
    return set;
  }

}
