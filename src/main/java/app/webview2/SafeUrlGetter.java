/*
 * Reads a WebView's current URL from any thread. On the main thread it reads the URL directly.
 * Otherwise it posts the read to the main handler, blocks on a latch until that task runs, and
 * returns the url field that the task wrote. With no WebView set it returns an empty string.
 */
package app.webview2;

import app.common3.ThreadUtils;

import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

public class SafeUrlGetter {
    public final static String LOG_TAG = "SafeGetUrl";
    public final static long TIMEOUT_MS = 200;
    public String url;
    public WebView webView;

    public SafeUrlGetter() {
    }

    public SafeUrlGetter(WebView webView) {
        this.webView = webView;
    }

    public String fetchUrl() {
        if (webView == null) {
            return "";
        }
        if (ThreadUtils.isMainThread()) {
            return webView.getUrl();
        }
        // WebView may only be read on the main thread, so post the read there and wait for it.
        CountDownLatch latch = new CountDownLatch(1);
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The result is stored in the shared url field before the latch is released, so
                // the waiting thread sees it once await returns.
                setUrl(getWebViewOf(SafeUrlGetter.this).getUrl());
                latch.countDown();
            }
        });
        try {
            // Waits with no time limit until the posted task counts down; if interrupted, it logs
            // the interruption and returns url as it stands, which may be null or left over from
            // an earlier call.
            latch.await();
        } catch (InterruptedException e) {
            Log.e(LOG_TAG, "getUrlMethod: InterruptedException " + e.getMessage(), e);
        }
        return url;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public static WebView getWebViewOf(SafeUrlGetter getter) {
        return getter.webView;
    }
}
