/*
 * A call-to-action button that swaps its label for a spinner while loading. While it is loading,
 * the layout and its inner submit view are also disabled.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ViewRetailBottomButtonBinding;
import com.galrelor.express.ui.databinding.LottieDataBindingAdapter;

public class RetailBottomButton extends RelativeLayout {

  private ViewRetailBottomButtonBinding binding;

  public RetailBottomButton(Context context) {
    super(context);
    init(context);
  }

  public RetailBottomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RetailBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public RetailBottomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    binding = ViewRetailBottomButtonBinding.inflate(LayoutInflater.from(context), this, true);
  }


  /**
   * The label is made INVISIBLE rather than GONE, so it still takes up its space while hidden. The
   * spinner's visibility is set directly and also through LottieDataBindingAdapter. Disabling the
   * button through the overridden setEnabled blocks repeat taps while loading.
   */
  public void setButtonLoading(boolean loading) {
    binding.ctaText.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    binding.ctaSpinner.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        LottieDataBindingAdapter.setLottieAnimationVisibility(binding.ctaSpinner, loading ? View.VISIBLE : View.INVISIBLE);
    setEnabled(!loading);
  }

  public void setButtonText(String text) {
    binding.ctaText.setText(text);
  }

  /**
   * Disabling a parent layout does not disable its children, so the state is also passed on to the
   * inner submit view.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    binding.submit.setEnabled(enabled);
  }
}
