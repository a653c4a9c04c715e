/*
 * Shows one of two web pages inside the activity, chosen by the integer "pageValue" extra. A value
 * of 1 loads the terms of use, and 2 loads the privacy policy with the value of
 * getStaticticalAppid() appended as a query parameter. AgentWeb hosts the page in lnWeb, and the
 * two client fields drive the activity's own progress bar. Pause, resume and destroy are forwarded
 * to AgentWeb's web lifecycle.
 */
package com.lanridor.xk0r.h8vo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvPageTitle;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public AgentWeb agentWeb;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // Any other value, including the -1 default, leaves the title unset and the URL empty.
        int page = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        switch (page) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://h5.policy-site.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                url = "https://h5.policy-cn.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
        }
        // The client fields are initialised when the instance is constructed, so they already
        // exist here. closeIndicator turns off AgentWeb's own indicator, since progressBar does
        // that job.
        agentWeb = AgentWeb.with(this) /*传入Activity or Fragment*/
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))/*传入AgentWeb的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams , 第一个参数和第二个参数应该对应。*/
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready().go(url);

    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        playClickSound();
        finish();
    }


    /**
     * Passes the load progress, from 0 to 100, to progressBar.
     */
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };
    public WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Each lifecycle callback is forwarded to AgentWeb after super, so the web view pauses,
     * resumes and is destroyed along with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }
}
