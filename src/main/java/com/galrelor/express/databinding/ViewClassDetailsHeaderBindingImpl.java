/*
 * Binds a ClassDetailsHeaderViewModel to the header views of one variant of
 * view_class_details_header. Dirty bits in mDirtyFlags record what changed: setViewModel sets 0x4,
 * invalidateAll sets 0x8, and changes to the observed classDate and classTime fields set 0x1 and
 * 0x2 through onFieldChange. executeBindings runs after requestRebind, snapshots and clears those
 * bits, then rereads and pushes only the values the set bits cover. This variant also shows or
 * hides swapTimezone from the view model's differentOffset flag.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewClassDetailsHeaderBindingImpl extends ViewClassDetailsHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the staff photo is located by id, into slot 7; slots 0 to 6 are filled from the binding
    // tags the layout puts on the root and the bound views.
    sViewsWithIds.put(R.id.staff_photo_view, 7);
  }

  public ViewClassDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the hierarchy into an array of 8 slots, which the private constructor
    // casts to the field types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewClassDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable fields watched: classDate as local id 0 and classTime as local
    // id 1.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , null
        , (android.view.View) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        );
    // Binding tags are only needed for mapping, so they are cleared and the views carry no
    // leftover tag. staffPhotoView has no tag to clear because it was found by id.
    this.classDate.setTag(null);
    this.classInstructorName.setTag(null);
    this.classLocationName.setTag(null);
    this.className.setTag(null);
    this.classTime.setTag(null);
    this.instructorLayout.setTag(null);
    this.swapTimezone.setTag(null);
    // Associates the binding with its root view so it can be retrieved from that view later.
    setRootTag(root);
    // Sets the full-refresh bit and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR is enough because 0x8 is in every mask executeBindings tests,
        // so it forces every view to be rewritten.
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
    // 57 is the variable id this binding answers to; any other id returns false and changes
    // nothing.
    if (57 == variableId) {
      setViewModel((com.galrelor.express.ui.viewmodels.ClassDetailsHeaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.ClassDetailsHeaderViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Announces the change under the same id setVariable accepts, then schedules a rebind for flag
    // 0x4.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelClassDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelClassTime((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelClassDate(androidx.databinding.ObservableField<java.lang.String> ViewModelClassDate, int fieldId) {
    // fieldId 0 is the whole-object change an ObservableField reports from set, so a new value
    // marks classDate dirty.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelClassTime(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelClassTime, int fieldId) {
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
    synchronized(this) {
      // Reading and clearing under the lock means a change that arrives during binding sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelDifferentOffsetViewVISIBLEViewGONE = 0;
    java.lang.CharSequence viewModelClassName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelClassDate = null;
    com.galrelor.express.ui.viewmodels.ClassDetailsHeaderViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.CharSequence> viewModelClassTime = null;
    java.lang.String viewModelClassDateGet = null;
    boolean viewModelDifferentOffset = false;
    java.lang.CharSequence viewModelClassTimeGet = null;
    java.lang.CharSequence viewModelInstructorResourceName = null;
    java.lang.String viewModelClassLocationName = null;

    if ((dirtyFlags & 0xfL) != 0) {
            // 0xc covers the view model and full refresh. For example, after setViewModel the
            // snapshot is 0x4, which passes this test and both 0xd and 0xe, so every view is
            // refreshed. A classTime change alone gives 0x2 and updates only classTime.
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model the locals keep null and false, so the texts are cleared
                // and swapTimezone is hidden.
                if (viewModel != null) {
                    // read viewModel.className
                    viewModelClassName = viewModel.getClassName();
                    // read viewModel.differentOffset
                    viewModelDifferentOffset = viewModel.getDifferentOffset();
                    // read viewModel.instructorResourceName
                    viewModelInstructorResourceName = viewModel.getInstructorResourceName();
                    // read viewModel.classLocationName
                    viewModelClassLocationName = viewModel.getClassLocationName();
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelDifferentOffset) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                viewModelDifferentOffsetViewVISIBLEViewGONE = viewModelDifferentOffset ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.classDate
                    viewModelClassDate = viewModel.getClassDate();
                }
                // Moves the local-id-0 listener to the current ObservableField, or drops it when
                // null, before reading it so that later sets reach onFieldChange.
                updateRegistration(0, viewModelClassDate);

                if (viewModelClassDate != null) {
                    // read viewModel.classDate.get()
                    viewModelClassDateGet = viewModelClassDate.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.classTime
                    viewModelClassTime = viewModel.getClassTime();
                }
                updateRegistration(1, viewModelClassTime);

                if (viewModelClassTime != null) {
                    // read viewModel.classTime.get()
                    viewModelClassTimeGet = viewModelClassTime.get();
                }
            }
    }
    // Each view is written only under the same mask that guarded its read, so values not reread
    // stay untouched.
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classDate, viewModelClassDateGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classInstructorName, viewModelInstructorResourceName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classLocationName, viewModelClassLocationName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.className, viewModelClassName);
        this.swapTimezone.setVisibility(viewModelDifferentOffsetViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classTime, viewModelClassTimeGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.classDate
      flag 1 (0x2L): viewModel.classTime
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.differentOffset ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.differentOffset ? View.VISIBLE : View.GONE
    flag mapping end*/
}
