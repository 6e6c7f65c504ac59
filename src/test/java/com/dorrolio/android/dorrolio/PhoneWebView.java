package com.dorrolio.android.dorrolio;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The console's stand-in for the phone's browser engine, which Robolectric has none of: a page the
 * app loads is fetched over HTTP, entered in the view's history, and the app's WebViewClient and
 * WebChromeClient hear that it started and finished (or failed); back, forward and reload show the
 * page again; a script reading the page's markup is answered from the fetched page; a link on the
 * page is followed as a tap on it does. It runs no other script and renders nothing.
 */
@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {

    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern BODY = Pattern.compile("<body[\\s>].*?</body>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView view;

    /** The markup of each page fetched, by its address; null where it could not be reached. */
    private final Map<String, String> pages = new HashMap<>();

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        pages.put(url, fetch(url));
        pushEntryToHistory(url);
        finishLater(url);
    }

    @Override
    @Implementation
    protected void goBack() {
        String before = getUrl();
        super.goBack();
        if (!getUrl().equals(before)) {
            finishLater(getUrl());
        }
    }

    @Override
    @Implementation
    protected void goForward() {
        String before = getUrl();
        super.goForward();
        if (!getUrl().equals(before)) {
            finishLater(getUrl());
        }
    }

    @Override
    @Implementation
    protected void reload() {
        super.reload();
        if (getUrl() != null) {
            pages.put(getUrl(), fetch(getUrl()));
            finishLater(getUrl());
        }
    }

    /** A script that reads the page's markup gets it, JSON-encoded as the engine hands a string over. */
    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String page = getUrl() == null ? null : pages.get(getUrl());
        String value = "null";
        if (page != null && script.contains("document.body.outerHTML")) {
            Matcher body = BODY.matcher(page);
            value = JSONObject.quote(body.find() ? body.group() : "<body>" + page + "</body>");
        } else if (page != null && script.contains("document.documentElement.outerHTML")) {
            value = JSONObject.quote(page);
        }
        String result = value;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
        }
    }

    /** The links on the shown page: their text, and the address each leads to. */
    public Map<String, String> links() {
        Map<String, String> links = new LinkedHashMap<>();
        String page = getUrl() == null ? null : pages.get(getUrl());
        if (page == null) {
            return Collections.emptyMap();
        }
        Matcher link = LINK.matcher(page);
        while (link.find()) {
            String text = link.group(2).replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
            try {
                links.put(text.isEmpty() ? link.group(1) : text, URI.create(getUrl()).resolve(link.group(1).trim()).toString());
            } catch (IllegalArgumentException unusable) {
                links.put(text, link.group(1));
            }
        }
        return links;
    }

    /** Whether the shown page was reached. */
    public boolean reached() {
        return getUrl() != null && pages.get(getUrl()) != null;
    }

    /** A tap on a link to this address: the app's client decides, or the view goes there itself. */
    public void followLink(String url) {
        WebViewClient client = getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, linkTap(url))) {
            view.loadUrl(url);
        }
    }

    /** The request a tap on a link to this address makes. */
    public static WebResourceRequest linkTap(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** What the engine reports once the page is there (or not), after the load call returns, as a real one does. */
    private void finishLater(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageStarted(view, url, null);
                if (pages.get(url) == null) {
                    client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
                }
            }
            if (getWebChromeClient() != null) {
                getWebChromeClient().onProgressChanged(view, 100);
            }
            if (client != null) {
                client.onPageFinished(view, url);
            }
        });
    }

    private static String fetch(String url) {
        if (!url.startsWith("http")) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | IllegalArgumentException unreachable) {
            return null;
        }
    }
}
