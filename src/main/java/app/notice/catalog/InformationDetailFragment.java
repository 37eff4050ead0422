/*
 * Shows one Information item in full. onCreate takes the item from the arguments. initView fills
 * the header TextViews, gives tvHide and tvUnfold one shared ToggleClickListener, sets up the
 * WebView and starts a load. That load comes from LoadDetailAction, and its emissions go to
 * DetailCommentConsumer. loadContent rewrites the HTML text and wraps it in a page with a fixed
 * stylesheet before the WebView shows it. The WebView follows the fragment's lifecycle: it pauses
 * and resumes with the fragment and is detached and destroyed in onDestroyView.
 */
package app.notice.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.base.fragment.BaseFragment;
import app.binding.InformationDetailBinding;
import app.http.SchedulerTransformer;
import com.rensanix.noticewithbeidou.R;
import com.rensanix.noticewithbeidou.network.model.Information;
import io.reactivex.rxjava3.core.Observable;

// 详情fragment
public class InformationDetailFragment extends BaseFragment<InformationDetailBinding> {

    public static final int NO_POSITION = 0;
    public Information information;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // information is set only when there are arguments. initView reads it without a null
        // check, so the arguments must carry an "information" entry.
        if (getArguments() != null) {
            information = getArguments().getParcelable("information");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause stops extra page work, such as animations, while the fragment is not in
        // front. onResume below restarts it.
        binding.webView.onPause();
    }

    /**
     * Resumes the WebView's work, matching the onPause call above.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * The WebView is removed from its parent before destroy(), so it is no longer in the layout
     * when it is torn down. This runs before super.onDestroyView() and still reads binding.
     */
    @Override
    public void onDestroyView() {
        WebView webView = binding.webView;
        binding.rootView.removeView(webView);
        webView.destroy();

        super.onDestroyView();
    }

    /**
     * Do your initialization codes
     */
    @Override
    public void initView() {
        binding.tvTitle.setText(information.getTittle());
        // source_and_date is a format string with two arguments, filled in order with the data
        // source and the publish time.
        binding.tvSourceDate.setText(getResources().getString(R.string.source_and_date,
            information.getDataFrom(),
            information.getPublishTime()
        ));

        // getDataFrom is shown here on its own and also inside tvSourceDate above.
        binding.tvSource.setText(information.getDataFrom());
        // 主要就是通知类型
        binding.tvType.setText(information.getInfoType());
        // A null police level is shown as "-". The other fields go to setText as they are, and
        // TextView shows a null value as empty text.
        String policeLevel = information.getPoliceLevel();
        binding.tvLevel.setText(policeLevel == null ? "-" : policeLevel);
        binding.tvArea.setText(information.getAddressName());

        // Toggle view click listener
        setClickListeners(new ToggleClickListener(this),
            binding.tvHide,
            binding.tvUnfold);
        // Settings and the WebViewClient are in place before loadDetail starts, so any content
        // that arrives later renders with them.
        initWebView();
        loadDetail();
    }

    private void initWebView() {
        // Pinch zoom and the built-in zoom handling are on, but the on-screen zoom buttons are
        // hidden. LOAD_NO_CACHE makes every load skip the cache and fetch from the network.
        WebSettings webSetting = binding.webView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page body in loadContent sets no background, and inline background styles are
        // removed from the content, so this colour shows behind the text.
        binding.webView.setBackgroundColor(getResources().getColor(R.color.colorBackgroundPrimary));
        binding.webView.setWebViewClient(new DetailWebViewClient(this));
    }

    /**
     * 显示详情.
     */
    private void loadDetail() {
        // compose applies SchedulerTransformer.INSTANCE to the Observable built from
        // LoadDetailAction. subscribe is given no callbacks, so each emission is used only through
        // DetailCommentConsumer in doOnNext.
        Observable.create(new LoadDetailAction(this))
            .compose(SchedulerTransformer.INSTANCE)
            .doOnNext(new DetailCommentConsumer(this))
            .subscribe()
        ;
    }

