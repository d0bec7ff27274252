/*
 * Binds a dashboard card layout to one DashboardMetricVM and writes four of its strings into four
 * text views. setMetric observes the view model in slot 0, sets a dirty bit and asks for a rebind.
 * Later property changes come back through onFieldChange and onChangeMetric, which set one bit per
 * property. executeBindings takes and clears the bits under the object's lock and refreshes only
 * the views whose mask overlaps them, so mDirtyFlags is the state every method shares.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class DashboardCardSubViewGenericBindingImpl extends DashboardCardSubViewGenericBinding {

    /**
     * No included layouts, so mapBindings has nothing of that kind to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 8 of the bindings array hold the views that are found by id; slots 0 to 4 are
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.metricOneContainer, 5);
        sViewsWithIds.put(R.id.metricTwoContainer, 6);
        sViewsWithIds.put(R.id.metricTwoIcon, 7);
        sViewsWithIds.put(R.id.metricTwoPercentage, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DashboardCardSubViewGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DashboardCardSubViewGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot 0 that setMetric registers the
        // view model in.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.metricOne.setTag(null);
        this.metricOneTypeAfter.setTag(null);
        this.metricOneTypeBefore.setTag(null);
        this.metricTwo.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all four text views, even before a metric
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x20. That bit
                // is in every mask executeBindings tests (0x23, 0x25, 0x29, 0x31), so one pass
                // rewrites all four text views.
                mDirtyFlags = 0x20L;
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
        // Only variable id 35 is accepted; any other id leaves the binding unchanged and returns
        // false so the caller knows it was ignored.
        if (35 == variableId) {
            setMetric((com.galrelor.express.ui.viewmodels.DashboardMetricVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetric(@Nullable com.galrelor.express.ui.viewmodels.DashboardMetricVM Metric) {
        // Slot 0 now observes the new view model, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Metric);
        this.mMetric = Metric;
        synchronized(this) {
            // Bit 0x1 is in all four masks, so replacing the whole view model refreshes every text
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMetric((com.galrelor.express.ui.viewmodels.DashboardMetricVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own dirty bit, and id 0 dirties everything as setMetric
     * does. By the masks in executeBindings, 41 sets 0x2 for metricOneTypeBefore, 36 sets 0x4 for
     * metricOne, 40 sets 0x8 for metricOneTypeAfter and 38 sets 0x10 for metricTwo; other ids
     * return false.
     */
    private boolean onChangeMetric(com.galrelor.express.ui.viewmodels.DashboardMetricVM Metric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing happen in one locked step, so a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String metricOneTypeBeforeMetricTimeBeforeCurrentGetMetricOneTypeBefore = null;
        java.lang.String metricOneMetricTime1 = null;
        com.galrelor.express.ui.viewmodels.DashboardMetricVM metric = mMetric;
        java.lang.String metricOneTypeAfterMetricTimeAfterCurrentGetMetricOneTypeAfter = null;
        java.lang.String metricTwoMetricTimeBetweenCurrent = null;

        // 0x3f is the union of all six bits, so no getter runs when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, if only property 41 changed, dirtyFlags is 0x2, so only this getter
            // runs and only metricOneTypeBefore is written below.
            if ((dirtyFlags & 0x23L) != 0) {
                if (metric != null) {
                    // read metric.getMetricOneTypeBefore()
                    metricOneTypeBeforeMetricTimeBeforeCurrentGetMetricOneTypeBefore = metric.getMetricOneTypeBefore();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (metric != null) {
                    // read metric.getMetricOneTypeAfter()
                    metricOneTypeAfterMetricTimeAfterCurrentGetMetricOneTypeAfter = metric.getMetricOneTypeAfter();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (metric != null) {
                    // read metric.getMetric2()
                    metricTwoMetricTimeBetweenCurrent = metric.getMetric2();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (metric != null) {
                    // read metric.getMetric1()
                    metricOneMetricTime1 = metric.getMetric1();
                }
            }
        }
        // When metric is null the local stays null and the text view is given null text.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metricOne, metricOneMetricTime1);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metricOneTypeAfter, metricOneTypeAfterMetricTimeAfterCurrentGetMetricOneTypeAfter);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metricOneTypeBefore, metricOneTypeBeforeMetricTimeBeforeCurrentGetMetricOneTypeBefore);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metricTwo, metricTwoMetricTimeBetweenCurrent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
