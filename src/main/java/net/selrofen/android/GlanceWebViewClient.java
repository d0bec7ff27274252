/*
 * Injects a DOM-masking script into a WebView after each page load, and keeps Glance recording
 * paused while pages navigate or load. Each constructor builds parallel lists of selectors and
 * labels, puts three default masks at the front, and pauses recording. In onPageFinished the lists
 * become a JavaScript toMask array. That array is joined with the webviewMasking.js asset, read
 * once through the foreground activity, and run as a javascript: URL, after which the loading flag
 * on GlanceManager is cleared. onScaleChanged passes the page zoom, divided by screen density, to
 * the script as a window global.
 */
package net.selrofen.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WebViewClient to inject masking logic into the web page
 */
@Instrumented
public class GlanceWebViewClient extends WebViewClient {
    /**
     * Selectors and labels are paired by index; a selector with no label at its index gets an
     * empty label in onPageFinished.
     */
    private final List<String> querySelectors;
    private final List<String> labels;
    static private final String TAG = "GlanceWebViewMasking";

    /**
     * Constructor
     * @param selectorsAndLabels
     *      A comma-separated string of query selectors of the elements to mask out in the recorded screen
     */
    public GlanceWebViewClient(String selectorsAndLabels) {
        // The string is split on commas without trimming; selectors are trimmed when serialized,
        // labels are not, so "#a, .b" gives "#a" and " .b".
        if(selectorsAndLabels == null || selectorsAndLabels.isEmpty()) {
            querySelectors = new ArrayList<>();
        } else {
            querySelectors = new ArrayList<>(Arrays.asList(selectorsAndLabels.split(",")));
        }
        // With this constructor labels holds only the three defaults, so every caller selector
        // gets an empty label.
        labels = new ArrayList<>();
        addDefaults();
        pause();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        LogInstrumentation.d(TAG, "shouldOverrideUrlLoading ");
        // Returning false lets the WebView load the URL itself; the loading flag set by pause is
        // cleared only in onPageFinished.
        pause();
        return false;
    }

    /**
     * Constructor
     * @param selectors
     *      A comma-separated string containing CSS/JS/JQuery selectors
     * @param labels
     *      A comma-separated string containing the labels to use in place of masked elements.
     */
    public GlanceWebViewClient(String selectors, String labels) {
        if(selectors == null || selectors.isEmpty()) {
            querySelectors = new ArrayList<>();
        } else {
            querySelectors = new ArrayList<>(Arrays.asList(selectors.split(",")));
        }

        if(labels == null || labels.isEmpty()) {
            this.labels = new ArrayList<>();
        } else {
            this.labels = new ArrayList<>(Arrays.asList(labels.split(",")));
        }
        addDefaults();
        pause();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogInstrumentation.d(TAG, "shouldOverrideUrlLoading: " + url);
        pause();
        return false;
    }

    /**
     * Constructor
     * @param querySelectors
     *      A list of selectors of the elements to mask out in the recorded screen
     */
    public GlanceWebViewClient(List<String> querySelectors) {
        if(querySelectors == null) {
            this.querySelectors = new ArrayList<>();
        } else {
            this.querySelectors = new ArrayList<>(querySelectors);
        }
        this.labels = new ArrayList<String>();
        addDefaults();
        pause();
    }

    /**
     * Constructor
     * @param querySelectors
     *      A list of selector of the elements to mask out in the recorded screen
     * @param labels
     *      A list of labels to replace the masked elements in the recorded screen
     */
    public GlanceWebViewClient(List<String> querySelectors, List<String> labels) {
        if(querySelectors == null) {
            this.querySelectors = new ArrayList<>();
        } else {
            this.querySelectors = new ArrayList<>(querySelectors);
        }

        if(labels == null) {
            this.labels = new ArrayList<>();
        } else {
            this.labels = new ArrayList<>(labels);
        }
        addDefaults();
        pause();
    }

