/*
 * Shows the web page at AppUtils.acLink in a WebView with JavaScript, pinch zoom and a
 * fit-to-width layout. Links with http or https schemes stay in the WebView. Any other scheme is
 * handed to the system as an ACTION_VIEW intent. Load errors appear as a toast with the WebView's
 * description, and the back icon calls onBackPressed.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import valbetix.recoverdeletedfiles.R;

import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;

public class CompanyPolicyActivity extends AppCompatActivity {

    private WebView webView;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_policy);

        backButton = findViewById(R.id.backWeb);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A scale of 1, combined with overview mode and a wide viewport, makes the page start
        // zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles the link; it is not opened.
                    }
                    // True is returned even when no app took the intent, so the WebView never
                    // tries to load a non-web scheme.
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                // Only a toast is shown; the WebView keeps whatever error page it displays.
                Toast.makeText(CompanyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(AppUtils.acLink);
    }
}
