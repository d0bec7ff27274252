/*
 * Serves a fixed, caller-supplied staff list: the constructor and each empty search post the whole
 * list as replacement data, while a new query is only stored and filters nothing here.
 */
package com.galrelor.express.ui.controllers;

import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.List;

public class SearchStaffViewController extends SearchViewController<ExpressStaffUser> {
    protected CharSequence searchString = "";

    private final List<ExpressStaffUser> searchableStaff;


    public SearchStaffViewController(String hint, List<ExpressStaffUser> searchableStaff) {
        this.searchHint = hint;
        this.searchableStaff = searchableStaff;
        makeEmptySearch();
    }

    @Override
    public void makeEmptySearch() {
        searchString = "";
        postReplaceData(searchString.toString(), searchableStaff);
    }

    @Override
    public void getNewData(CharSequence newSearch) {
        searchString = newSearch;
    }
}
