/*
 * Builds a search screen: the constructor gets a controller from the subclass, gives it to the
 * factory, mounts the factory's optional header, list header and list footer, and binds an adapter
 * over the controller's initial list. Each text change shows a loading footer and asks the
 * controller for new data, and scrolling to the last row asks it for more. Controller messages
 * reach handleControllerMessage only while the view is attached, because that listener is
 * registered in onAttachedToWindow and removed in onDetachedFromWindow. Row taps travel over a
 * private item queue shared by the factory's views and the adapter, and end in the subclass's
 * onItemClicked.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.galrelor.express.R;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.databinding.ViewSearchBinding;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.adapters.SearchAdapter;
import com.galrelor.express.ui.controllers.SearchViewController;
import com.galrelor.express.ui.factories.SearchViewFactory;
import com.galrelor.express.ui.interfaces.ControllerDrivenView;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A search box over a result list. The controller made by createController runs the searches and
 * posts their results (2 replace, 3 add, 4 clear the header, 5 add to the header, 6 no results);
 * the factory makes the rows, which post SearchItemClickedMsg under 1 when tapped.
 */
public abstract class SearchView<T extends DataModel> extends LinearLayout implements ControllerDrivenView {

    /**
     * Payload of a tap posted under what 1 on the item queue: the tapped item and the view sent
     * with it.
     */
    public static class SearchItemClickedMsg {
        public final Object item;
        public final View sharedView;

        public SearchItemClickedMsg(Object item, View sharedView) {
            this.item = item;
            this.sharedView = sharedView;
        }
    }

    protected final BaseActivity mActivity;
    private final SearchViewFactory mViewFactory;
    protected final ViewSearchBinding binding;
    protected final AutoCompleteTextView mSearchText;
    protected final SearchAdapter<T> mAdapter;
    protected SearchViewController<T> mController;
    protected View mLoadingView;
    /**
     * Handed to the factory's header views and to the adapter. Only this view registers on it, and
     * cleanupReferencesToChildren removes that listener.
     */
    private final EventQueue itemEventQueue = new EventQueue();

    public SearchView(Context context, BaseActivity activity, SearchViewFactory viewFactory) {
        super(context);
        setOrientation(VERTICAL);
        mActivity = activity;
        mViewFactory = viewFactory;
        binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true);
        mSearchText = binding.searchQueryText;

        // A message under another what, or with another payload type, is ignored.
        itemEventQueue.register(message -> {
            if (message.what == 1 && message.object instanceof SearchItemClickedMsg) {
                onItemClicked((SearchItemClickedMsg) message.object);
            }
        });

        // This runs inside the superclass constructor, before a subclass's field initializers and
        // constructor body, so createController can't rely on the subclass's own fields.
        mController = createController();
        // The factory gets the controller before any of its views are asked for below.
        viewFactory.setController(mController);
        if (mController.getSearchHint() != null) {
            mSearchText.setHint(mController.getSearchHint());
        }

        // Each of the three factory views is optional, and null means none is added.
        ViewGroup viewHeader = viewFactory.getViewHeader(itemEventQueue);
        if (viewHeader != null) {
            binding.headerContainer.addView(viewHeader);
        }
        ViewGroup listHeader = viewFactory.getListHeader(itemEventQueue);
        if (listHeader != null) {
            // Added as a non-selectable row, before setAdapter below, as older platform versions
            // require for header views.
            binding.resultsList.addHeaderView(listHeader, null, false);
        }
        ViewGroup listFooter = viewFactory.getListFooter(itemEventQueue);
        if (listFooter != null) {
            binding.resultsList.addFooterView(listFooter, null, false);
        }

        // The adapter works on the controller's own list, so items added to it later are searched.
        mAdapter = new SearchAdapter<>(context, 0, mController.getInitialList(), viewFactory, itemEventQueue);
        binding.resultsList.setAdapter(mAdapter);

