/*
 * Base list fragment that accumulates network results into tableData and shows them through one
 * lazily created adapter. The subclass builds each row in getView(position, convertView). Each
 * onData call appends its batch and refreshes the list, so successive pages build up. Errors hide
 * the progress indicator and are logged, with a dialog for certificate errors. Progress is shown
 * through the host when it is a BaseActivity, and the class carries a New Relic trace field.
 */
package com.galrelor.express.ui.fragments;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.MBOManager;
import com.galrelor.mbbizsdk.arch.MboCertificateError;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.ArrayList;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

@Instrumented
abstract public class NetworkResponderListFragment extends ListFragment implements SDKUtilities.CompletionListener, TraceFieldInterface {

    public Trace _nr_trace;
    protected MBOManager manager;
    private static final String TAG = "NetworkResponderListFragment";
    protected LayoutInflater layoutInflater;
    protected BaseAdapter listAdapter;
    // This is the master copy of the list data. It is cumulative of all the onData() calls
    protected ArrayList<Object> tableData = new ArrayList<Object>();

    @Override
    public void onData(Object dataObject) {
        // The untyped callback is cast to ArrayList and routed to the list overload; a payload of
        // another type throws ClassCastException.
        onData((ArrayList) dataObject);
    }

    public void onData(ArrayList<Object> dataObject) {
        showSpinningProgressIndicator(false);
        // Appends rather than replaces; nothing in this class clears tableData.
        for (int i = 0; i < dataObject.size(); i++) {
            tableData.add(dataObject.get(i));
        }

        Timber.d("data(): Added " + dataObject.size() + " new items. tableData.size()=" + tableData.size());

        // init the adapter just the first time this is called
        if (listAdapter == null) {
            //set the adapter the first time with all the data.
            setListAdapter((listAdapter = new BaseAdapter() {
                // The adapter reads tableData live, so later batches only need
                // notifyDataSetChanged. The id is the row position, which stays stable because
                // items are only appended.
                @Override
                public int getCount() {
                    return tableData.size();
                }

                @Override
                public Object getItem(int position) {
                    return tableData.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Row creation is delegated to the subclass's two-argument getView.
                    return NetworkResponderListFragment.this.getView(position, convertView);
                }
            }));
        }

        // call the adapter to notify that data has changed
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }

    abstract protected View getView(int position, View convertView);

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only certificate failures get a dialog; every error is logged as a breadcrumb and the
        // progress indicator is hidden.
        if (error instanceof MboCertificateError) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(R.string.network_error)
                    .setMessage(R.string.error_with_network)
                    .setPositiveButton(getString(R.string.ok_button_label), null)
                    .show();
        }
        Lumber.logEntry(new BreadcrumbError(error, "Error receiving searched list data, or zero results returned"));
        showSpinningProgressIndicator(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void showEmptyView(boolean show) {
        // getListView throws IllegalStateException before the content view exists, which is caught
        // and logged; the empty view must be a TextView for the cast.
        try {
            ((TextView) getListView().getEmptyView()).setText(getString(R.string.no_results_found));
            getListView().getEmptyView().setVisibility(show ? View.VISIBLE : View.GONE);
        } catch (IllegalStateException npe) {
            Lumber.logEntry(new BreadcrumbLog("Caught IllegalStateException: content view not yet created"));
        }
    }

    protected void showSpinningProgressIndicator(boolean show) {
        try {
            // Only a BaseActivity host shows the indicator.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setIndeterminateProgressBarVisibility(show);
            }
        } catch (NullPointerException npe) {
            Lumber.logEntry(new BreadcrumbLog("Caught NullPointerException: null Activity"));
        }
        // Showing progress hides the empty view, so no-results text is not shown during a load.
        if (show) {
            showEmptyView(false);
        }
    }
}
