/*
 * Shows a client's relationships through a ViewMoreListView. It uses two adapters: one over the
 * shared collection for the inline list, and one over a cloned list for the fullscreen dialog.
 * setRelationships builds both adapters on its first call and refreshes them through
 * relationshipsUpdated on later calls. When the dialog finishes, the change listener compares the
 * list as it was before editing with the edited list. It then sends any removals, together with
 * the remaining items, to the SDK client data repository for clientId.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.RelationshipAdapter;
import com.galrelor.express.ui.dialogs.FullscreenCollectionDialog;
import com.galrelor.express.ui.mappers.ClientMapper;
import com.galrelor.express.ui.viewmodels.ExpressViewModel;
import com.galrelor.express.ui.viewmodels.RelationshipVM;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.soap.ClientModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public class RelationshipListView extends ViewMoreListView<RelationshipVM> {

  RelationshipAdapter adapter;
  RelationshipAdapter dialogAdapter;
  private RelationshipAdapter.RelationshipDeletedListener listener;

  public RelationshipListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RelationshipListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public RelationshipListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public RelationshipListView(Context context) {
    super(context);
  }

  /**
   * Items in original that are missing from current get isDeleted set before mapping, so their
   * mapped Relationship objects carry the deletion to the repository. An update is sent only when
   * at least one item was removed.
   */
  protected void clientRelationshipsMayHaveBeenUpdated(List<RelationshipVM> original, Collection<RelationshipVM> current) {
    Collection<RelationshipVM> removedRelatives = ClientModel.findMissingItems(original, current);
    CollectionsKt.forEach(removedRelatives, vm -> {
      vm.isDeleted = true;
      return Unit.INSTANCE;
    });
    if (!removedRelatives.isEmpty()) {

      List<Relationship> currentSdk = CollectionsKt.map(current, ClientMapper::mapRelationship);
      List<Relationship> deletedSdk = CollectionsKt.map(removedRelatives, ClientMapper::mapRelationship);

      // Removed relationships are sent along, flagged as deleted
      Set<Relationship> relationships = new HashSet<>();
      relationships.addAll(currentSdk);
      relationships.addAll(deletedSdk);

      MBSDK.repositories.getClientDataRepository().updateClientRelationships(clientId, relationships);
    } else {
      Timber.d("No Changes Made to Relationships");

    }
  }

  @Override
  protected FullscreenCollectionDialog.DoneWithDialogListener getChangeListener(List<RelationshipVM> original) {
        // The list captured here is the state from before the dialog opened, and every comparison
        // runs against it.
        return current -> clientRelationshipsMayHaveBeenUpdated(original, current);
  }

  @Override
  protected String getTitle() {
    return getContext().getString(R.string.relationships);
  }

  /**
   * The collection is refilled in place because the main adapter holds this same list object. The
   * dialog adapter is given the result of cloneVmList, not the collection itself.
   */
  public void relationshipsUpdated(List<RelationshipVM> relationships) {
    collection.clear();
    collection.addAll(relationships);
    setupListVisibility();
    adapter.notifyDataSetChanged();
    dialogAdapter.updateItems(ExpressViewModel.cloneVmList(collection));
    dialogAdapter.notifyDataSetChanged();
  }

  /**
   * Wraps the caller's listener so list visibility is recomputed before the caller hears of the
   * deletion. If no adapter exists yet, the wrapper is kept and handed to the adapter when
   * setRelationships creates it.
   */
  public void setRelationshipDeleteListener(RelationshipAdapter.RelationshipDeletedListener listener) {
    this.listener = vm -> {
      setupListVisibility();
      listener.relationshipDeleted(vm);
    };
    if (adapter != null) {
      adapter.setRelationshipDeletedListener(this.listener);
    }
  }

  public void setRelationships(List<RelationshipVM> relationships) {
    if (adapter == null) {
      collection = new ArrayList<>();
      collection.addAll(relationships);

      // The main adapter shares collection and uses the edit mode of the base view.
      adapter = new RelationshipAdapter(collection, editMode, listener);

      // The dialog adapter always allows editing, has no delete listener, and works on its own
      // cloned list.
      dialogAdapter = new RelationshipAdapter(ExpressViewModel.cloneVmList(collection), true, null);

    } else {
      relationshipsUpdated(relationships);
    }
    // Runs on both paths, so the list setup follows every call.
    setupListView(adapter, dialogAdapter);


  }

}
