/*
 * Gives typed access to the dialog_gift_ids layout: a done button, a loading overlay wrapped in
 * its own ViewLoadingOverlayBinding, and a RecyclerView for gift card number entries. Views are
 * found once by id in bind. inflate only creates the tree and delegates to bind, so both paths
 * share the same checks and the same exception for a missing view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.RetailBottomButton;

public final class DialogGiftIdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RetailBottomButton doneButton;

  @NonNull
  public final ViewLoadingOverlayBinding gcDialogOverlay;

  @NonNull
  public final RecyclerView giftCardNumEntryList;

  private DialogGiftIdsBinding(@NonNull RelativeLayout rootView,
      @NonNull RetailBottomButton doneButton, @NonNull ViewLoadingOverlayBinding gcDialogOverlay,
      @NonNull RecyclerView giftCardNumEntryList) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.gcDialogOverlay = gcDialogOverlay;
    this.giftCardNumEntryList = giftCardNumEntryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind sees the layout root; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftIdsBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Lookups run in the order done_button, gc_dialog_overlay, gift_card_num_entry_list, and the
    // first null ends the block. Example: if only the list is missing, the first two lookups pass
    // and the exception names gift_card_num_entry_list.
    missingId: {
      id = R.id.done_button;
      RetailBottomButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.gc_dialog_overlay;
      View gcDialogOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gcDialogOverlay == null) {
        break missingId;
      }
      // The overlay is wrapped as soon as it is found, so its own bind runs before the list
      // lookup.
      ViewLoadingOverlayBinding binding_gcDialogOverlay = ViewLoadingOverlayBinding.bind(gcDialogOverlay);

      id = R.id.gift_card_num_entry_list;
      RecyclerView giftCardNumEntryList = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumEntryList == null) {
        break missingId;
      }

      return new DialogGiftIdsBinding((RelativeLayout) rootView, doneButton, binding_gcDialogOverlay,
          giftCardNumEntryList);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
