/*
 * Binds a ClassDetailsHeaderViewModel to the view_class_details_header variant that has a
 * header_info container and no swapTimezone view. setViewModel sets 0x4, invalidateAll sets 0x8,
 * and classDate or classTime changes set 0x1 or 0x2 via onFieldChange. executeBindings consumes
 * these bits after requestRebind and rewrites only the texts they cover. Unlike
 * ViewClassDetailsHeaderBindingImpl, it reads no differentOffset and changes no visibility.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewClassDetailsHeaderBindingLandImpl extends ViewClassDetailsHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.staff_photo_view, 6);
    // staff_photo_view and header_info are found by id into slots 6 and 7; slots 0 to 5 come from
    // binding tags.
    sViewsWithIds.put(R.id.header_info, 7);
  }

  public ViewClassDetailsHeaderBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewClassDetailsHeaderBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable fields are watched, classDate as local id 0 and classTime as local id 1.
    // swapTimezone is passed as null because this layout has no such view.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.view.View) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , null
        );
    // Clears the mapping tags on the tagged views; staffPhotoView and headerInfo were found by id
    // and carry none.
    this.classDate.setTag(null);
    this.classInstructorName.setTag(null);
    this.classLocationName.setTag(null);
    this.className.setTag(null);
    this.classTime.setTag(null);
    this.instructorLayout.setTag(null);
    // Ties the binding to its root view so it can be retrieved from that view, then schedules the
    // initial full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone is enough, since it lies in every mask executeBindings checks.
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
    // Only variable id 57, the id setViewModel notifies, is accepted; other ids return false.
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
    // fieldId 0 is what ObservableField reports on set, so any new date marks bit 0x1.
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
      // Snapshots and resets the bits under the lock, so bits set while binding runs stay for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence viewModelClassName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelClassDate = null;
    com.galrelor.express.ui.viewmodels.ClassDetailsHeaderViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.CharSequence> viewModelClassTime = null;
    java.lang.String viewModelClassDateGet = null;
    java.lang.CharSequence viewModelClassTimeGet = null;
    java.lang.CharSequence viewModelInstructorResourceName = null;
    java.lang.String viewModelClassLocationName = null;

    if ((dirtyFlags & 0xfL) != 0) {
            // 0xc means the view model was replaced or everything was invalidated. For example, a
            // date change alone gives 0x1, which fails this test and the 0xe test and passes only
            // 0xd.
            if ((dirtyFlags & 0xcL) != 0) {
                // A null view model leaves the texts null, which clears them.
                if (viewModel != null) {
                    // read viewModel.className
                    viewModelClassName = viewModel.getClassName();
                    // read viewModel.instructorResourceName
                    viewModelInstructorResourceName = viewModel.getInstructorResourceName();
                    // read viewModel.classLocationName
                    viewModelClassLocationName = viewModel.getClassLocationName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.classDate
                    viewModelClassDate = viewModel.getClassDate();
                }
                // Re-points the id-0 listener at the current classDate field, or removes it for
                // null, so later sets are observed.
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
                // Works as for classDate, with local id 1 and bit 0x2.
                updateRegistration(1, viewModelClassTime);

                if (viewModelClassTime != null) {
                    // read viewModel.classTime.get()
                    viewModelClassTimeGet = viewModelClassTime.get();
                }
            }
    }
    // Writes are gated by the same masks as the reads, so untouched views keep their text.
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classDate, viewModelClassDateGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classInstructorName, viewModelInstructorResourceName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classLocationName, viewModelClassLocationName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.className, viewModelClassName);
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
    flag mapping end*/
}
