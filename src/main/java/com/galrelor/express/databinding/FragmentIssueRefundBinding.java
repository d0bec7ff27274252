/*
 * Holds typed references to the views of the issue-refund layout and the IssueRefundViewModel
 * bound to them, and offers static factories that create or attach a binding. The inflate
 * overloads inflate R.layout.fragment_issue_refund, and bind wraps an existing view. A subclass
 * supplies setViewModel and passes the located views to the constructor.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.feature.sales.refunds.viewmodels.IssueRefundViewModel;
import com.galrelor.express.ui.views.AddBackToInventoryView;

public abstract class FragmentIssueRefundBinding extends ViewDataBinding {
  @NonNull
  public final AddBackToInventoryView addBackToInventoryView;

  @NonNull
  public final Button completeRefundButton;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final View itemsDivider;

  @NonNull
  public final TextView itemsTitle;

  @NonNull
  public final View itemsTitleDivider;

  @NonNull
  public final LinearLayout mainHeaderView;

  @NonNull
  public final TextInputEditText reasonForReturnEditText;

  @NonNull
  public final TextInputLayout reasonForReturnLayout;

  @NonNull
  public final LinearLayout refundItemsLayout;

  @NonNull
  public final LinearLayout refundPaymentsLayout;

  @NonNull
  public final TextView refundToTitle;

  @NonNull
  public final TextView returnDateText;

  @NonNull
  public final TextView returnLocationText;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalRefundTitle;

  @NonNull
  public final RelativeLayout totalsView;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  protected IssueRefundViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. Each view argument
   * is stored unchanged in its final field.
   */
  protected FragmentIssueRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddBackToInventoryView addBackToInventoryView, Button completeRefundButton,
      ImageView downArrow, View itemsDivider, TextView itemsTitle, View itemsTitleDivider,
      LinearLayout mainHeaderView, TextInputEditText reasonForReturnEditText,
      TextInputLayout reasonForReturnLayout, LinearLayout refundItemsLayout,
      LinearLayout refundPaymentsLayout, TextView refundToTitle, TextView returnDateText,
      TextView returnLocationText, TextView total, TextView totalRefundTitle,
      RelativeLayout totalsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBackToInventoryView = addBackToInventoryView;
    this.completeRefundButton = completeRefundButton;
    this.downArrow = downArrow;
    this.itemsDivider = itemsDivider;
    this.itemsTitle = itemsTitle;
    this.itemsTitleDivider = itemsTitleDivider;
    this.mainHeaderView = mainHeaderView;
    this.reasonForReturnEditText = reasonForReturnEditText;
    this.reasonForReturnLayout = reasonForReturnLayout;
    this.refundItemsLayout = refundItemsLayout;
    this.refundPaymentsLayout = refundPaymentsLayout;
    this.refundToTitle = refundToTitle;
    this.returnDateText = returnDateText;
    this.returnLocationText = returnLocationText;
    this.total = total;
    this.totalRefundTitle = totalRefundTitle;
    this.totalsView = totalsView;
  }

  public abstract void setViewModel(@Nullable IssueRefundViewModel viewModel);

  @Nullable
  public IssueRefundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentIssueRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and passes no parent, so the new root is not
    // attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIssueRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the binding through ViewDataBinding.inflateInternal with the given component, a null
    // parent and attachToRoot false.
    return ViewDataBinding.<FragmentIssueRefundBinding>inflateInternal(inflater, R.layout.fragment_issue_refund, null, false, component);
  }

  @NonNull
  public static FragmentIssueRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the parentless overload but keeps the caller's parent and attach flag, which the
    // inflater uses for layout parameters and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIssueRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIssueRefundBinding>inflateInternal(inflater, R.layout.fragment_issue_refund, root, attachToRoot, component);
  }

  public static FragmentIssueRefundBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIssueRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of fragment_issue_refund, and the result is cast to this
    // type.
    return (FragmentIssueRefundBinding)bind(component, view, R.layout.fragment_issue_refund);
  }
}