        mSearchText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text. Its click sets empty text,
                // which runs this listener again and so searches with "".
                binding.searchTextAction.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
                makeSearch(s.toString());
            }
        });
        // Hidden at first to match the field's empty start.
        binding.searchTextAction.setVisibility(INVISIBLE);
        binding.searchTextAction.setOnClickListener(v -> mSearchText.setText(""));

        binding.resultsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires whenever the last row is in view. totalItemCount counts header and footer
                // rows too, and the check for more than zero skips an empty list. With 20 rows,
                // the first visible at 15 and 5 visible, 15 + 5 = 20 >= 20 triggers a load.
                // Nothing here stops repeated calls while the end stays in view.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mController != null) {
                    mController.getMoreData();
                }
            }
        });
    }

    /**
     * Called once, from the constructor.
     */
    protected abstract SearchViewController<T> createController();

    public abstract String getTitle();

    protected abstract void onItemClicked(SearchItemClickedMsg msg);

    public SearchViewFactory getViewFactory() {
        return mViewFactory;
    }

    /**
     * Asks the controller for the results of text, showing the loading row until they come.
     */
    public void makeSearch(String text) {
        if (mController == null) {
            return;
        }
        // showLoading adds the footer only when none exists, so a burst of edits leaves a single
        // loading row until results arrive.
        showLoading();
        // A null text falls back to the field's current text.
        mController.getNewData(text != null ? text : mSearchText.getText().toString());
    }

    protected View buildLoadingView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_search_dialog_progress_footer, null, false);
    }

    private void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = buildLoadingView();
            // Added as a non-selectable footer after any footer from the factory, and removed when
            // results arrive.
            binding.resultsList.addFooterView(mLoadingView, null, false);
        }
    }

    /**
     * Shows results in place of the current ones and drops the loading row.
     */
    protected void setSearchResults(List<? extends DataModel> results) {
        // The loading row is dropped before the data changes, so it doesn't stay under the new
        // results.
        if (mLoadingView != null) {
            binding.resultsList.removeFooterView(mLoadingView);
            mLoadingView = null;
        }
        mAdapter.setNewData(results);
    }

    private void handleControllerMessage(Message message) {
        // Results are read only from a SearchDataMsg payload; any other payload leaves them null.
        List<? extends DataModel> results = message.object instanceof SearchViewController.SearchDataMsg
                ? ((SearchViewController.SearchDataMsg) message.object).results : null;
        switch (message.what) {
            case 2:
                // A replace with no results shows an empty list rather than keeping the old one.
                setSearchResults(results != null ? results : new ArrayList<>());
                break;
            case 3:
                // An append always drops the loading row, even when it carries no results.
                if (mLoadingView != null) {
                    binding.resultsList.removeFooterView(mLoadingView);
                    mLoadingView = null;
                }
                if (results != null) {
                    mAdapter.addNewData(results);
                }
                break;
            case 4:
                mViewFactory.clearItemsFromListHeader();
                break;
            case 5:
                // Null results leave the header unchanged.
                if (results != null) {
                    mViewFactory.addItemsToListHeader(results, itemEventQueue);
                }
                break;
            case 6:
                setSearchResults(new ArrayList<>());
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mController != null) {
            // Registering here and unregistering on detach ties the controller's callbacks to the
            // window lifetime.
            mController.getEventQueue().register(this::handleControllerMessage);
            mController.onStart();
            // After reattaching, the adapter gets the field's current text and redraws, so rows
            // match what is typed.
            mAdapter.setQuery(mSearchText.getText().toString());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mController != null) {
            // Stops the controller and then removes this view's listener; onAttachedToWindow
            // undoes both.
            mController.onStop();
            mController.getEventQueue().unregister();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void cleanupReferencesToChildren() {
        // Removes the listeners on both queues and the scroll listener, so neither the rows nor
        // the controller call back into this view afterwards.
        itemEventQueue.unregister();
        if (mController != null) {
            mController.getEventQueue().unregister();
        }
        binding.resultsList.setOnScrollListener(null);
    }
}
