package com.galrelor.express.ui.fragments;

import android.content.Context;

/**
 * A retail fragment that talks to its hosting activity through the contract type T. The contract
 * is non-null only between onAttach and onDetach.
 */
public class BaseRetailContractFragment<T> extends BaseRetailFragment {

    private T contract;

    public T getContract() {
        return contract;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            //noinspection unchecked
            contract = (T) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    getActivity().getClass().getSimpleName()
                            + " does not implement "
                            + this.getClass().getSimpleName()
                            + "'s contract interface", e
            );
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        contract = null;
    }
}
