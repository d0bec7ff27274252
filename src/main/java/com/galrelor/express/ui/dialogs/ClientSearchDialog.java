/*
 * Hosts a client search view in a fullscreen dialog and reports the picked client to the host's
 * contract. The title and the add-client toolbar action are set through setters that may run
 * before or after the view exists. The title is read only when the view is built. The add-client
 * action is added at once if the view already exists, and otherwise when the view is built. That
 * action starts a client-creation screen for a result under the stored request code.
 */
package com.galrelor.express.ui.dialogs;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galrelor.express.R;
import com.galrelor.express.feature.clients.add.AddClientActivity;
// The nested type by its import: in an expression AddClientActivity.Companion names the field.
import com.galrelor.express.feature.clients.add.AddClientActivity.Companion.ContinueTo;
import com.galrelor.express.ui.views.ClientSearchView;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class ClientSearchDialog extends FullscreenDialog {
    private int requestCode;
    private ClientSearchView mRootView;
    private String titleOverride;
    private boolean shouldShowAddClient;

    @Override
    protected View onCreateDialogView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        mRootView = new ClientSearchView(getContext(),getBaseActivity() , false, false, null);
        mRootView.listener = (c, sender) -> {
            // Throws when getContract returns null, and the cast fails if the contract does not
            // implement Contract, so the host must provide one before a client can be picked.
            Contract contract = (Contract) getContract();
            Objects.requireNonNull(contract);
            contract.onClientSelected(c);
        };

        if (titleOverride != null) {
            getToolbar().setTitle(titleOverride);
        } else {
            getToolbar().setTitle(mRootView.getTitle());
        }

        if (shouldShowAddClient) {
            createAddClientIconInToolbar();
        }

        return mRootView;
    }

    private void createAddClientIconInToolbar() {
        // Adding only to an empty menu keeps the item from being added twice when both the setter
        // and view creation call this method.
        if (getToolbar().getMenu().size() == 0) {
            getToolbar().getMenu().add("Add Client");

            getToolbar().getMenu().getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            Drawable addClientIcon = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.add_client_white));
            // Tinting the mutated drawable keeps the tint off other users of the same drawable
            // resource.
            DrawableCompat.setTint(addClientIcon.mutate(), ContextCompat.getColor(getContext(),R.color.colorAccent));
            getToolbar().getMenu().getItem(0).setIcon(addClientIcon);

            getToolbar().getMenu().getItem(0).setOnMenuItemClickListener((MenuItem item) -> {
                Intent addClientIntent = AddClientActivity.asIntent(getContext(), ContinueTo.ONLY_CLIENT_RESULT);
                // With an activity attached, the result goes to the activity's onActivityResult
                // under requestCode; otherwise the fragment starts the activity itself.
                if(getActivity() != null) {
                    Timber.d("Adding w/ activity");
                    getActivity().startActivityForResult(addClientIntent, requestCode);
                } else {
                    Timber.d("Adding w/o activity");
                    startActivityForResult(addClientIntent, requestCode);
                }

                // Returning true marks the click as handled.
                return true;
            });
        }
    }

    public void setShouldShowAddClient(boolean shouldShowAddClient, int requestCode) {
        this.shouldShowAddClient =  shouldShowAddClient;
        this.requestCode = requestCode;
        if (mRootView != null && shouldShowAddClient) {
            createAddClientIconInToolbar();
        }
    }

    /**
     * Read only in onCreateDialogView, so calling this after the view is built leaves the toolbar
     * title unchanged.
     */
    public void setTitle(String title) {
        this.titleOverride = title;
    }

    public interface Contract {
        void onClientSelected(@NotNull Client client);
    }
}
