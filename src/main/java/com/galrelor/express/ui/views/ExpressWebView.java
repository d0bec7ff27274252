/*
 * Renders HTML snippets with added styles and can capture the rendered page as a bitmap for
 * printing. setContentHTML wraps and styles the markup, saves it in raw and loads it, adding
 * night-mode colors when the system is in night mode. Printing is a round trip:
 * requestPrintContent stores a callback and runs a script that reports the page size back through
 * setContentSize. Page scripts can reach setContentSize because setupWebView registers this object
 * under APP_IDENTIFIER. setContentSize then posts renderPrintContent, which draws either this view
 * or an offscreen copy built from raw.
 */
package com.galrelor.express.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.lumber.Lumber;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class ExpressWebView extends WebView {

    /**
     * Name of the script bridge; the script in updateContentSize must use the same name.
     */
    private static final String APP_IDENTIFIER = "Express";

    public interface PrintContent {
        void onPrintContentReady(Bitmap bitmap);

        /**
         * True means the capture may be drawn from this view as shown, night styling included.
         */
        default boolean allowsNightMode() {
            return true;
        }
    }

    private static final String MIME_TYPE = "text/html; charset=utf-8";
    private static final String ENCODING = "UTF-8";
    private static final String NIGHT_MODE_STYLE = "body{background-color: black; color: white}";
    private static final String BARCODE_STYLE = "#barcode{background:white;display:table;margin: 0 auto}";
    private static final String SIGNATURE_IMAGE_STYLE = "img[alt~=\"signature\"]{max-width: 200;}";
    /**
     * Opening style tag used as the anchor after which extra CSS rules are inserted.
     */
    private static final String CSS_STYLE_BLOCK = "<style type=\"text/css\">";
    /**
     * Empty style element put in front of div-wrapped content that has none, giving the rules an
     * anchor.
     */
    private static final String STYLE_BLOCK = CSS_STYLE_BLOCK + "</style>";
    private static final String DIV_OPEN_TAG_GENERIC = "<div";
    private static final String DIV_OPEN_TAG = DIV_OPEN_TAG_GENERIC + " style=\"word-wrap:break-word;\" >";
    private static final String DIV_CLOSE_TAG = "</div>";

    /**
     * Holds the markup last loaded, without night-mode rules, or the error text; the offscreen
     * print render reloads it.
     */
    private String raw;
    /**
     * Last positive page size reported through setContentSize, in whole units; the ratio of the
     * two sets the bitmap's shape.
     */
    private int childContentWidth;
    private int childContentHeight;

    /**
     * Wrapped callback from requestPrintContent. It is never cleared, so each later valid size
     * report renders and delivers again.
     */
    private PrintContent printContentRequester;

    public ExpressWebView(Context context) {
        super(context);
        setupWebView();
    }

    public ExpressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public ExpressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }

    public ExpressWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupWebView();
    }

    public ExpressWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        setupWebView();
    }

    public void requestPrintContent(boolean allowsNightMode, PrintContent printContent) {
        // Wraps the caller's callback so that the night-mode choice comes from the argument rather
        // than from the callback's own default.
        printContentRequester = new PrintContent() {
            @Override
            public boolean allowsNightMode() {
                return allowsNightMode;
            }

            @Override
            public void onPrintContentReady(Bitmap bitmap) {
                printContent.onPrintContentReady(bitmap);
            }
        };
        // Capture starts only after the page reports its size back.
        updateContentSize();
    }

    public void requestPrintContent(PrintContent printContent) {
        requestPrintContent(true, printContent);
    }

    private void renderPrintContent() {
        // Draws the given WebView into a bitmap sized to the content's aspect ratio.
        Function1<WebView, Unit> a = webView -> {
            // Bitmap height is this view's visible vertical extent, and width follows the
            // content's aspect ratio, capped at this view's width. For a 400 by 800 page, a 1000
            // extent and a 1080-wide view, width is min(500, 1080) = 500. Even in the offscreen
            // case these sizes come from this view.
            int height = computeVerticalScrollExtent();
            int width = Math.min((int) (height * ((float) childContentWidth / childContentHeight)), getWidth());
            // Skips capture, without calling back, when either size is zero or negative, such as
            // before this view is laid out.
            if (width <= 0 || height <= 0) {
                return Unit.INSTANCE;
            }
            webView.setClipChildren(false);
            // RGB_565 has no alpha, so the background fill below is what shows behind transparent
            // page areas.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);
            if (webView == this) {
                canvas.drawColor(ContextCompat.getColor(getContext(), R.color.colorSurface));
            } else {
                canvas.drawColor(Color.WHITE);
            }
            canvas.save();
            webView.draw(canvas);
            canvas.restore();

            setClipChildren(true);
            printContentRequester.onPrintContentReady(bitmap);
            return Unit.INSTANCE;
        };

        // Night mode combined with a requester that refuses it needs a render without the night
        // rules, which raw provides.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES
                && !printContentRequester.allowsNightMode()) {
            // Night mode is on -- need another WebView for generating print content
            WebView webView = new WebView(getContext());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    a.invoke(webView);
                    // Destroy is posted so it runs after this callback returns rather than during
                    // it.
                    post(webView::destroy);
                }
            });

            // Size the offscreen WebView to match this one
            webView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            // A detached WebView is never measured or laid out on its own; without this step it
            // would have zero size.
            webView.layout(getLeft(), getTop(), getRight(), getBottom());

            // raw lacks the night-mode style rules, so this copy renders with its default colors.
            webView.loadDataWithBaseURL(null, raw, MIME_TYPE, ENCODING, null);
        } else {
            a.invoke(this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        getSettings().setJavaScriptEnabled(true);
        // Exposes setContentSize to page scripts under the name "Express".
        addJavascriptInterface(this, APP_IDENTIFIER);
    }

    public void setContentHTML(String content) {
        setContentHTML(content, true);
    }

    public void setContentHTML(@Nullable String content, boolean wordWrap) {
        if (content == null || content.isEmpty()) {
            // Null or empty content shows the error string, which is also stored in raw so that
            // print captures match.
            loadData(raw = getContext().getString(R.string.unable_to_load_text_error), MIME_TYPE, ENCODING);
            return;
        }

        // For example, with word wrap "<p>Hi</p>" is placed inside the break-word div.
        // applyImageStyle then prefixes the empty style block, since the result starts with
        // "<div", and inserts the signature image rule inside it.
        content = wordWrap ? DIV_OPEN_TAG + content + DIV_CLOSE_TAG : content;
        content = applyImageStyle(content);

        raw = content;

        if (((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
            // This uses the same anchoring as applyImageStyle, so div-wrapped content already has
            // a style block and the night and barcode rules land just after the opening tag, ahead
            // of the signature rule.
            if (!content.contains(CSS_STYLE_BLOCK) && content.startsWith(DIV_OPEN_TAG_GENERIC)) {
                content = STYLE_BLOCK + content;
            }

            if (content.contains(CSS_STYLE_BLOCK)) {
                int index = content.indexOf(CSS_STYLE_BLOCK) + CSS_STYLE_BLOCK.length();
                content = content.substring(0, index) + NIGHT_MODE_STYLE + BARCODE_STYLE + content.substring(index);
            }
        }

        try {
            // The String constructor that takes a charset name declares
            // UnsupportedEncodingException, and the catch turns that into the error text.
            raw = new String(raw.getBytes(StandardCharsets.UTF_8), ENCODING);
            content = new String(content.getBytes(StandardCharsets.UTF_8), ENCODING);
            loadDataWithBaseURL(null, content, MIME_TYPE, ENCODING, null);
        } catch (UnsupportedEncodingException e) {
            Lumber.e(new BreadcrumbError(e));
            loadData(raw = getContext().getString(R.string.unable_to_load_text_error), MIME_TYPE, ENCODING);
        }

    }

    public String applyImageStyle(String content) {
        // Content that has no style block and does not start with "<div", such as unwrapped
        // "<p>Hi</p>", gets no image rule.
        if (!content.contains(CSS_STYLE_BLOCK) && content.startsWith(DIV_OPEN_TAG_GENERIC)) {
            content = STYLE_BLOCK + content;
        }

        if (content.contains(CSS_STYLE_BLOCK)) {
            int index = content.indexOf(CSS_STYLE_BLOCK) + CSS_STYLE_BLOCK.length();
            content = content.substring(0, index) + SIGNATURE_IMAGE_STYLE + content.substring(index);
        }

        return content;
    }

    public int getChildContentHeight() {
        return childContentHeight;
    }

    public int getChildContentWidth() {
        return childContentWidth;
    }

    @JavascriptInterface
    public void setContentSize(float width, float height) {
        // Casting truncates, so 412.7 becomes 412; sizes below 1 after truncation are ignored and
        // the earlier values are kept.
        int contentWidth = (int) width;
        int contentHeight = (int) height;
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        childContentWidth = contentWidth;
        childContentHeight = contentHeight;
        if (printContentRequester != null) {
            // Methods called from page scripts run off the UI thread, so rendering is posted to
            // this view's thread.
            post(this::renderPrintContent);
        }
    }

    public void updateContentSize() {
        // The script measures the document element and calls back into setContentSize through the
        // bridge; nothing happens until the page answers.
        loadUrl("javascript:" + APP_IDENTIFIER + ".setContentSize(document.documentElement.clientWidth, document.documentElement.clientHeight)");
    }
}
