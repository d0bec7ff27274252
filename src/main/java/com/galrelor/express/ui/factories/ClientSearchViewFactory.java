/*
 * Supplies the header and row views for a client search list. getListHeader builds the header
 * once: an optional walk-in client row, a container for recent clients, and a "clients" separator.
 * addItemsToListHeader refills the recent container only while the search string is empty, and
 * building any result row makes the clients separator visible. setController and getListHeader
 * must run before addItemsToListHeader, because it uses mController, mRecentHeaderLayout and
 * clientsHeader.
 */
package com.galrelor.express.ui.factories;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.ui.controllers.ClientSearchViewController;
import com.galrelor.express.ui.controllers.SearchViewController;
import com.galrelor.express.ui.mappers.ClientMapper;
import com.galrelor.express.ui.views.ClientListItem;
import com.galrelor.express.ui.views.SearchSeparatorItem;
import com.galrelor.mbbizsdk.models.rest.PartialClient;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.List;

public class ClientSearchViewFactory implements SearchViewFactory
{
    private Context mContext;
    private LinearLayout mHeaderLayout;
    private LinearLayout mRecentHeaderLayout;
    private ClientSearchViewController mController;
    private SearchSeparatorItem clientsHeader;
    /**
     * When false, the clients separator stays hidden until the first result row is built, and it
     * is hidden again each time the recent list is rebuilt for an empty search.
     */
    private final boolean initiallyShowAllClients;
    private final boolean showWalkInClient;

    public ClientSearchViewFactory(Context context, boolean initiallyShowAllClients, boolean showWalkInClient)
    {
        super();
        mContext = context;
        this.initiallyShowAllClients = initiallyShowAllClients;
        this.showWalkInClient = showWalkInClient;
    }

    @Override
    public void addItemsToListHeader(List<? extends DataModel> items, EventQueue eventQueue)
    {
        // More than one child means the recent container already holds a separator and at least
        // one client from an earlier fill. This check runs before addHeaders rebuilds the
        // container.
        if (mRecentHeaderLayout.getChildCount() > 1)
        {
            mRecentHeaderLayout.setVisibility(View.VISIBLE);
        }
        addHeaders(items, eventQueue);
    }

    /**
     * Does nothing while a search string is present, so recent clients stay as they were. With an
     * empty search the container is cleared; if items is empty it stays empty, and otherwise it
     * gets a separator plus one row per item. Every item must be a Client, or the cast fails.
     */
    private void addHeaders(List<? extends DataModel> items, EventQueue eventQueue)
    {
        if (Strings.isNullOrEmpty(mController.getSearchString())) {
            mRecentHeaderLayout.removeAllViews();
            if(!initiallyShowAllClients) {
                clientsHeader.setVisibility(View.GONE);
            }

            if (!items.isEmpty())
            {

                SearchSeparatorItem recentSeparator = new SearchSeparatorItem(mContext);
                recentSeparator.setTitle(mContext.getString(R.string.recent_clients));
                mRecentHeaderLayout.addView(recentSeparator);
                int count = items.size();
                for (int i = 0; i < count; i++)
                {
                    Client client = (Client) items.get(i);
                    ClientListItem clientListItem = new ClientListItem(mContext);
                    // Passing the index and total lets the row choose its cell type from its
                    // position in the recent list.
                    clientListItem.setClient(client, true, clientListItem.getCellType(i, count));
                    clientListItem.setEventQueue(eventQueue);
                    mRecentHeaderLayout.addView(clientListItem);
                }
            }
        }
    }

    /**
     * convertView must be a ClientListItem, which matchesViewHolder checks for. Building any row
     * reveals the clients separator.
     */
    @Override
    public View buildListItemFromViewHolder(DataModel datum, View convertView, int position, int getCount)
    {
        clientsHeader.setVisibility(View.VISIBLE);
        ClientListItem clientListItem = (ClientListItem) convertView;
        setClient(clientListItem, datum, position, getCount);
        return convertView;
    }

