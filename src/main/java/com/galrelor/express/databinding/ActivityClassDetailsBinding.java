/*
 * Binds the class details layout, whose root must be a RelativeLayout, to typed fields for its
 * toolbar, client form banner, tab layout, header view, live class call-to-action views and view
 * pager. bind checks each id in order and stops at the first one absent, reporting its resource
 * name. The one exception is gradient_divider, which is looked up but never checked, so it alone
 * may be null. The inflate overloads build the view tree and then defer to bind.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClassDetailsHeaderView;
import com.galrelor.express.ui.views.ClientFormBannerView;

public final class ActivityClassDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final ClientFormBannerView classClientFormBanner;

  @NonNull
  public final TabLayout classTabLayout;

  @NonNull
  public final ClassDetailsHeaderView detailsFragmentContainer;

  /**
   * Null when the inflated layout has no gradient_divider view, so callers must check it before
   * use, unlike every other field.
   */
  @Nullable
  public final View gradientDivider;

  @NonNull
  public final ConstraintLayout startLiveClassCta;

  @NonNull
  public final ImageView startLiveClassIcon;

  @NonNull
  public final TextView startLiveClassTitle;

  @NonNull
  public final ViewPager viewpagerIndicatorView;

  private ActivityClassDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull ClientFormBannerView classClientFormBanner,
      @NonNull TabLayout classTabLayout,
      @NonNull ClassDetailsHeaderView detailsFragmentContainer, @Nullable View gradientDivider,
      @NonNull ConstraintLayout startLiveClassCta, @NonNull ImageView startLiveClassIcon,
      @NonNull TextView startLiveClassTitle, @NonNull ViewPager viewpagerIndicatorView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.classClientFormBanner = classClientFormBanner;
    this.classTabLayout = classTabLayout;
    this.detailsFragmentContainer = detailsFragmentContainer;
    this.gradientDivider = gradientDivider;
    this.startLiveClassCta = startLiveClassCta;
    this.startLiveClassIcon = startLiveClassIcon;
    this.startLiveClassTitle = startLiveClassTitle;
    this.viewpagerIndicatorView = viewpagerIndicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not the parent, comes back. It is added to the
    // parent afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_class_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // The lookup searches the views under rootView; the root itself is not a candidate.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Only the toolbar is wrapped in a nested binding in this layout; every other view is stored
      // as found.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.class_client_form_banner;
      ClientFormBannerView classClientFormBanner = ViewBindings.findChildViewById(rootView, id);
      if (classClientFormBanner == null) {
        break missingId;
      }

      id = R.id.class_tab_layout;
      TabLayout classTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (classTabLayout == null) {
        break missingId;
      }

      id = R.id.details_fragment_container;
      ClassDetailsHeaderView detailsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.gradient_divider;
      // No null check follows, so a missing divider does not break out. id is overwritten by the
      // next lookup, so this id can never end up in the error message.
      View gradientDivider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_live_class_cta;
      ConstraintLayout startLiveClassCta = ViewBindings.findChildViewById(rootView, id);
      if (startLiveClassCta == null) {
        break missingId;
      }

      id = R.id.start_live_class_icon;
      ImageView startLiveClassIcon = ViewBindings.findChildViewById(rootView, id);
      if (startLiveClassIcon == null) {
        break missingId;
      }

      id = R.id.start_live_class_title;
      TextView startLiveClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (startLiveClassTitle == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator_view;
      ViewPager viewpagerIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicatorView == null) {
        break missingId;
      }

      // gradientDivider is passed through as found, possibly null; all other arguments were proven
      // non-null above.
      return new ActivityClassDetailsBinding((RelativeLayout) rootView, binding_appToolbar,
          classClientFormBanner, classTabLayout, detailsFragmentContainer, gradientDivider,
          startLiveClassCta, startLiveClassIcon, startLiveClassTitle, viewpagerIndicatorView);
    }
    // id holds the lookup that failed. For example, a layout lacking class_tab_layout yields a
    // name of the form package:id/class_tab_layout, which getResourceName builds from the resource
    // table.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull result of bind holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
