/*
 * Shows an HTML introduction, passed in as an argument, in the web view from BaseWebViewFragment.
 * newInstance stores the HTML under "KEY_INTRO". initWidget sets up the web view, puts a style
 * block in front of the HTML with a paragraph colour that follows night mode, and loads the result
 * with the asset folder as base URL. The progress and page-finished callbacks do nothing.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.main.R;

public class LeaderIntroFragment extends BaseWebViewFragment {

    public String introHtml;

    public static LeaderIntroFragment newInstance(String introHtml) {
        LeaderIntroFragment fragment = new LeaderIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_INTRO", introHtml);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_leader_intro;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        webView = rootView.findViewById(R.id.webView);
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(false);

        // With wide viewport and overview mode off, content is laid out at the view's width
        // instead of zoomed out.
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Without arguments introHtml stays null and nothing is loaded.
        if (getArguments() != null) {
            introHtml = getArguments().getString("KEY_INTRO", "");
        }

        // Every element gets 16px text with a 20px line height. Paragraph text is white in night
        // mode and black otherwise.
        String style = "<style>* {font-size:16px;" + "line-height:20px;" + "}" + "p {color:"
                + "" + (
                NightModeManager.getInstance().isNightMode()   //夜间模式适配
                        ? "#ffffff" : "#000000"
        )
                + ";}</style>";
        String text = introHtml;
        if (!TextUtils.isEmpty(text)) {
            webView.loadDataWithBaseURL("file:///android_asset/", style + text, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // ignore
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        // ignore
    }
}
