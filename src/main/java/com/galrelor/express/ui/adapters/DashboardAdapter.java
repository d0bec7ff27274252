/*
 * Shows dashboard metrics as DashboardCardView cards. Tapping a card opens a DashboardCardDialog
 * for that metric. The open dialog is kept in a field until it is dismissed, so closeDialogs can
 * close it from outside and report whether one was open. The adapter's context must be an
 * AppCompatActivity, because the dialog is shown through its support fragment manager.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.galrelor.express.ui.dialogs.DashboardCardDialog;
import com.galrelor.express.ui.views.DashboardCardView;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DashboardAdapter extends ArrayAdapter<DashboardMetric> {

    /**
     * Points to the open dialog and is cleared by the dismiss listener, so it is non-null only
     * while a dialog is showing.
     */
    private DashboardCardDialog dialog;

    public DashboardAdapter(Context context, int resource, List<DashboardMetric> metrics) {
        super(context, resource, metrics);
    }

    private void showDialog(int position) {
        dialog = DashboardCardDialog.newInstance(getItem(position));

        // Clearing the field on dismiss keeps closeDialogs from dismissing a dialog that has
        // already closed.
        dialog.setOnDismissListener(() -> {
            dialog = null;
        });

        // Casts the adapter's context to AppCompatActivity. Any other context type throws here.
        dialog.show(getContext(), ((AppCompatActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * Returns true only if a dialog was open and has now been dismissed, and false when there was
     * nothing to close.
     */
    public boolean closeDialogs() {
        DialogFragment dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        if(convertView == null) {
            convertView = new DashboardCardView(getContext());
        }

        // The listener is reset on each bind, so a recycled card opens the dialog for its current
        // position.
        convertView.setOnClickListener(v -> {
            showDialog(position);
        });

        ((DashboardCardView) convertView).setMetric(getItem(position));
        // Visibility is forced on each bind, so a recycled card is always shown.
        convertView.setVisibility(View.VISIBLE);

        return convertView;
    }
}
