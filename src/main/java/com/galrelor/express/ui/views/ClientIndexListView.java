/*
 * Client index section of a "view more" list: it feeds index view models into two display
 * adapters, one for the inline list and one for the full-screen dialog, and saves edits when the
 * dialog closes. The listener from getChangeListener holds the list as it was when the dialog
 * opened and, on close, compares it with the edited list. Only a difference is mapped to SDK index
 * models and sent through the client data repository for the inherited clientId.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.ClientIndexDisplayAdapter;
import com.galrelor.express.ui.dialogs.FullscreenCollectionDialog;
import com.galrelor.express.ui.mappers.ClientMapper;
import com.galrelor.express.ui.viewmodels.ClientIndexVM;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class ClientIndexListView extends ViewMoreListView<ClientIndexVM> {
	ClientIndexDisplayAdapter adapter;
	ClientIndexDisplayAdapter dialogAdapter;

	public ClientIndexListView(Context context) {
		super(context);
	}

	public ClientIndexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClientIndexListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ClientIndexListView(Context context, AttributeSet attrs, int defStyleAttr,
	                           int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}


	public void clientIndexesMayHaveBeenEdited(Collection<ClientIndexVM> possiblyUpdatedClientIndexes, Collection<ClientIndexVM> updateClientIndexes){
		// A false result is taken as a change; otherwise only a debug message is logged and
		// nothing is sent.
		if(!ClientModel.compareCollections(possiblyUpdatedClientIndexes, updateClientIndexes)){
			ArrayList<ClientIndex> indexes = new ArrayList<>();
			ClientMapper.mapIndexes(updateClientIndexes, indexes);
			MBSDK.repositories.getClientDataRepository().updateClientIndexes(clientId, indexes);
		} else {
			Timber.d("No Changes Made to Indexes");
		}
	}

	@Override
	protected FullscreenCollectionDialog.DoneWithDialogListener getChangeListener(List<ClientIndexVM> clientIndexes) {
		// The list passed in is captured as the baseline that the edited list is compared against.
		return changedList -> clientIndexesMayHaveBeenEdited(clientIndexes, changedList);
	}

	@Override
	protected String getTitle() {
		return getContext().getString(R.string.client_indexes);
	}

	public void setIndexes(List<ClientIndexVM> indexes){
		// The first call builds both adapters with the edit mode current at that moment; later
		// calls replace collection and notify the existing adapters instead of building new ones.
		if(adapter == null) {
			this.collection = indexes;
			adapter = new ClientIndexDisplayAdapter(indexes, editMode);
			dialogAdapter = new ClientIndexDisplayAdapter(indexes, editMode);
		}else{
			this.collection = indexes;
			adapter.notifyDataSetChanged();
			dialogAdapter.notifyDataSetChanged();
		}
		setupListView(adapter, dialogAdapter);

	}

}
