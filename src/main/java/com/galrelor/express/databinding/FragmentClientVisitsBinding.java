/*
 * View binding for the fragment_client_visits layout, whose root is a NestedScrollView. The
 * inflate methods inflate the layout and pass its root to bind. bind looks up eleven required
 * views in a fixed order and stops at the first one it cannot find. When every view is found, the
 * binding holds the root and those views in final fields. Nothing here changes them afterwards.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CardWithHeader;
import com.galrelor.express.ui.views.LimitedListView;

public final class FragmentClientVisitsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardWithHeader futureVisitsCard;

  @NonNull
  public final LimitedListView futureVisitsList;

  @NonNull
  public final Button futureVisitsViewAll;

  @NonNull
  public final RelativeLayout futureVisitsViewAllLayout;

  @NonNull
  public final TextView noUpcomingVisitsText;

  @NonNull
  public final TextView noVisitHistoryText;

  @NonNull
  public final Space spaceBetweenCards;

  @NonNull
  public final CardWithHeader visitHistoryCard;

  @NonNull
  public final LimitedListView visitHistoryList;

  @NonNull
  public final Button visitHistoryViewAll;

  @NonNull
  public final RelativeLayout visitHistoryViewAllLayout;

  private FragmentClientVisitsBinding(@NonNull NestedScrollView rootView,
      @NonNull CardWithHeader futureVisitsCard, @NonNull LimitedListView futureVisitsList,
      @NonNull Button futureVisitsViewAll, @NonNull RelativeLayout futureVisitsViewAllLayout,
      @NonNull TextView noUpcomingVisitsText, @NonNull TextView noVisitHistoryText,
      @NonNull Space spaceBetweenCards, @NonNull CardWithHeader visitHistoryCard,
      @NonNull LimitedListView visitHistoryList, @NonNull Button visitHistoryViewAll,
      @NonNull RelativeLayout visitHistoryViewAllLayout) {
    this.rootView = rootView;
    this.futureVisitsCard = futureVisitsCard;
    this.futureVisitsList = futureVisitsList;
    this.futureVisitsViewAll = futureVisitsViewAll;
    this.futureVisitsViewAllLayout = futureVisitsViewAllLayout;
    this.noUpcomingVisitsText = noUpcomingVisitsText;
    this.noVisitHistoryText = noVisitHistoryText;
    this.spaceBetweenCards = spaceBetweenCards;
    this.visitHistoryCard = visitHistoryCard;
    this.visitHistoryList = visitHistoryList;
    this.visitHistoryViewAll = visitHistoryViewAll;
    this.visitHistoryViewAllLayout = visitHistoryViewAllLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true. A
    // true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_client_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientVisitsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id in place for
    // the error message. For example, if future_visits_card is found but future_visits_list is
    // not, the exception names future_visits_list, and the nine views after it are never looked
    // up.
    missingId: {
      id = R.id.future_visits_card;
      // findChildViewById searches the views under rootView, not rootView itself. It is generic,
      // so the result is assigned without a cast.
      CardWithHeader futureVisitsCard = ViewBindings.findChildViewById(rootView, id);
      if (futureVisitsCard == null) {
        break missingId;
      }

      id = R.id.future_visits_list;
      LimitedListView futureVisitsList = ViewBindings.findChildViewById(rootView, id);
      if (futureVisitsList == null) {
        break missingId;
      }

      id = R.id.future_visits_view_all;
      Button futureVisitsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (futureVisitsViewAll == null) {
        break missingId;
      }

      id = R.id.future_visits_view_all_layout;
      RelativeLayout futureVisitsViewAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (futureVisitsViewAllLayout == null) {
        break missingId;
      }

      id = R.id.no_upcoming_visits_text;
      TextView noUpcomingVisitsText = ViewBindings.findChildViewById(rootView, id);
      if (noUpcomingVisitsText == null) {
        break missingId;
      }

      id = R.id.no_visit_history_text;
      TextView noVisitHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (noVisitHistoryText == null) {
        break missingId;
      }

      id = R.id.space_between_cards;
      Space spaceBetweenCards = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenCards == null) {
        break missingId;
      }

      id = R.id.visit_history_card;
      CardWithHeader visitHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (visitHistoryCard == null) {
        break missingId;
      }

      id = R.id.visit_history_list;
      LimitedListView visitHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (visitHistoryList == null) {
        break missingId;
      }

      id = R.id.visit_history_view_all;
      Button visitHistoryViewAll = ViewBindings.findChildViewById(rootView, id);
      if (visitHistoryViewAll == null) {
        break missingId;
      }

      id = R.id.visit_history_view_all_layout;
      RelativeLayout visitHistoryViewAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitHistoryViewAllLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Arguments are in constructor
      // parameter order, which must match the field assignments.
      return new FragmentClientVisitsBinding((NestedScrollView) rootView, futureVisitsCard,
          futureVisitsList, futureVisitsViewAll, futureVisitsViewAllLayout, noUpcomingVisitsText,
          noVisitHistoryText, spaceBetweenCards, visitHistoryCard, visitHistoryList,
          visitHistoryViewAll, visitHistoryViewAllLayout);
    }
    // Reached only by a break out of the labeled block. The message gives the resource name of the
    // first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
