package net;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolor.TrackedActivity;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Shows a web page (privacy policy, user agreement): extra "title" names the toolbar, extra "url"
 * is loaded into the WebView.
 */
public class UserAgreementActivity extends TrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Both extras are read once, here; the caller must supply "url", and "title" is shown as
        // given.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        // Non-null only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = (WebView) findViewById(R.id.web_view);
        // Links open inside the page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