    public final void loadContent(String content) {
        // Returns without loading when there is no binding, for content that arrives while no view
        // is bound.
        if (binding == null) {
            return;
        }
        // Opening font and a tags become span and keep their attributes, and their closing tags
        // become </span>, so the span style rule applies to them. For example, '<a
        // href="x">Link</a>' becomes '<span href="x">Link</span>' and is no longer a link.
        String overStr = "(<font|<a)";
        String endTag = "</font>|</a>";
        // Removes inline background and background-color declarations such as 'background-color:
        // #fff;' or 'background:rgb(1,2,3);'. The value must end in ';' and contain only spaces,
        // '#', commas, digits, letters and parentheses. So 'background:url(a.png);' is kept,
        // because '.' is not in that set. The match is case-sensitive.
        String colorStyle = "background(-color)?:[ #,0-9A-Za-z()]+;";
        content =
            content
                .replaceAll(overStr, "<span").replaceAll(endTag, "</span>")
                .replaceAll(colorStyle, "");
        // body, span, p and div are forced to 24px text in #B6B6B6 with !important, which
        // overrides any inline font or colour left in the content. td borders take the same
        // colour, with 20px padding.
        String html = "<html>\n" +
            "\n" +
            "<head>\n" +
            "    <style type=\"text/css\">\n" +
            "        body {\n" +
            "            font-size: 24px !important;\n" +
            "            color: #B6B6B6 !important;\n" +
            "        }\n" +
            "\n" +
            "        span {\n" +
            "            font-size: 24px !important;\n" +
            "            color: #B6B6B6 !important;\n" +
            "            line-height: 24px !important;\n" +
            "        }\n" +
            "\n" +
            "        p {\n" +
            "            font-size: 24px !important;\n" +
            "            color: #B6B6B6 !important;\n" +
            "            line-height: 24px !important;\n" +
            "        }\n" +
            "\n" +
            "        div {\n" +
            "            font-size: 24px !important;\n" +
            "            color: #B6B6B6 !important;\n" +
            "            line-height: 24px !important;\n" +
            "        }\n" +
            "\n" +
            "        td {\n" +
            "            border-color: #B6B6B6 !important;\n" +
            "            padding: 20px !important;\n" +
            "        }\n" +
            "    </style>\n" +
            "</head>\n" +
            "\n" +
            "<body>\n" +
            "    %s\n" +
            "</body>\n" +
            "\n" +
            "</html>";
        // The %s in the template is the only format specifier. content is passed as an argument
        // and not read as a pattern, so a '%' inside the notice is inserted unchanged.
        html = String.format(html, content);
        // Handed over as it is, so the '#' in the style colours and a '%' in the notice are not read
        // as URL syntax.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * create view binding for fragment
     *
     * @param inflater  layout inflater
     * @param viewGroup parent view
     * @return the binding
     */
    @Override
    public InformationDetailBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // Uses the same lookup scheme as AreaFilterFragment: viewId is updated before each
        // findViewById, so the exception names the first missing view.
        View rootView = inflater.inflate(R.layout.fragment_detail, viewGroup, false);

        int viewId = R.id.detail;
        ConstraintLayout detail = rootView.findViewById(viewId);
        if (detail != null) {
            viewId = R.id.guide_line;
            Guideline guideLine = rootView.findViewById(viewId);
            if (guideLine != null) {
                viewId = R.id.overview;
                ConstraintLayout overview = rootView.findViewById(viewId);
                if (overview != null) {
                    viewId = R.id.progress_bar;
                    ProgressBar progressBar = rootView.findViewById(viewId);
                    if (progressBar != null) {
                        viewId = R.id.text1;
                        TextView text1 = rootView.findViewById(viewId);
                        if (text1 != null) {
                            // This id comes from the com.talderix.support R class, not the app's own
                            // R class.
                            viewId = com.talderix.support.R.id.text2;
                            TextView text2 = rootView.findViewById(viewId);
                            if (text2 != null) {
                                viewId = R.id.text3;
                                TextView text3 = rootView.findViewById(viewId);
                                if (text3 != null) {
                                    viewId = R.id.text4;
                                    TextView text4 = rootView.findViewById(viewId);
                                    if (text4 != null) {
                                        viewId = R.id.tv_area;
                                        TextView tvArea = rootView.findViewById(viewId);
                                        if (tvArea != null) {
                                            viewId = R.id.tv_hide;
                                            TextView tvHide = rootView.findViewById(viewId);
                                            if (tvHide != null) {
                                                viewId = R.id.tv_level;
                                                TextView tvLevel = rootView.findViewById(viewId);
                                                if (tvLevel != null) {
                                                    viewId = R.id.tv_source;
                                                    TextView tvSource = rootView.findViewById(viewId);
                                                    if (tvSource != null) {
                                                        viewId = R.id.tv_source_date;
                                                        TextView tvSourceDate = rootView.findViewById(viewId);
                                                        if (tvSourceDate != null) {
                                                            viewId = R.id.tv_title;
                                                            TextView tvTitle = rootView.findViewById(viewId);
                                                            if (tvTitle != null) {
                                                                viewId = R.id.tv_type;
                                                                TextView tvType = rootView.findViewById(viewId);
                                                                if (tvType != null) {
                                                                    viewId = R.id.tv_unfold;
                                                                    TextView tvUnfold = rootView.findViewById(viewId);
                                                                    if (tvUnfold != null) {
                                                                        viewId = R.id.web_view;
                                                                        WebView webView = rootView.findViewById(viewId);
                                                                        if (webView != null) {
                                                                            // fragment_detail must have a LinearLayout as its
                                                                            // root, or this cast throws ClassCastException.
                                                                            return new InformationDetailBinding((LinearLayout) rootView,
                                                                                detail,
                                                                                guideLine,
                                                                                overview,
                                                                                progressBar,
                                                                                text1,
                                                                                text2,
                                                                                text3,
                                                                                text4,
                                                                                tvArea,
                                                                                tvHide,
                                                                                tvLevel,
                                                                                tvSource,
                                                                                tvSourceDate,
                                                                                tvTitle,
                                                                                tvType,
                                                                                tvUnfold,
                                                                                webView
                                                                            );
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. viewId still holds the id of that lookup, and
        // it is turned into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
