/*
 * Formula-note version of ViewMoreListView. setNotes builds an inline adapter over the list plus
 * an edit-mode adapter over ExpressViewModel.cloneVmList for the fullscreen dialog. When the
 * dialog finishes, notes from the full list that are absent from the enabled set are deleted by id
 * through the client data repository. The fields collection, editMode and clientId come from the
 * base class.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.ClientFormulaNotesAdapter;
import com.galrelor.express.ui.dialogs.FullscreenCollectionDialog;
import com.galrelor.express.ui.viewmodels.ExpressViewModel;
import com.galrelor.express.ui.viewmodels.FormulaNoteVM;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.soap.ClientModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class FormulaNotesListView extends ViewMoreListView<FormulaNoteVM> {
	private ClientFormulaNotesAdapter adapter;
	private ClientFormulaNotesAdapter dialogAdapter;
	private ClientFormulaNotesAdapter.OnItemChangedListener listener;

	public FormulaNotesListView(Context context) {
		super(context);
	}

	public FormulaNotesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FormulaNotesListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FormulaNotesListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Only ids go to deleteFormulaNotes; this method does not remove the notes from the local
	 * list.
	 */
	private void formulaNotesMayHaveBeenEdited(List<FormulaNoteVM> allNotes, Collection<FormulaNoteVM> enabledNotes) {
		final Collection<FormulaNoteVM> deletedNotes = ClientModel.findMissingItems(allNotes, enabledNotes);

		if (!deletedNotes.isEmpty()) {
			final List<String> deletedIDs = new ArrayList<>();
			for (FormulaNoteVM note : deletedNotes)
				deletedIDs.add(note.id.get());
			MBSDK.repositories.getClientDataRepository().deleteFormulaNotes(clientId, deletedIDs);
		} else {
			Timber.d("No Changes Made to Formula Notes");
		}
	}

	@Override
	protected FullscreenCollectionDialog.DoneWithDialogListener getChangeListener(
			final List<FormulaNoteVM> all) {
		// The lambda keeps the list passed in when the dialog was opened, so the comparison runs
		// against that list.
		return (enabledNotes) -> formulaNotesMayHaveBeenEdited(all, enabledNotes);
	}

	@Override
	protected String getTitle() {
		return getContext().getString(R.string.formula_notes);
	}

	/**
	 * Requires setNotes to have run first, because adapter is dereferenced here. The dialog
	 * adapter is then rebuilt from the current collection.
	 */
	public void notesUpdated() {
		adapter.notifyDataSetChanged();
		this.dialogAdapter = new ClientFormulaNotesAdapter(ExpressViewModel.cloneVmList(collection), true, null);
		setupListView(adapter, dialogAdapter);
		setupListVisibility();
	}

	public void setFormulaNoteDeletionListener(ClientFormulaNotesAdapter.OnItemChangedListener listener) {
		this.listener = listener;
	}

	public void setNotes(List<FormulaNoteVM> formulaNotes) {
		this.collection = formulaNotes;
		// The listener reaches the inline adapter only if it was set before setNotes.
		if (listener != null) {
			this.adapter = new ClientFormulaNotesAdapter(collection, editMode, listener);
		} else {
			this.adapter = new ClientFormulaNotesAdapter(collection, editMode, null);
		}
		// The dialog works on the list from cloneVmList rather than on the one the inline adapter
		// shows.
		this.dialogAdapter = new ClientFormulaNotesAdapter(ExpressViewModel.cloneVmList(collection), true, null);

		setupListView(adapter, dialogAdapter);
	}
}
