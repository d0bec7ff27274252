/*
 * Lets the user choose relationship types toward a client and passes the chosen relationships to a
 * listener when save is pressed. Only the constructor given a clientId and a client inflates the
 * layout and builds the adapter. The other constructors pass nulls, so those views stay empty and
 * saving does nothing. The adapter is built over the relationshipTypes field, which
 * setRelationshipList refills. When an adapter exists, setRelationshipList also pushes the new
 * items to it.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewRelationshipSelectionBinding;
import com.galrelor.express.ui.adapters.RelationshipTypeAdapter;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;
import java.util.List;

public class RelationshipTypeSelectionView extends LinearLayout {

  private RelationshipTypeAdapter mAdapter;
  private ArrayList<RelationshipType> relationshipTypes = new ArrayList<>();

  protected RelationshipSelectedListener listener;

  public RelationshipTypeSelectionView(Context context, String clientId, Client client) {
    super(context);
    // Skips inflation and adapter setup when the view is drawn in a layout editor preview.
    if (!isInEditMode()) {
      init(context, clientId, client);
    }
  }

  public RelationshipTypeSelectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      init(context, null, null);
    }
  }

  public RelationshipTypeSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      init(context, null, null);
    }
  }

  public RelationshipTypeSelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      init(context, null, null);
    }
  }


  public String getTitle() {
    return getContext().getResources().getString(R.string.relationships);
  }

  protected void init(Context context, String clientId, Client client) {
    // Both values are needed to build the adapter and the client row, so a missing one leaves the
    // view without content.
    if (clientId != null && client != null) {
      ViewRelationshipSelectionBinding binding = ViewRelationshipSelectionBinding.inflate(LayoutInflater.from(context), this, true);

      mAdapter = new RelationshipTypeAdapter(clientId, client, relationshipTypes);
      binding.relationshipTypeList.setAdapter(mAdapter);

      binding.clientListItem.setClient(client, false, -1);

      binding.saveRelationships.setOnClickListener(view -> saveRelationships());
    }
  }

  /**
   * Does nothing unless both an adapter and a listener exist. It can be called directly as well as
   * from the save button.
   */
  public void saveRelationships() {
    if (mAdapter != null && listener != null) {
      listener.relationshipSelected(mAdapter.getSelectedRelationships());
    }
  }

  /**
   * Copies the items into this view's own list, so later changes to the caller's list are not seen
   * here.
   */
  public void setRelationshipList(List<RelationshipType> relationships) {
    relationshipTypes.clear();
    relationshipTypes.addAll(relationships);

    if (mAdapter != null) {
      mAdapter.updateItems(relationships);
    }
  }

  public void setRelationshipSelectedListener(RelationshipSelectedListener listener) {
    this.listener = listener;
  }


  public interface RelationshipSelectedListener {
    void relationshipSelected(List<Relationship> relationship);
  }
}
