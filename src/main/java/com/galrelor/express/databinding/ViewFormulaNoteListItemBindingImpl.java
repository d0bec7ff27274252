/*
 * Pushes a FormulaNoteVM and an edit-mode flag into a note row's date header, delete button and
 * note text. Setters and observable callbacks OR bits into mDirtyFlags under a lock and ask for a
 * rebind. executeBindings then takes and clears the bits, recomputes only the values whose inputs
 * are dirty, and writes only the affected views. The vm's note and expanded fields are watched as
 * local fields 0 and 1, so changing them later updates the text and its line limit without a new
 * setVm call.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewFormulaNoteListItemBindingImpl extends ViewFormulaNoteListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the staff header is found by id, at bindings index 4; it has no binding expression,
        // so it is neither cleared nor written below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.formulaNoteStaffHeader, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewFormulaNoteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the row's view tree, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewFormulaNoteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields watched, matching updateRegistration slots 0
        // (note) and 1 (expanded); slot 0 of bindings is the root LinearLayout and slot 1 is the
        // note text.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.formulaNoteDateHeader.setTag(null);
        this.formulaNoteDeleteButton.setTag(null);
        this.formulaNoteText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings pass write all three bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x17, 0x15, 0x16, 0x14,
                // 0x18), so assigning it rather than OR-ing still refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Id 59 reaches setVm and 18 reaches setEditMode; any other id returns false, and a null
        // value for 18 throws NullPointerException when it is unboxed to boolean.
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.viewmodels.FormulaNoteVM) variable);
        }
        else if (18 == variableId) {
            setEditMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.ui.viewmodels.FormulaNoteVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in the masks for note, expanded and date, so a new vm re-reads all three
            // and re-registers its observable fields; the delete button is left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setEditMode(boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x18, so toggling edit mode recomputes just the delete
            // button's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration: 0 is vm.note and 1 is
        // vm.expanded; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNote(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other fieldId returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExpanded(androidx.databinding.ObservableBoolean Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.ui.viewmodels.FormulaNoteVM vm = mVm;
        boolean editMode = mEditMode;
        androidx.databinding.ObservableBoolean vmExpanded = null;
        androidx.databinding.ObservableField<java.lang.String> vmNoteGetter = null;
        java.lang.String vmNoteGet = null;
        java.lang.String dateString = null;
        int expandedLinesInt_100_1 = 0;
        boolean vmExpandedGet = false;
        int DeleteButtonIsVisibleViewGONEViewVISIBLE = 0;

        // Mask 0x17 covers every vm-derived value, so when only edit mode changed (0x8) this whole
        // block is skipped.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.note
                        vmNoteGetter = vm.note;
                    }
                    // The registration runs even when vm is null, passing null, so slot 0 always
                    // tracks the current vm's note field and not an older one.
                    updateRegistration(0, vmNoteGetter);


                    if (vmNoteGetter != null) {
                        // read vm.note.get()
                        vmNoteGet = vmNoteGetter.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.expanded
                        vmExpanded = vm.expanded;
                    }
                    updateRegistration(1, vmExpanded);


                    // A null vm or field leaves vmExpandedGet false, so maxLines becomes 1; true
                    // gives 100, letting an expanded note show up to 100 lines.
                    if (vmExpanded != null) {
                        // read vm.expanded.get()
                        vmExpandedGet = vmExpanded.get();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(vmExpandedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.expanded.get() ? 100 : 1
                    expandedLinesInt_100_1 = vmExpandedGet ? 100 : 1;
            }
            // The date depends only on vm itself (0x4 or 0x10), so changes to note or expanded do
            // not call getDate again.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (vm != null) {
                        // read vm.getDate()
                        dateString = vm.getDate();
                    }
            }
        }

        // editMode true gives View.VISIBLE and false gives View.GONE, so outside edit mode the
        // delete button takes no space.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(editMode) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read editMode ? View.VISIBLE : View.GONE
                DeleteButtonIsVisibleViewGONEViewVISIBLE = editMode ? View.VISIBLE : View.GONE;
        }
        // Each write uses the same mask as its value, so a value left at its default is never
        // applied; with only 0x8 dirty, only the visibility call runs.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formulaNoteDateHeader, dateString);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.formulaNoteDeleteButton.setVisibility(DeleteButtonIsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Runs on any expanded or vm change, e.g. flipping expanded from false to true raises
            // the limit from 1 to 100.
            this.formulaNoteText.setMaxLines(expandedLinesInt_100_1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null vm or note passes null, which clears the note text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formulaNoteText, vmNoteGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.note
        flag 1 (0x2L): vm.expanded
        flag 2 (0x4L): vm
        flag 3 (0x8L): editMode
        flag 4 (0x10L): null
        flag 5 (0x20L): editMode ? View.VISIBLE : View.GONE
        flag 6 (0x40L): editMode ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.expanded ? 100 : 1
        flag 8 (0x100L): vm.expanded ? 100 : 1
    flag mapping end*/
}
