/*
 * Wraps the client_series_on_account_dialog layout in a final ViewBinding that holds its
 * RelativeLayout root and six child views. inflate builds the view tree and hands the root to
 * bind. bind looks up each child by id in a fixed order and creates the binding only when all six
 * are found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ClientSeriesOnAccountDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clientSeriesAccountSectionHeaderText;

  @NonNull
  public final ListView clientSeriesDialogActiveSeriesList;

  @NonNull
  public final Space clientSeriesOnAccountSpace;

  @NonNull
  public final LinearLayout clientSeriesTitleContainer;

  @NonNull
  public final TextView sectionHeaderRightText;

  @NonNull
  public final View sectionHeaderUnderline;

  private ClientSeriesOnAccountDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clientSeriesAccountSectionHeaderText,
      @NonNull ListView clientSeriesDialogActiveSeriesList,
      @NonNull Space clientSeriesOnAccountSpace, @NonNull LinearLayout clientSeriesTitleContainer,
      @NonNull TextView sectionHeaderRightText, @NonNull View sectionHeaderUnderline) {
    this.rootView = rootView;
    this.clientSeriesAccountSectionHeaderText = clientSeriesAccountSectionHeaderText;
    this.clientSeriesDialogActiveSeriesList = clientSeriesDialogActiveSeriesList;
    this.clientSeriesOnAccountSpace = clientSeriesOnAccountSpace;
    this.clientSeriesTitleContainer = clientSeriesTitleContainer;
    this.sectionHeaderRightText = sectionHeaderRightText;
    this.sectionHeaderUnderline = sectionHeaderUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientSeriesOnAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSeriesOnAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so root is always
    // the layout's own root, which bind needs, and never parent. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.client_series_on_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSeriesOnAccountDialogBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the lookup that failed.
    int id;
    // Each break leaves this labeled block, skips the return and falls through to the throw below.
    missingId: {
      id = R.id.client_series_account_section_header_text;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself, and returns null when no view matches.
      TextView clientSeriesAccountSectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesAccountSectionHeaderText == null) {
        break missingId;
      }

      id = R.id.client_series_dialog_active_series_list;
      ListView clientSeriesDialogActiveSeriesList = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesDialogActiveSeriesList == null) {
        break missingId;
      }

      id = R.id.client_series_on_account_space;
      Space clientSeriesOnAccountSpace = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesOnAccountSpace == null) {
        break missingId;
      }

      id = R.id.client_series_title_container;
      LinearLayout clientSeriesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesTitleContainer == null) {
        break missingId;
      }

      id = R.id.section_header_right_text;
      TextView sectionHeaderRightText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderRightText == null) {
        break missingId;
      }

      id = R.id.section_header_underline;
      View sectionHeaderUnderline = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderUnderline == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ClientSeriesOnAccountDialogBinding((RelativeLayout) rootView,
          clientSeriesAccountSectionHeaderText, clientSeriesDialogActiveSeriesList,
          clientSeriesOnAccountSpace, clientSeriesTitleContainer, sectionHeaderRightText,
          sectionHeaderUnderline);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if the
    // underline view is absent, the message ends in id/section_header_underline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
