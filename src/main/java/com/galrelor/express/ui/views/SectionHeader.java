/*
 * A section header with a main text shown in bold and a second text set separately.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.SectionHeaderBinding;

public class SectionHeader extends RelativeLayout {

  private SectionHeaderBinding binding;
  public SectionHeader(Context context) {
    super(context);
    init(context);
  }

  public SectionHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Applies bold on top of the text's current typeface, so the font family is kept.
   */
  public void init(Context context) {
    binding = SectionHeaderBinding.inflate(LayoutInflater.from(context), this);
    binding.sectionHeaderText.setTypeface(binding.sectionHeaderText.getTypeface(), Typeface.BOLD);
  }

  /**
   * Sets only the second text view and leaves the bold main text unchanged.
   */
  public void setSectionHeaderRightText(String text) {
    binding.sectionHeaderRightText.setText(text);
  }

  public void setSectionHeaderText(String text) {
    binding.sectionHeaderText.setText(text);
  }
}
