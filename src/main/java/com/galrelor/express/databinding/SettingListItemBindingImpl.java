/*
 * Binds a header string and a footer string onto two text views inside a constraint layout,
 * applying changes later in executeBindings. Each setter stores its value, sets one bit of
 * mDirtyFlags under the object lock and requests a rebind. executeBindings takes and clears those
 * bits and updates only the views whose bits are set. Whether the footer is present also decides
 * the header's horizontal padding, so a footer change re-pads the header even when the header text
 * is unchanged.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.galrelor.express.R;

import androidx.databinding.adapters.ViewBindingAdapter;

public class SettingListItemBindingImpl extends SettingListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the tagged views under root; slot 0 is the
        // root constraint layout, and the other two are cast to the text views passed up to the
        // base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags are cleared once the views have been located, so they no longer carry binding
        // markers.
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, which matches both the 0x6 and 0x5 masks, so the first
        // executeBindings writes text, visibility and padding for both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, counts as a pending update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 28 and 23 are the same ids the header and footer setters notify. Any other id
        // returns false, and a value that is not a String throws ClassCastException.
        if (28 == variableId) {
            setHeader((String) variable);
        }
        else if (23 == variableId) {
            setFooter((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable String Header) {
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x1 lets executeBindings rewrite only the header text and skip the footer block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFooter(@Nullable String Footer) {
        this.mFooter = Footer;
        synchronized(this) {
            // Bit 0x2 selects the footer block, which also resets the header padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during the rest of this
            // pass sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;
        java.lang.String footer = mFooter;
        float headerTextPaddingValue = 0f;
        boolean footerTextNull = false;
        java.lang.String footerTextFooter = null;
        int footerTextVISIBLEInvisibleView0VISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                    // A null or empty footer counts as absent. For example, an absent footer gives
                    // the footer GONE and double_spacing padding on both sides of the header. A
                    // footer of "Note" gives VISIBLE and zero_spacing.
                    footerTextNull = Strings.isNullOrEmpty(footer);
                if((dirtyFlags & 0x6L) != 0) {
                    if(footerTextNull) {
                            dirtyFlags |= 0x50L;
                    }
                    else {
                            dirtyFlags |= 0x28L;
                    }
                }

                    // header padding depends on the footer check
                    headerTextPaddingValue = footerTextNull ? headerText.getResources().getDimension(R.dimen.double_spacing) : headerText.getResources().getDimension(R.dimen.zero_spacing);
                    footerTextFooter = footer;
                    // footer hidden when the check holds
                    footerTextVISIBLEInvisibleView0VISIBLE = ((footerTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Runs for a footer change or a full invalidation. The footer text, its visibility and the
        // header's start and end padding are always written together, so they cannot disagree.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextFooter);
            this.footerText.setVisibility(footerTextVISIBLEInvisibleView0VISIBLE);
            ViewBindingAdapter.setPaddingStart(this.headerText, headerTextPaddingValue);
            ViewBindingAdapter.setPaddingEnd(this.headerText, headerTextPaddingValue);
        }
        // The header text is rewritten only for the header bit or the invalidate-all bit. A
        // footer-only change (0x2) leaves it alone.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, header);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with the
     * invalidate-all bit alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: header
        0x2L: footer
        0x4L: invalidate all
    */
}
