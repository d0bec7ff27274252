/*
 * A one-shot pre-draw listener that evens out the preset tip buttons in tipGroup before they are
 * first drawn. It gives all children the same height, then pads them so together they span the
 * group's width.
 */
package com.galrelor.express.ui.fragments;

import android.view.ViewTreeObserver;

import com.galrelor.express.databinding.FragmentTipPresetAmountButtonsBinding;

class PresetTipPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final PickTipPresetAmountFragment fragment;

    final FragmentTipPresetAmountButtonsBinding binding;

    PresetTipPreDrawListener(PickTipPresetAmountFragment fragment, FragmentTipPresetAmountButtonsBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so it runs on a single frame only. Returning false cancels that
        // frame, so the next frame draws with the adjusted sizes.
        binding.tipGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        PickTipHelpersKt.ensureChildrenHaveSameHeight(binding.tipGroup);
        PickTipHelpersKt.addPaddingToChildrenToMatchParentWidth(binding.tipGroup);
        return false;
    }
}
