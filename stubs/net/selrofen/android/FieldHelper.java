/*
 * Stand-in for the screen-share SDK's missing FieldHelper: the root views of the app's windows (the activity's and
 * those of dialogs and pop-ups above it), read from the window manager's list, lowest first.
 */
package net.selrofen.android;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class FieldHelper {
    private static final FieldHelper instance = new FieldHelper();

    static FieldHelper getInstance() {
        return instance;
    }

    /** The shown root views that lie within bounds; the activity's decor view alone when the list can't be read. */
    List<RootViewInfo> getRootViews(Activity activity, Rect bounds, String displayName) {
        List<RootViewInfo> result = new ArrayList<>();
        for (View view : windowViews(activity)) {
            if (!view.isShown()) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (Rect.intersects(rect, bounds)) {
                result.add(new RootViewInfo(view, rect));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews(Activity activity) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            synchronized (instance) {
                return new ArrayList<>((List<View>) views.get(instance));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            List<View> decor = new ArrayList<>();
            decor.add(activity.getWindow().getDecorView());
            return decor;
        }
    }
}
