/*
 * Concrete binding that shows a DashboardMetricVM's new and returning client counts in two text
 * views. mapBindings fills six slots: views with ids come from sViewsWithIds, and the two count
 * views in slots 1 and 2 are found by the binding tags that the constructor later clears. The
 * metric is observed as local field 0, and its change events set bits in mDirtyFlags to record
 * whether the whole object changed or only one of its two properties did. executeBindings takes
 * those bits, calls only the getters they require and pushes the strings into the text views.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.DashboardMetricVM;

public class DashBoardCardSubViewNewReturningBindingImpl extends DashBoardCardSubViewNewReturningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are listed here, in slots 3 to 5.
        sViewsWithIds.put(R.id.new_layout, 3);
        sViewsWithIds.put(R.id.newClientBadge, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DashBoardCardSubViewNewReturningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the two count views at 1 and 2, and the listed ids at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DashBoardCardSubViewNewReturningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the metric, which is registered under index 0 in
        // setMetric and dispatched under case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the two count views once mapBindings has found them.
        this.newClientNumber.setTag(null);
        this.returningClientNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which belongs to both update masks: 0xb (0x8|0x2|0x1) and 0xd
                // (0x8|0x4|0x1). A full invalidate therefore refreshes both count views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the variable id for metric, the same id sent by notifyPropertyChanged in
        // setMetric; any other id is rejected with false.
        if (35 == variableId) {
            setMetric((DashboardMetricVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetric(@Nullable DashboardMetricVM metric) {
        // Moves the change listener for slot 0 from the previous metric to this one, so later
        // property changes arrive through onFieldChange.
        updateRegistration(0, metric);
        this.mMetric = metric;
        synchronized(this) {
            // Bit 0x1 lies in both 0xb and 0xd, so replacing the object refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its metric property changed, then schedules a pass.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMetric((DashboardMetricVM) object, fieldId);
        }
        return false;
    }

    // field ids: 0 = whole object, 37 = metric1NewClients, 39 = metric2ReturningClients
    private boolean onChangeMetric(DashboardMetricVM Metric, int fieldId) {
        // A whole-object change (field 0) marks bit 0x1, which updates both texts just as a new
        // metric does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field of the metric is ignored, and false means no rebind is needed.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a change that arrives during this pass
            // sets new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String metricMetric1NewClients = null;
        java.lang.String metricMetric2ReturningClients = null;
        com.galrelor.express.ui.viewmodels.DashboardMetricVM metric = mMetric;

        // 0xf covers all four bits; if none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a mask of 0x4 gives 0x4 & 0xb = 0, so the new-clients getter is skipped.
            if ((dirtyFlags & 0xbL) != 0) {
                // When metric is null, the string stays null, and that null is passed to setText
                // below.
                if (metric != null) {
                    // read metric.metric1NewClients
                    metricMetric1NewClients = metric.getMetric1NewClients();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (metric != null) {
                    // read metric.metric2ReturningClients
                    metricMetric2ReturningClients = metric.getMetric2ReturningClients();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newClientNumber, metricMetric1NewClients);
        }
        // For 0x4, 0x4 & 0xd = 0x4 is non-zero, so only the returning count is written.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returningClientNumber, metricMetric2ReturningClients);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): metric
        flag 1 (0x2L): metric.metric1NewClients
        flag 2 (0x4L): metric.metric2ReturningClients
        flag 3 (0x8L): null
    flag mapping end*/
}
