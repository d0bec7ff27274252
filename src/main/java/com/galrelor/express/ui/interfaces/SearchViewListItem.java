/*
 * Lets a search list item be given an EventQueue.
 */
package com.galrelor.express.ui.interfaces;

import com.galrelor.express.arch.eventqueue.EventQueue;

public interface SearchViewListItem {

    void setEventQueue(EventQueue eventQueue);
}
