/*
 * Base fragment that exposes its host activity as a typed contract T, set in onAttach and cleared
 * in onDetach, so getContract returns null outside that span.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;

public class ContractFragment<T> extends BaseFragment {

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
                            + "'s cartPackage interface", e
            );
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment holds no reference to the activity after detaching.
        contract = null;
    }
}