    @Override
    public View buildNewListItem(DataModel datum, int position, int getCount)
    {
        clientsHeader.setVisibility(View.VISIBLE);
        ClientListItem clientListItem = new ClientListItem(mContext);
        setClient(clientListItem, datum, position, getCount);
        return clientListItem;
    }

    @Override
    public void clearItemsFromListHeader()
    {
        // Also removes the recent-clients separator, so a later addItemsToListHeader will not make
        // the container visible until addHeaders repopulates it.
        mRecentHeaderLayout.removeAllViews();
    }

    @Override
    public ViewGroup getListFooter(EventQueue eventQueue)
    {
        return null;
    }

    /**
     * The header is built only once. Later calls return the same layout and ignore their
     * eventQueue, so the walk-in row keeps the queue from the first call.
     */
    @Override
    public ViewGroup getListHeader(EventQueue eventQueue)
    {
        if (mHeaderLayout == null)
        {
            mHeaderLayout = new LinearLayout(mContext);
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutTransition(new LayoutTransition());
            if (showWalkInClient) {
                ClientListItem clientListItem = new ClientListItem(mContext);
                clientListItem.setClient(Client.getWalkinClient(), true, 0);
                clientListItem.setEventQueue(eventQueue);
                mHeaderLayout.addView(clientListItem);
            }

            mRecentHeaderLayout = new LinearLayout(mContext);
            mRecentHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.addView(mRecentHeaderLayout);

            clientsHeader = new SearchSeparatorItem(mContext);
            clientsHeader.setTitle(mContext.getString(R.string.clients));
            mHeaderLayout.addView(clientsHeader);
            if (!initiallyShowAllClients) {
                clientsHeader.setVisibility(View.GONE);
            }
        }

        return mHeaderLayout;
    }

    @Override
    public ViewGroup getViewHeader(EventQueue eventQueue)
    {
      return null;
    }

    @Override
    public boolean matchesViewHolder(View v)
    {
        return v instanceof ClientListItem;
    }

    /**
     * A PartialClient is mapped twice with opposite flags, and both results go to the row as the
     * client and its fallback. Any other datum must be a Client, which serves as both.
     */
    private void setClient(ClientListItem clientListItem, DataModel datum, int position, int getCount)
    {
        Client client, fallbackClient;
        if (datum instanceof PartialClient)
        {
            client = ClientMapper.toClient((PartialClient) datum, true);
            fallbackClient = ClientMapper.toClient((PartialClient) datum, false);
        } else {
            client = (Client) datum;
            fallbackClient = client;
        }


        clientListItem.setClient(client, fallbackClient, true, clientListItem.getCellType(position, getCount));
    }

    /**
     * Gives the child AbsListView.LayoutParams: existing ones of that type are reused, other types
     * are copied into a new instance, and missing ones default to match-parent width, wrap-content
     * height and view type 0. setLayoutParams is only called when the object actually changed.
     */
    private void setItemViewLayoutParams(View child)
    {
        ViewGroup.LayoutParams originalLayoutParams = child.getLayoutParams();
        AbsListView.LayoutParams listItemLayoutParams;

        if (null != originalLayoutParams)
        {
            if (originalLayoutParams instanceof AbsListView.LayoutParams)
            {
                listItemLayoutParams = (AbsListView.LayoutParams) originalLayoutParams;
            } else
            {
                listItemLayoutParams = new AbsListView.LayoutParams(originalLayoutParams);
            }
        } else
        {
            listItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                                                AbsListView.LayoutParams.WRAP_CONTENT,
                                                                0);
        }

        if (listItemLayoutParams != originalLayoutParams)
        {
            child.setLayoutParams(listItemLayoutParams);
        }
    }

    @Override
    public void setController(SearchViewController searchViewController)
    {
        // The controller must be a ClientSearchViewController, or the cast throws.
        mController = (ClientSearchViewController) searchViewController;
    }
}
