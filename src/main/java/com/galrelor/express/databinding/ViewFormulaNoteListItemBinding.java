/*
 * Provides typed access to the formula note list row: it holds the row's four views, the
 * FormulaNoteVM and edit-mode variables, and the static factories that build a binding. The
 * inflate overloads without a component add DataBindingUtil's default component and fall through
 * to the variants that call inflateInternal with R.layout.view_formula_note_list_item, while bind
 * wraps a view that already exists. The setters are abstract, so a concrete subclass decides how a
 * new value reaches the views, and the getters read back the protected fields.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.FormulaNoteVM;

public abstract class ViewFormulaNoteListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView formulaNoteDateHeader;

  @NonNull
  public final ImageView formulaNoteDeleteButton;

  @NonNull
  public final TextView formulaNoteStaffHeader;

  @NonNull
  public final TextView formulaNoteText;

  /**
   * getVm and getEditMode only read mVm and mEditMode, so they return whatever the subclass
   * setters last stored, or null and false before any set.
   */
  protected FormulaNoteVM mVm;

  protected boolean mEditMode;

  protected ViewFormulaNoteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView formulaNoteDateHeader, ImageView formulaNoteDeleteButton,
      TextView formulaNoteStaffHeader, TextView formulaNoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formulaNoteDateHeader = formulaNoteDateHeader;
    this.formulaNoteDeleteButton = formulaNoteDeleteButton;
    this.formulaNoteStaffHeader = formulaNoteStaffHeader;
    this.formulaNoteText = formulaNoteText;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setVm(@Nullable FormulaNoteVM vm);

  public abstract void setEditMode(boolean editMode);

  @Nullable
  public FormulaNoteVM getVm() {
    return mVm;
  }

  public boolean getEditMode() {
    return mEditMode;
  }

  @NonNull
  public static ViewFormulaNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adding the default component resolves to the four-argument overload, so every inflate path
    // ends in inflateInternal with the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFormulaNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFormulaNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so every binding built this way wraps a view tree from
    // view_formula_note_list_item.
    return ViewDataBinding.<ViewFormulaNoteListItemBinding>inflateInternal(inflater, R.layout.view_formula_note_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewFormulaNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attachToRoot inflate the row detached, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<ViewFormulaNoteListItemBinding>inflateInternal(inflater, R.layout.view_formula_note_list_item, null, false, component);
  }

  public static ViewFormulaNoteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFormulaNoteListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts that the view was built from view_formula_note_list_item, since the layout
    // id is what ViewDataBinding.bind is told to use.
    return (ViewFormulaNoteListItemBinding)bind(component, view, R.layout.view_formula_note_list_item);
  }
}
