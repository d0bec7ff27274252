/*
 * Gives each fragment that extends it a public Trace field. The New Relic agent fills that field
 * through _nr_setTrace.
 */
package com.galrelor.express.ui.fragments;

import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base of the app's fragments, traced like RetainNonConfigBaseActivity.
 */
@Instrumented
public class BaseFragment extends Fragment implements TraceFieldInterface {

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }
}
