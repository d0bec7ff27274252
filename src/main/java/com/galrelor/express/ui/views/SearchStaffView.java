/*
 * A search view over a fixed in-memory list of staff users. The constructor fills the list and the
 * controller is given the same list object. Typing sets the query on the adapter and redraws, and
 * tapping a result passes the staff user to StaffSelectedListener.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galrelor.express.R;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.controllers.SearchStaffViewController;
import com.galrelor.express.ui.factories.StaffSearchViewFactory;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.ArrayList;
import java.util.List;

public class SearchStaffView extends SearchView<ExpressStaffUser> {

    private List<ExpressStaffUser> searchList;

    private StaffSelectedListener listener;

    @Override
    protected SearchStaffViewController createController() {
        // Passes the list object that the constructor fills, so items added there are visible to
        // the controller.
        return new SearchStaffViewController(null, getSearchList());
    }

    public SearchStaffView(Context context, BaseActivity activity, String hint, List<ExpressStaffUser> searchItems) {
        super(context, activity, new StaffSearchViewFactory(context));
        mSearchText.setHint(hint);
        getSearchList().addAll(searchItems);
    }

    /**
     * Its dialog (SearchStaffDialog) sets its own title; the view names what it searches for, its
     * hint.
     */
    @Override
    public String getTitle() {
        return mSearchText.getHint() != null ? mSearchText.getHint().toString() : null;
    }

    @Override
    protected View buildLoadingView() {
        // Inflated with no parent and then forced visible.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_search_dialog_progress_footer, null, false);
        view.setVisibility(VISIBLE);
        return view;
    }

    /**
     * The list is created on first use, so createController and the constructor always get the
     * same instance, whichever asks first.
     */
    protected List<ExpressStaffUser> getSearchList() {
        if (searchList == null) {
            searchList = new ArrayList<>();
        }
        return searchList;
    }

    @Override
    public void makeSearch(String text) {
        if (mController != null) {
            if (text == null) {
                text = mSearchText.getText().toString();
            }
            mAdapter.setQuery(text);

            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onItemClicked(SearchItemClickedMsg msg) {
        // A listener must be set before any item is tapped, because it is called without a null
        // check.
        listener.staffSelected((ExpressStaffUser) msg.item);
    }

    public void setItemSelectedListener(StaffSelectedListener listener) {
        this.listener = listener;
    }

    public interface StaffSelectedListener {
        void staffSelected(ExpressStaffUser staff);
    }
}
