/*
 * Holds the detail page's views under a LinearLayout: two header blocks, a guideline, a progress
 * bar, twelve text views and a WebView. The constructor stores each one, and getRoot returns the
 * LinearLayout.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * The detail page (fragment_detail): tv_hide shows collapsedView (the overview), tv_unfold shows
 * expandedView (the full header); loadingView is the progress bar.
 */
public final class InformationDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout expandedView;
    /**
     * A Guideline is a ConstraintLayout helper that positions other views and draws nothing
     * itself.
     */
    public final Guideline guideLine;
    public final ConstraintLayout collapsedView;
    public final ProgressBar loadingView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView tvArea;
    public final TextView tvHide;
    public final TextView tvLevel;
    public final TextView tvSource;
    public final TextView tvSourceDate;
    public final TextView tvTitle;
    public final TextView tvType;
    public final TextView tvUnfold;
    public final WebView webView;

    /**
     * The eighteen parameters come in field order, with twelve TextViews in a run from text1 to
     * tvUnfold. The compiler cannot catch two of them being swapped, so every call must follow
     * this exact order.
     */
    public InformationDetailBinding(LinearLayout rootView, ConstraintLayout expandedView, Guideline guideLine, ConstraintLayout collapsedView, ProgressBar loadingView, TextView text1, TextView text2, TextView text3, TextView text4, TextView tvArea, TextView tvHide, TextView tvLevel, TextView tvSource, TextView tvSourceDate, TextView tvTitle, TextView tvType, TextView tvUnfold, WebView webView) {
        this.rootView = rootView;
        this.expandedView = expandedView;
        this.guideLine = guideLine;
        this.collapsedView = collapsedView;
        this.loadingView = loadingView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.tvArea = tvArea;
        this.tvHide = tvHide;
        this.tvLevel = tvLevel;
        this.tvSource = tvSource;
        this.tvSourceDate = tvSourceDate;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUnfold = tvUnfold;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
