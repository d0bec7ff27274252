/*
 * Binds the tutorial layout: a LinearLayout root with a ViewPager for the pages, a CircleIndicator
 * showing the current page, and a next button. inflate produces the detached root. bind resolves
 * the three children by id in the order indicator, nextButton, pager, and throws with the first
 * missing id's resource name.
 */
package com.galrelor.cardpresent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.galrelor.cardpresent.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * View binding for tutorial.
 */
public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager pager;

  private TutorialBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator indicator, @NonNull Button nextButton, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.nextButton = nextButton;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps bind working on the layout root. With attachToParent true the root
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    int id;
    // If indicator and nextButton are found but pager is not, the break leaves id at R.id.pager
    // and the message names that view.
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // All three children were found; the cast requires the layout root to be a LinearLayout.
      return new TutorialBinding((LinearLayout) rootView, indicator, nextButton, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
