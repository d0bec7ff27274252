package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.databinding.ClientListItemGenericBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.interfaces.SearchViewListItem;
import com.galrelor.express.ui.viewmodels.ClientListItemViewModel;
import com.galrelor.mbbizsdk.models.soap.Client;

public class ClientListItem extends RelativeLayout implements SearchViewListItem {
    protected ClientListItemViewModel mViewModel;
    /**
     * Cell-type values returned by getCellType.
     */
    public static final int SOLO = 0;
    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int BOTTOM = 3;

    public ClientListItemGenericBinding dataBinding;
    private EventQueue eventQueue;
    private Client mClient;

    @TargetApi(21)
    public ClientListItem(Context context, AttributeSet set, int defStyleAttr, int defStyleRest) {
        super(context, set, defStyleAttr, defStyleRest);
        createView();
    }

    public ClientListItem(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        createView();
    }

    public ClientListItem(Context context, AttributeSet param) {
        super(context, param);
        createView();
    }

    public ClientListItem(Context context) {
        super(context);
        createView();
    }

    private void setUpClickListeners() {

        // The click is posted only once an event queue is set. It carries the model client and the
        // photo view.
        dataBinding.clientMainLayout.setOnClickListener(view -> {
            if (eventQueue != null) {
                eventQueue.post(1, new SearchView.SearchItemClickedMsg(mClient, dataBinding.clientPhotoView));
            }
        });
    }

    protected void createView() {
        dataBinding = ClientListItemGenericBinding.inflate(LayoutInflater.from(getContext()),
                this,
                true);

        // Each row owns its view model. executePendingBindings applies it immediately instead of
        // on the next frame.
        mViewModel = new ClientListItemViewModel(getContext());
        dataBinding.setViewModel(mViewModel);
        dataBinding.executePendingBindings();
    }

    /**
     * Indicates the position of this list item in the contact list:
     * {@link #SOLO} if it is the only item, {@link #TOP} if it is the first,
     * {@link #BOTTOM} if it is the last, otherwise {@link #MIDDLE}.
     */
    public int getCellType(int index, int listSize) {
        // For listSize 3, indices 0, 1 and 2 give TOP, MIDDLE and BOTTOM. For listSize 1, index 0
        // gives SOLO. For listSize 0, index 0 gives TOP.
        if (index == 0 && index == listSize - 1) { //the contact is the only contact in the list
            return SOLO;
        } else if (index == 0) { //if the index is at the top of the list
            return TOP;
        } else if (index == listSize - 1) { //if the index is at the bottom of the list
            return BOTTOM;
        } else {
            return MIDDLE;
        }
    }

    public boolean getShowButton() {
        return mViewModel.showButton;
    }

    /**
     * This event queue will be responsible for passing messages back to higher-level controllers.
     */
    @Override
    public void setEventQueue(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    public void setShowButton(boolean show) {
        mViewModel.showButton = show;
    }

    public void setClient(Client client, boolean setListeners, int position) {
        setClient(client, client, setListeners, position);
    }

    /**
     * dataClient feeds the displayed fields, while modelClient is used for the photo and for click
     * messages. With setListeners false, any listener set earlier stays attached and reads mClient
     * at click time.
     */
    public void setClient(Client dataClient, Client modelClient, boolean setListeners, int position) {
        mViewModel.setClient(dataClient);
        mViewModel.setPosition(position);
        mClient = modelClient;
        UserPhotoController.setClient(dataBinding.clientPhotoView, mClient);
        if (setListeners) {
            setUpClickListeners();
        }

        dataBinding.setViewModel(mViewModel);
    }
}