    /**
     * Automatically adds masks for password fields and elements marked as glance_masked,
     * inserted at the front of the lists.
     */
    private void addDefaults() {
        // Inserting each at index 0 reverses them, giving [type=password], [glance_masked=true],
        // .glance_masked ahead of caller entries; labels are inserted the same way, so index 0
        // pairs with "Password field".
        querySelectors.add(0, ".glance_masked");
        querySelectors.add(0, "[glance_masked=true]");
        querySelectors.add(0, "[type=password]");

        labels.add(0, "Masked");
        labels.add(0, "Masked");
        labels.add(0, "Password field");
    }

    /**
     * Returns the foreground activity tracked by GlanceManager, or null when there is no manager,
     * no reference, or the reference is cleared.
     */
    private static Activity getContext() {
        GlanceManager manager = GlanceManager.getInstance();
        if(manager != null) {
            Reference<Activity> activityReference = manager.getForegroundActivity();
            if(activityReference != null) {
                return activityReference.get();
            }
        }
        return null;
    }

    private String webmaskingJS = null;

    /**
     * Reads the asset once and caches it, joining lines without line breaks. Returns an empty
     * string, uncached, when no activity is available, and null if the first read fails.
     */
    private String getWebmaskingJS() {
        Context context = getContext();

        if(context == null)
            return "";
        else if(webmaskingJS == null) {
            AssetManager am = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(am.open("webviewMasking.js"), "UTF-8"))) {
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null)
                    stringBuffer.append(line);
                webmaskingJS = stringBuffer.toString();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return webmaskingJS;
    }

    /**
     * Pauses recording and sets the manager's web-view-loading flag; with no manager this does
     * nothing.
     */
    private void pause() {
        GlanceManager manager = GlanceManager.getInstance();
        if(manager != null) {
            manager.pauseRecordingViaWebView();
            manager.setWebViewLoading(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogInstrumentation.d(TAG,"onPageFinished");
        pause();

        super.onPageFinished(view, url);

        String query = "javascript:";
        StringBuilder jsBuilder = new StringBuilder();

        StringBuilder toMaskBuilder = new StringBuilder();
        toMaskBuilder.append("var toMask = [");

        // Example: selectors [type=password] and #card with the single label Password field
        // produce var toMask = [{qs:"[type=password]", label:"Password field"},{qs:"#card",
        // label:""},]; a null selector is skipped but still uses up its label index.
        for(int i = 0; i < querySelectors.size(); i++) {
            String qs = querySelectors.get(i);
            if(qs == null) {
                continue;
            }

            String label = "";
            // A label index past the end throws, and the label stays empty.
            try {
                label = labels.get(i);
            } catch(Exception e) {}

            toMaskBuilder.append("{qs:\"");
            toMaskBuilder.append(qs.trim());
            toMaskBuilder.append("\", label:\"");
            toMaskBuilder.append(label);
            toMaskBuilder.append("\"},");
        }

        toMaskBuilder.append("];");

        jsBuilder.append(toMaskBuilder);

        String webmaskingJS = getWebmaskingJS();

        if(webmaskingJS != null)
            jsBuilder.append(webmaskingJS);

        query += jsBuilder;
        // A null script means the asset read failed, and nothing is loaded; an empty script still
        // loads the toMask array alone.
        if(webmaskingJS != null) {
            view.loadUrl(query);
        }

        // Cleared only after the script is queued; until then
        // GlanceWebViewJavascriptInterface.resume sees the flag and pauses again instead of
        // resuming.
        GlanceManager manager = GlanceManager.getInstance();
        if(manager != null)
            manager.setWebViewLoading(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogInstrumentation.d(TAG,"onPageStarted");
        pause();

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float deviceIndependentDPI = displayMetrics.density;
        float hack = 1.0f;

        // Example: density 2.0 and newScale 3.0 send 1.5; a density below 1.0 leaves hack at 1, so
        // the raw scale is sent.
        if(deviceIndependentDPI >= 1.0f) {
            hack = 1.0f / deviceIndependentDPI;
        }

        view.loadUrl("javascript:" +
                "window.glanceSdkMasking_webViewScale=" + (hack * newScale));
    }
}
