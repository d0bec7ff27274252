/*
 * Base for search controllers that talk to the view through an EventQueue: subclasses call the
 * package-private post methods, each posting its own code from 2 to 6 with an optional
 * SearchDataMsg, and the view reads them through getEventQueue. getMoreData, onStart and onStop do
 * nothing unless overridden.
 */
package com.galrelor.express.ui.controllers;

import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchViewController<T extends DataModel> {

    public static class SearchDataMsg {
        /**
         * Holds the passed list itself; searchText is null for header results.
         */
        public final List<? extends DataModel> results;
        public final String searchText;

        SearchDataMsg(String searchText, List<? extends DataModel> results) {
            this.results = results;
            this.searchText = searchText;
        }
    }

    protected List<T> mData = new ArrayList<>();

    protected String searchHint;

    protected EventQueue eventQueue = new EventQueue();

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    public abstract void makeEmptySearch();

    public abstract void getNewData(CharSequence newSearch);

    public void getMoreData() {

    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    /**
     * Returns the live list, so changes by the caller reach the controller.
     */
    public List<T> getInitialList() {
        return mData;
    }

    void postReplaceData(String text, List<? extends DataModel> results) {
        eventQueue.post(2, new SearchDataMsg(text, results));
    }

    void postInsertData(String text, List<? extends DataModel> results) {
        eventQueue.post(3, new SearchDataMsg(text, results));
    }

    void postClearHeader() {
        eventQueue.post(4);
    }

    void postInsertHeaderResults(List<? extends DataModel> results) {
        eventQueue.post(5, new SearchDataMsg(null, results));
    }

    void postEmptyData() {
        eventQueue.post(6);
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
