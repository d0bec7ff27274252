/*
 * Shows a fullscreen search over a given list of staff users, with the title and hint that
 * newInstance packs into the arguments. onCreateDialogView rebuilds the list from the bundle and
 * routes a selection first to selectionMade, then to the optional listener. It also keeps the
 * search text field so it can be cleared. The dialog registers on the app event bus while resumed
 * and unregisters when paused.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelor.express.util.BundleUtilsKt;
import com.galrelor.express.R;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.ui.views.SearchStaffView;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchStaffDialog extends FullscreenDialog {

    private static final String STAFF_KEY = "STAFF";
    private static final String TITLE_KEY = "TITLE";
    private static final String HINT_KEY = "HINT";
    private TextView searchTextView;
    @Nullable
    private SearchStaffView.StaffSelectedListener listener;

    /**
     * Staff are stored as a serializable list so the dialog can rebuild them from its arguments
     * after recreation.
     */
    public static SearchStaffDialog newInstance(
        String title,
        String textHint,
        List<ExpressStaffUser> staffUsers
    ) {
        SearchStaffDialog dialog = new SearchStaffDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(HINT_KEY, textHint);
        BundleUtilsKt.putSerializableList(bundle, STAFF_KEY, staffUsers);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View onCreateDialogView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Assumes the dialog came from newInstance, because getArguments is not null-checked here.
        String title = getArguments().getString(TITLE_KEY);
        String textHint = getArguments().getString(HINT_KEY);
        List<ExpressStaffUser> staffUsers = BundleUtilsKt.getSerializableList(getArguments(), STAFF_KEY);
        SearchStaffView view = new SearchStaffView(getContext(), getBaseActivity(), textHint, staffUsers);
        // selectionMade runs first, so the query is cleared and dismiss is requested before the
        // listener receives the user.
        view.setItemSelectedListener(user -> {
            selectionMade();
            if (listener != null) {
                listener.staffSelected(user);
            }
        });
        searchTextView = view.findViewById(R.id.search_query_text);
        getToolbar().setTitle(title);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the bus delivers to this dialog only
        // between resume and pause.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    /**
     * Must run after onCreateDialogView, since searchTextView is only assigned there.
     */
    public void selectionMade() {
        searchTextView.setText("");
        dismiss();
    }

    public void setStaffSelectedListener(@NotNull SearchStaffView.StaffSelectedListener listener) {
        this.listener = listener;
    }
}
