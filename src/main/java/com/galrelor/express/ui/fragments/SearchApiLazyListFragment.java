/*
 * Provides a list fragment base in which typing in a search field drives a lazily loaded result
 * list. onCreateView inflates the search layout and keeps the field and list; onActivityCreated,
 * which runs after it, attaches a watcher that stores the text and calls textChanged. textChanged
 * either cancels and shows the subclass's no-content state or asks the subclass to search.
 * onResume installs, once, an adapter that reads the inherited tableData on every call. Results
 * come back through onTaggedData, which appends them and refreshes that adapter.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

import java.util.List;

import timber.log.Timber;

/**
 * Fragment to be used with listview and implementing a lazy loading search interface
 */
public abstract class SearchApiLazyListFragment extends NetworkResponderListFragment  {
    private static final String TAG = "SearchApiLazyListFragment";

    /**
     * With a value of 1, any non-empty string passes the length check in textChanged.
     */
    protected static final int MINIMUM_SEARCH_STRING_LENGTH = 1;

    protected String fullSearchString;
    protected View view;
    protected EditText searchField = null;
    protected ListView theList = null;
    /**
     * Latest text seen by the watcher; it stays null until the first change, and textChanged
     * treats null as empty.
     */
    private String searchString;

    /**
     * Called from textChanged when the text is empty or too short, so a subclass can stop any
     * pending request.
     */
    abstract void cancelSearch();

    /**
     * Does nothing here; a subclass can swap the list contents, getting true when there is nothing
     * to search and false when a search starts.
     */
    protected void makeNoContentSearch(boolean turnOnOff) {

    }

    protected abstract void searchTextDidChange(String searchString);

    @Override
    public void onActivityCreated(Bundle savedInstState) {
        super.onActivityCreated(savedInstState);
        // searchField is assigned in onCreateView, which runs before this callback; the null check
        // skips the watcher when no field was found.
        TextView tv = searchField;
        if (tv != null) {
            tv.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    SearchApiLazyListFragment.this.searchString = s.toString();
                    SearchApiLazyListFragment.this.textChanged();
                }
            });
        }
    }

    private void textChanged() {
        // For example, "" cancels and shows the no-content state, while "a" (length 1, not below
        // 1) hides it, starts the spinner and hands the text to the subclass.
        if (Strings.isNullOrEmpty(searchString) || searchString.length() < MINIMUM_SEARCH_STRING_LENGTH) {
            cancelSearch();
            makeNoContentSearch(true);
        } else {
            makeNoContentSearch(false);
            showSpinningProgressIndicator(true);
            searchTextDidChange(searchString);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_search_list, null);
        searchField = (AutoCompleteTextView) view.findViewById(R.id.searchField);
        theList = view.findViewById(android.R.id.list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is built only on the first resume, and later resumes reuse it. Because it
        // reads tableData on every call, a subclass that replaces the tableData list is still
        // seen.
        if (null == listAdapter) {
            setListAdapter(
                    listAdapter = new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return tableData.size();
                        }

                        @Override
                        public Object getItem(int i) {
                            return tableData.get(i);
                        }

                        @Override
                        public long getItemId(int i) {
                            return i;
                        }

                        @Override
                        public View getView(int i, View view, ViewGroup viewGroup) {
                            // Row creation is delegated to this fragment's getView(int, View)
                            // overload.
                            return SearchApiLazyListFragment.this.getView(i, view);
                        }
                    }
            );

            // Uses the view inflated in onCreateView, so onCreateView must have run first.
            ImageView iv = view.findViewById(R.id.search);
            iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.search));
        }
        // Re-applies the stored text on every resume; on the first resume searchString is still
        // null, so the no-content path runs.
        textChanged();
    }

    /**
     * Appends rather than replaces, so callers must reset tableData themselves when a new search
     * begins.
     */
    public void onTaggedData(List data, Object tag) {
        showSpinningProgressIndicator(false);
        if (null != data) {
            tableData.addAll(data);
        }

        Timber.d("data(): Added " + (data != null ? data.size() : 0) + " new items. "
                + "tableData.size()=" + tableData.size());

        // The empty view is only turned on here; nothing in this method turns it off.
        if (tableData.size() == 0) {
            showEmptyView(true);
        }
        try {
            // A list left GONE gets the adapter set again, which rebinds it so the results can
            // show.
            if (getListView().getVisibility() == View.GONE) {
                setListAdapter(listAdapter);
            }
        } catch (java.lang.IllegalStateException e) {
            // Sometimes getListView() is called before view is created. Since this is
            // caught, can ignore this situation.
            Lumber.logEntry(new BreadcrumbLog("Caught IllegalStateException: content view not yet created"));
        }
        listAdapter.notifyDataSetChanged();
    }
}
