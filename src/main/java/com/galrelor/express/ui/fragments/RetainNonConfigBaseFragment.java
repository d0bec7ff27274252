package com.galrelor.express.ui.fragments;

import androidx.fragment.app.FragmentActivity;

import com.galrelor.express.ui.activities.RetainNonConfigBaseActivity;

/**
 * A fragment whose object, returned from onRetainNonConfigInstance, is kept by its
 * RetainNonConfigBaseActivity across configuration changes and read back with
 * getLastRetainNonConfigInstance.
 */
public class RetainNonConfigBaseFragment extends BaseFragment
        implements RetainNonConfigBaseActivity.RetainableNonConfigInstanceFragment {

    @Override
    public Object onRetainNonConfigInstance() {
        return null;
    }

    /**
     * Null on first creation, or when the host is not a RetainNonConfigBaseActivity.
     */
    @Override
    public Object getLastRetainNonConfigInstance() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof RetainNonConfigBaseActivity) {
            return ((RetainNonConfigBaseActivity) activity).getLastRetainNonConfigInstance(this);
        }
        return null;
    }
}
