/*
 * Gives typed access to a row made of a LinearLayout root, a TextView and an ImageView, and drives
 * them from three boolean variables. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and writes
 * only the view properties whose inputs changed. isGone sets root visibility, disabled sets the
 * enabled state of the root's children through an app adapter, and hasPricingOptions sets
 * clickability, the text's enabled state and string, and the icon's visibility.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class PricingOptionItemSelectBindingImpl extends PricingOptionItemSelectBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views mapped by id,
     * so mapBindings fills the three slots without them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public PricingOptionItemSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a three-slot array, where index 0 is the root layout, 1 the text
        // and 2 the icon, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PricingOptionItemSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll must run after the view fields are assigned, because the rebind it
        // requests writes to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8, a bit no setter uses. Every mask in executeBindings
                // (0x9, 0xa, 0xc) includes it, so a full invalidation refreshes all three groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits stay set until executeBindings clears them, so this reports true from any
            // setter call up to the next binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setIsGone((boolean) variable);
        }
        else if (17 == variableId) {
            setDisabled((boolean) variable);
        }
        else if (26 == variableId) {
            setHasPricingOptions((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is ORed in, so several calls before a pass collapse into one update of root
     * visibility.
     */
    public void setIsGone(boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the child-enabled group.
     */
    public void setDisabled(boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds only the text, clickability and icon group.
     */
    public void setHasPricingOptions(boolean HasPricingOptions) {
        this.mHasPricingOptions = HasPricingOptions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during the pass sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isGone = mIsGone;
        boolean disabled = mDisabled;
        boolean hasPricingOptions = mHasPricingOptions;
        int rootVisibility = 0;
        boolean clickableAndEnabled = false;
        java.lang.String pricingOptionText = null;
        boolean childEnabled = false;
        int iconVisibility = 0;

        // 0x9 is the isGone bit 0x1 or the full-invalidate bit 0x8. For example, setIsGone(true)
        // alone leaves only 0x1 set, so the root becomes GONE and the text and icon are left
        // alone.
        if ((dirtyFlags & 0x9L) != 0) {



                if ((dirtyFlags & 0x9L) != 0) {
                    if (isGone) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read isGone ? View.GONE : View.VISIBLE
                    rootVisibility = ((isGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // 0xa is the disabled bit 0x2 or 0x8.
        if ((dirtyFlags & 0xaL) != 0) {


                    // read !disabled
                    childEnabled = !disabled;
            }
        // 0xc is the hasPricingOptions bit 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                if ((dirtyFlags & 0xcL) != 0) {
                    if (hasPricingOptions) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read hasPricingOptions ? true : false
                    clickableAndEnabled = ((hasPricingOptions) ? (true) : (false));
                    // read hasPricingOptions ? View.VISIBLE : View.GONE
                    iconVisibility = ((hasPricingOptions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read hasPricingOptions ? @string/payment_option_select : @string/payment_option_none
                    pricingOptionText = ((hasPricingOptions) ? (mboundView1.getResources().getString(R.string.payment_option_select)) : (mboundView1.getResources().getString(R.string.payment_option_none)));
            }
        // With hasPricingOptions false, the root is not clickable, the text is disabled and shows
        // payment_option_none, and the icon is GONE. With true, the root is clickable, the text is
        // enabled and shows payment_option_select, and the icon is visible.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setClickable(clickableAndEnabled);
            this.mboundView1.setEnabled(clickableAndEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pricingOptionText);
            this.mboundView2.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passes the negation of disabled, so setDisabled(true) turns the root's children off.
            com.galrelor.express.ui.databinding.ViewGroupDataBindingAdapter.setChildEnabled(this.mboundView0, childEnabled);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
