/*
 * The contract a search list uses to get its view header, list header and footer, header items and
 * row views, and to receive its controller. In the implementations shown here, a null header or
 * footer means that part is absent, and header-item methods may be no-ops.
 */
package com.galrelor.express.ui.factories;

import android.view.ViewGroup;

import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.ui.controllers.SearchViewController;
import com.galrelor.express.ui.interfaces.SearchResultListItemFactoryInterface;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.List;

public interface SearchViewFactory extends SearchResultListItemFactoryInterface
{


    void addItemsToListHeader(List<? extends DataModel> items, EventQueue eventQueue);

    void clearItemsFromListHeader();

    ViewGroup getViewHeader(EventQueue eventQueue);

    ViewGroup getListHeader(EventQueue eventQueue);
    ViewGroup getListFooter(EventQueue eventQueue);
    void setController(SearchViewController searchViewController);
}
