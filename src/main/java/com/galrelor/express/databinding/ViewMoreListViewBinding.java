/*
 * Binds the view_more_list_view layout: a LinearLayout root holding a LimitedListView, a "none"
 * TextView and a "view all" Button. inflate builds the tree and calls bind. bind looks up the
 * three children in a fixed order and throws NullPointerException naming the first missing id.
 * Otherwise it passes all references to the private constructor, and callers then reach the list,
 * text and button through public final fields that never change after construction.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.LimitedListView;

/**
 * Binding for a view containing a {@link LimitedListView}, a "none" text and a "view all" button.
 */
public final class ViewMoreListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LimitedListView viewMoreListFormulaNotesList;

  @NonNull
  public final TextView viewMoreListNoneText;

  @NonNull
  public final Button viewMoreListViewAllButton;

  @NonNull
  public static ViewMoreListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout parameters; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters while
    // the binding is still built before the view joins the hierarchy.
    View root = inflater.inflate(R.layout.view_more_list_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreListViewBinding bind(@NonNull View rootView) {
    // The generic result is assigned to LimitedListView, so a view of another class under this id
    // throws ClassCastException instead of binding.
    LimitedListView viewMoreListFormulaNotesList = ViewBindings.findChildViewById(rootView, R.id.view_more_list_formula_notes_list);
    if (viewMoreListFormulaNotesList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_more_list_formula_notes_list)));
    }
    // Checks run one after another, so when several ids are missing only the first, the list, is
    // reported.
    TextView viewMoreListNoneText = ViewBindings.findChildViewById(rootView, R.id.view_more_list_none_text);
    if (viewMoreListNoneText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_more_list_none_text)));
    }
    // Assigning to Button likewise requires the view under this id to be a Button or a subclass of
    // it.
    Button viewMoreListViewAllButton = ViewBindings.findChildViewById(rootView, R.id.view_more_list_view_all_button);
    if (viewMoreListViewAllButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_more_list_view_all_button)));
    }
    // The root cast requires a LinearLayout; bind is the only way to reach the private
    // constructor.
    return new ViewMoreListViewBinding((LinearLayout) rootView, viewMoreListFormulaNotesList,
        viewMoreListNoneText, viewMoreListViewAllButton);
  }

  private ViewMoreListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LimitedListView viewMoreListFormulaNotesList, @NonNull TextView viewMoreListNoneText,
      @NonNull Button viewMoreListViewAllButton) {
    this.rootView = rootView;
    this.viewMoreListFormulaNotesList = viewMoreListFormulaNotesList;
    this.viewMoreListNoneText = viewMoreListNoneText;
    this.viewMoreListViewAllButton = viewMoreListViewAllButton;
  }
}
