/*
 * Stand-in for androidx.percentlayout (not served by Maven Central): a RelativeLayout; no layout of the
 * app sets percent attributes, so it lays out as one.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) { super(context); }
    public PercentRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
