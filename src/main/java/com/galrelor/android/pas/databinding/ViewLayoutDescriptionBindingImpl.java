/*
 * Shows a nullable room layout name and description in two text views, and decides the name view's
 * visibility from whether the name is non-null and non-empty. Each setter stores its value, sets
 * its dirty bit under the instance lock and asks for a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. The constructor's call to
 * invalidateAll sets a separate bit that both update branches accept, so the first bind writes
 * every view.
 */
package com.galrelor.android.pas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.pas.BR;
import com.galrelor.android.pas.R;

import com.galrelor.view.ktx.ViewKt;

public class ViewLayoutDescriptionBindingImpl extends ViewLayoutDescriptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the close image is located by id, and it lands in slot 3 of the array mapBindings
        // fills; slots 0 to 2 hold the frame, the name and the description.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewLayoutDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, one per view in the layout, and the filled array goes to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewLayoutDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked; the views are passed
        // as close (slot 3), description (slot 2) and name (slot 1).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find views during mapping are cleared so they are not left on the views.
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than ORing it in; 0x4 passes both the 0x5 test for the
     * name and the 0x6 test for the description, so the next bind rewrites both.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    /**
     * Returns false for any other variable id; a value that is not a String fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.roomLayoutName == variableId) {
            setRoomLayoutName((String) variable);
        }
        else if (BR.roomLayoutDescription == variableId) {
            setRoomLayoutDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view is not updated here; requestRebind schedules executeBindings, and several setter
     * calls before it runs merge into one bind.
     */
    @Override
    public void setRoomLayoutName(@Nullable String RoomLayoutName) {
        this.mRoomLayoutName = RoomLayoutName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.roomLayoutName);
        super.requestRebind();
    }
    @Override
    public void setRoomLayoutDescription(@Nullable String RoomLayoutDescription) {
        this.mRoomLayoutDescription = RoomLayoutDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.roomLayoutDescription);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a setter that runs during the bind
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomLayoutName = mRoomLayoutName;
        java.lang.String roomLayoutDescription = mRoomLayoutDescription;
        boolean androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmpty1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyJavaLangStringLengthDatabindingWithCond1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyDatabindingWithCond2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyDatabindingWithCondJavaLangStringLengthDatabindingWithCond2 = false;

        // 0x5 covers a new name (0x1) or a full invalidate (0x4); bit 0x10 records that the name
        // is non-null so the emptiness check below runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // mark which branch of the name null check applies
            if(roomLayoutName != null) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if(roomLayoutName != null) {
                androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmpty1 = roomLayoutName.isEmpty();
            }
            androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyJavaLangStringLengthDatabindingWithCond1 = !androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmpty1;
        }

        androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyDatabindingWithCond2 = (dirtyFlags & 0x5L) != 0
            ? roomLayoutName != null
                ? true : false
            : false;

        // The result is true only when the name is non-null and not empty: "Lobby" gives true, ""
        // gives false because isEmpty is true, and null gives false without calling isEmpty.
        androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyDatabindingWithCondJavaLangStringLengthDatabindingWithCond2 = (dirtyFlags & 0x5L) != 0
            ? androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyDatabindingWithCond2
                ? ((dirtyFlags & 0x10L) != 0) ? ((androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyJavaLangStringLengthDatabindingWithCond1) ? true : false) : false
                : false
            : false;
        // 0x6 covers a new description (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, roomLayoutDescription);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, roomLayoutName);
            // The flag passed to ViewKt.isVisible is recomputed together with the name text
            // whenever the name changes.
            ViewKt.isVisible(this.name, androidxDatabindingViewDataBindingSafeUnboxRoomLayoutNameIsEmptyDatabindingWithCondJavaLangStringLengthDatabindingWithCond2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomLayoutName
        flag 1 (0x2L): roomLayoutDescription
        flag 2 (0x4L): null
        flag 3 (0x8L): roomLayoutName == null
        flag 4 (0x10L): roomLayoutName != null
    flag mapping end*/
}
