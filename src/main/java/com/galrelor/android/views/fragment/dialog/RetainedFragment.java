package com.galrelor.android.views.fragment.dialog;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * A view-less fragment, retained across configuration changes, that holds data for
 * DialogFragmentContainer (its dialog).
 */
public class RetainedFragment extends Fragment {
    private Map<String, Object> retainedData;

    public Map<String, Object> getRetainedData() {
        return retainedData;
    }

    public void setRetainedData(Map<String, Object> retainedData) {
        this.retainedData = retainedData;
    }
}
