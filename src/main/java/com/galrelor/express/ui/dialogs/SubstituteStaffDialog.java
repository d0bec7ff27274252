/*
 * A fullscreen dialog that lets the user pick a substitute staff member for one class. The class
 * and current staff may be passed in before or after the view exists: each setter updates the view
 * directly when it exists, otherwise the value is kept and applied in onCreateDialogView. Once the
 * view is built, a ClassSubstituteViewModel keyed by the class's staff id, id and start time is
 * bound to the header, and its request errors are shown as snackbars. While resumed the dialog
 * listens on the event bus and closes itself when any staff member is selected.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.SavedStateViewModelFactory;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.StaffSearchViewEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.feature.classes.substitute.ClassSubstituteViewModel;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.views.SubstituteStaffSearchView;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.substitutionmanagement.domain.exception.ClassCompletedException;
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyApprovedException;
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyCancelledException;
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyExistsException;
import com.squareup.otto.Subscribe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SubstituteStaffDialog extends FullscreenDialog {

    private SubstituteStaffSearchView mRootView;

    /**
     * Staff received by setCurrentStaff before the view existed; onCreateDialogView applies it.
     */
    private Staff currentStaff;
    @NotNull
    private final StaffPermissions staffPermissions = SDKMBOConfigProvider.getInstance().getStaffPermissions();
    private Class clazz;
    /**
     * True once the class has been pushed into the header, so onCreateDialogView does not set it a
     * second time after setClass already did.
     */
    private boolean setClass = false;

    private ClassSubstituteViewModel classSubstituteViewModel;
    
    /**
     * Needs classSubstituteViewModel to be assigned first. The observer is tied to the view
     * lifecycle, so it is removed when the view is destroyed.
     */
    private void observeErrors() {
        classSubstituteViewModel.getSubstituteRequestError().observe(getViewLifecycleOwner(), e -> {
            if (e == null) return;
            // Any exception type not matched below keeps this generic message.
            String description = getString(R.string.generic_error_message);
            if (e instanceof ClassCompletedException) {
                description = getString(R.string.error_class_completed);
            } else if (e instanceof RequestAlreadyExistsException) {
                description = getString(R.string.error_request_already_exists);
                // For the three request-state errors the active request is fetched again, so the
                // view model reflects the server's current state rather than the failed attempt. A
                // completed class shows its message without refetching.
                classSubstituteViewModel.fetchActiveRequest();
            } else if (e instanceof RequestAlreadyApprovedException) {
                description = getString(R.string.error_request_already_approved);
                classSubstituteViewModel.fetchActiveRequest();
            } else if (e instanceof RequestAlreadyCancelledException) {
                description = getString(R.string.error_request_already_cancelled);
                classSubstituteViewModel.fetchActiveRequest();
            }
            SnackbarUtils.showSnackbar(mRootView, description);
        });
    }

    @Override
    protected View onCreateDialogView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is created before the class check so there is always a view to return,
        // even when the dialog is dismissing itself.
        mRootView = new SubstituteStaffSearchView(getContext(), getBaseActivity());
        // setClass must have been called before the view is created; a recreated dialog has no
        // class and is closed.
        if (clazz == null) {
            dismiss();
            return mRootView;
        }
        classSubstituteViewModel = new SavedStateViewModelFactory(null, this, ClassSubstituteViewModel.arguments(clazz.getStaffId(), clazz.getID(), clazz.getStartDateTime())).create(ClassSubstituteViewModel.class);
        mRootView.getHeaderBinding().setVm(classSubstituteViewModel);
        // Without a lifecycle owner the LiveData expressions in the header binding would not
        // update.
        mRootView.getHeaderBinding().setLifecycleOwner(this);
        observeErrors();
        // The title comes from the view, so it can only be set after mRootView is created.
        getToolbar().setTitle(mRootView.getTitle());

        if (currentStaff != null) {
            mRootView.setCurrentStaff(currentStaff, staffPermissions);
        }

        // Covers the case where setClass ran while mRootView was still null and therefore left the
        // flag false.
        if (clazz != null && !setClass) {
            setClass = true;
            mRootView.getHeaderBinding().classDetailsHeader.setClass(clazz);
        }
        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume limits bus events to the time the dialog
        // is visible.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    /**
     * Stores the class for view model creation. If the view already exists the header is updated
     * at once and the flag is set, so onCreateDialogView skips it.
     */
    public void setClass(Class clazz) {
        this.clazz = clazz;
        if (mRootView != null) {
            setClass = true;
            mRootView.getHeaderBinding().classDetailsHeader.setClass(clazz);
        }
    }

    /**
     * Forwarded straight to the view when it exists; otherwise buffered in currentStaff until
     * onCreateDialogView.
     */
    public void setCurrentStaff(Staff staff) {
        if (mRootView != null) {
            mRootView.setCurrentStaff(staff, staffPermissions);
        } else {
            currentStaff = staff;
        }
    }

    /**
     * Called through the bus for any staff selection while resumed; the event's contents are not
     * read and the dialog just closes.
     */
    @Subscribe
    public void staffClicked(StaffSearchViewEvents.StaffSelectedEvent event) {
        dismiss();
    }
}
