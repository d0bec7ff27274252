/*
 * Stand-in for the screen-share SDK's missing MaskManager: the views (by object or id) and web page areas to blank
 * out of the shared screen, and the on-screen keyboard when asked.
 */
package net.selrofen.android;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class MaskManager {
    private static final MaskManager instance = new MaskManager();

    private final Map<View, String> maskedViews = new WeakHashMap<>();
    private final Map<Integer, String> maskedViewIds = new LinkedHashMap<>();
    private final List<GlanceMask> webViewMasks = new ArrayList<>();

    static MaskManager getInstance() {
        return instance;
    }

    synchronized void addMaskedView(View view, String tag) {
        maskedViews.put(view, tag);
    }

    synchronized void addMaskedViews(List<View> views) {
        for (View view : views) {
            maskedViews.put(view, "");
        }
    }

    synchronized void addMaskedViewId(int viewId, String tag) {
        maskedViewIds.put(viewId, tag);
    }

    synchronized void removeMaskedView(View view) {
        maskedViews.remove(view);
    }

    synchronized void removeMaskedViewId(int viewId) {
        maskedViewIds.remove(viewId);
    }

    synchronized void replaceWebViewMasks(List<GlanceMask> masks) {
        webViewMasks.clear();
        webViewMasks.addAll(masks);
    }

    synchronized void removeWebViewMasks() {
        webViewMasks.clear();
    }

    /**
     * The masks in captured-frame pixels (screen pixels times scale): shown masked views, web page areas and, when
     * asked, the keyboard (the part of the window below its visible frame). relativeToWindow gives view masks
     * against the activity's window rather than the screen.
     */
    synchronized GlanceMask[] getMaskArray(float scale, Activity activity, boolean maskKeyboard, boolean relativeToWindow) {
        List<GlanceMask> masks = new ArrayList<>();
        Map<View, String> views = new LinkedHashMap<>(maskedViews);
        for (Map.Entry<Integer, String> id : maskedViewIds.entrySet()) {
            View view = activity.findViewById(id.getKey());
            if (view != null) {
                views.put(view, id.getValue());
            }
        }
        int[] location = new int[2];
        for (Map.Entry<View, String> entry : views.entrySet()) {
            View view = entry.getKey();
            if (!view.isShown()) {
                continue;
            }
            if (relativeToWindow) {
                view.getLocationInWindow(location);
            } else {
                view.getLocationOnScreen(location);
            }
            masks.add(scaled(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight(), scale, entry.getValue()));
        }
        for (GlanceMask mask : webViewMasks) {
            Rect r = mask.getRect();
            masks.add(scaled(r.left, r.top, r.right, r.bottom, scale, mask.getLabel()));
        }
        if (maskKeyboard) {
            View decor = activity.getWindow().getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            if (visible.bottom > 0 && visible.bottom < decor.getHeight()) {
                masks.add(scaled(0, visible.bottom, decor.getWidth(), decor.getHeight(), scale, ""));
            }
        }
        return masks.toArray(new GlanceMask[0]);
    }

    private static GlanceMask scaled(int left, int top, int right, int bottom, float scale, String label) {
        return new GlanceMask((int) (left * scale), (int) (top * scale), (int) (right * scale), (int) (bottom * scale), label);
    }
}
