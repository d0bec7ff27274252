/*
 * Declares the typed binding for fragment_feedback, holding its toolbar, the rating choices, the
 * comment field, the submit button and several text and image views, plus the FeedbackUiState
 * model. ViewDataBinding maps the views, and the subclass constructor passes them in. setUiState,
 * implemented by the subclass, stores the model in mUiState, which getUiState reads back. The
 * static inflate and bind overloads supply DataBindingUtil's default component when none is given
 * and pass this layout's id to ViewDataBinding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.feedback.presentation.FeedbackUiState;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Data binding base for fragment_feedback: the five rating choices, the comments box and the
 * submit button, all driven by the bound uiState.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar appToolbar;

  @NonNull
  public final AppBarLayout appbarContainer;

  @NonNull
  public final RetailBottomButton buttonSubmit;

  @NonNull
  public final TextView commentsHeader;

  @NonNull
  public final EditText commentsInput;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView contentContainer;

  /**
   * Each rating choice is a container with an emoji and a text view; the dissatisfied, neutral,
   * satisfied, very dissatisfied and very satisfied sets follow the same pattern.
   */
  @NonNull
  public final LinearLayout dissatisfiedContainer;

  @NonNull
  public final TextView dissatisfiedEmoji;

  @NonNull
  public final TextView dissatisfiedText;

  /**
   * helperText and helperSecondText are plain text views; this class holds them but sets nothing
   * on them.
   */
  @NonNull
  public final TextView helperSecondText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout neutralContainer;

  @NonNull
  public final TextView neutralEmoji;

  @NonNull
  public final TextView neutralText;

  @NonNull
  public final LinearLayout satisfiedContainer;

  @NonNull
  public final TextView satisfiedEmoji;

  @NonNull
  public final TextView satisfiedText;

  /**
   * uxImage, uxName and uxPosition are plain image and text views referenced here by their ids.
   */
  @NonNull
  public final ImageView uxImage;

  @NonNull
  public final TextView uxName;

  @NonNull
  public final TextView uxPosition;

  @NonNull
  public final LinearLayout veryDissatisfiedContainer;

  @NonNull
  public final TextView veryDissatisfiedEmoji;

  @NonNull
  public final TextView veryDissatisfiedText;

  @NonNull
  public final LinearLayout verySatisfiedContainer;

  @NonNull
  public final TextView verySatisfiedEmoji;

  @NonNull
  public final TextView verySatisfiedText;

  /**
   * Written by the subclass's setUiState; null until a state is set.
   */
  protected FeedbackUiState mUiState;

  /**
   * Views arrive in alphabetical order of their ids, and the subclass must pass them in exactly
   * this order; swapping two TextView arguments would still compile but bind the wrong views.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialToolbar appToolbar, AppBarLayout appbarContainer, RetailBottomButton buttonSubmit, TextView commentsHeader, EditText commentsInput, ConstraintLayout content, ScrollView contentContainer, LinearLayout dissatisfiedContainer, TextView dissatisfiedEmoji, TextView dissatisfiedText, TextView helperSecondText, TextView helperText, TextView message, LinearLayout neutralContainer, TextView neutralEmoji, TextView neutralText, LinearLayout satisfiedContainer, TextView satisfiedEmoji, TextView satisfiedText, ImageView uxImage, TextView uxName, TextView uxPosition, LinearLayout veryDissatisfiedContainer, TextView veryDissatisfiedEmoji, TextView veryDissatisfiedText, LinearLayout verySatisfiedContainer, TextView verySatisfiedEmoji, TextView verySatisfiedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appbarContainer = appbarContainer;
    this.buttonSubmit = buttonSubmit;
    this.commentsHeader = commentsHeader;
    this.commentsInput = commentsInput;
    this.content = content;
    this.contentContainer = contentContainer;
    this.dissatisfiedContainer = dissatisfiedContainer;
    this.dissatisfiedEmoji = dissatisfiedEmoji;
    this.dissatisfiedText = dissatisfiedText;
    this.helperSecondText = helperSecondText;
    this.helperText = helperText;
    this.message = message;
    this.neutralContainer = neutralContainer;
    this.neutralEmoji = neutralEmoji;
    this.neutralText = neutralText;
    this.satisfiedContainer = satisfiedContainer;
    this.satisfiedEmoji = satisfiedEmoji;
    this.satisfiedText = satisfiedText;
    this.uxImage = uxImage;
    this.uxName = uxName;
    this.uxPosition = uxPosition;
    this.veryDissatisfiedContainer = veryDissatisfiedContainer;
    this.veryDissatisfiedEmoji = veryDissatisfiedEmoji;
    this.veryDissatisfiedText = veryDissatisfiedText;
    this.verySatisfiedContainer = verySatisfiedContainer;
    this.verySatisfiedEmoji = verySatisfiedEmoji;
    this.verySatisfiedText = verySatisfiedText;
  }

  /**
   * getUiState returns mUiState, so an implementation must store the value there for it to be read
   * back.
   */
  public abstract void setUiState(@Nullable FeedbackUiState uiState);

  @Nullable
  public FeedbackUiState getUiState() {
    // Returns the last state set, which may be null.
    return mUiState;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the binding's root is the
    // new view.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, as the three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to build; the result is cast to
    // this base type.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
