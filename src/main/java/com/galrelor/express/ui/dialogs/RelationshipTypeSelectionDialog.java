/*
 * Shows a fullscreen picker of relationship types between two clients. newInstance stores the
 * related client and the original client's name in the arguments, and onCreateDialogView reads
 * them back to build the selection view. It then subscribes to the site data repository's
 * relationship types. Each delivery goes through loadRelationships, which adds swapped-name
 * entries before filling the view. A chosen type goes to the optional listener, and then the
 * dialog dismisses itself.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.ui.views.RelationshipTypeSelectionView;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RelationshipTypeSelectionDialog extends FullscreenDialog {

    private static final String RELATED_CLIENT = "RELATED_CLIENT";
    private static final String ORIGINAL_CLIENT_NAME = "ORIGINAL_CLIENT_NAME";
    private Client mRelatedClient;
    private String mClientName;
    private RelationshipTypeSelectionView rootView;
    private RelationshipTypeSelectionView.RelationshipSelectedListener listener;

    public static RelationshipTypeSelectionDialog newInstance(
        Client relatedClient,
        String originalClientName
    ) {
        RelationshipTypeSelectionDialog dialog = new RelationshipTypeSelectionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RELATED_CLIENT, relatedClient);
        bundle.putString(ORIGINAL_CLIENT_NAME, originalClientName);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Expands each type into one or two entries: the type as given, then, when its two names
     * differ, a copy with the same id and the two names swapped. Example: input [(7, Parent,
     * Child), (9, Spouse, Spouse)] yields [(7, Parent, Child), (7, Child, Parent), (9, Spouse,
     * Spouse)]. This needs rootView to be set, so it must run after onCreateDialogView. A null
     * first name makes the equals call throw.
     */
    public void loadRelationships(List<RelationshipType> relationships) {
        List<RelationshipType> allRelationships = new ArrayList<>();
        for (RelationshipType relationshipType: relationships) {
            allRelationships.add(relationshipType);
            // add the inverse relationship only when the two names differ
            if (!relationshipType.getRelationshipName1().equals(relationshipType.getRelationshipName2())) {
                allRelationships.add(new RelationshipType(relationshipType.getId(), relationshipType.getRelationshipName2(), relationshipType.getRelationshipName1()));
            }
        }

        this.rootView.setRelationshipList(allRelationships);
    }

    @Nullable
    @Override
    public View onCreateDialogView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, both fields stay unset and the view is built with whatever they hold.
        if (getArguments() != null) {
            mClientName = getArguments().getString(ORIGINAL_CLIENT_NAME, null);
            mRelatedClient = (Client)getArguments().getSerializable(RELATED_CLIENT);
        }

        rootView = new RelationshipTypeSelectionView(getContext(), mClientName, mRelatedClient);
        getToolbar().setTitle(rootView.getTitle());
        // the user has selected a relationship type
        this.rootView.setRelationshipSelectedListener(relationship -> {
            if (this.listener != null) {
                this.listener.relationshipSelected(relationship);
            }
            // Dismisses after every selection, whether or not a listener was set.
            RelationshipTypeSelectionDialog.this.dismiss();
        });

        // Observation is tied to the view lifecycle owner, so deliveries stop once the dialog's
        // view is destroyed. The cast assumes the repository emits a list of RelationshipType.
        MBSDK.repositories.getSiteDataRepository().requestRelationshipTypes().observe(getViewLifecycleOwner(), relationships -> loadRelationships((List<RelationshipType>) relationships));
        return rootView;
    }

    /**
     * May be called before or after the view exists, because the selection callback reads this
     * field only when a selection happens.
     */
    public void setListener(RelationshipTypeSelectionView.RelationshipSelectedListener listener) {
        this.listener = listener;
    }
}
