/*
 * Binds a VisitListItemViewModel to a registrant row. It maps the row's views from the inflated
 * layout, then on each rebind copies the view model's text, visibility and enabled values onto
 * them. It also keeps the check box's checked state in step with the model's signedIn
 * ObservableBoolean in both directions. Changes are kept as bits in mDirtyFlags, guarded by
 * synchronized(this): 0x1 for a signedIn change, 0x2 for a new view model, 0x4 for a full
 * invalidation. setViewModel, invalidateAll and the observable callback set bits and request a
 * rebind; executeBindings later takes and clears the bits, and they decide which views it touches.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewRegistrantItemBindingImpl extends ViewRegistrantItemBinding {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry no binding expression but still need a field. Each one is placed at a
     * fixed slot, 14 to 22, of the bindings array, after slots 0 to 13, which hold the root and
     * the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.client_checkBox_layout, 14);
        sViewsWithIds.put(R.id.divider_1, 15);
        sViewsWithIds.put(R.id.client_info_layout, 16);
        sViewsWithIds.put(R.id.client_photo_view, 17);
        sViewsWithIds.put(R.id.registrantLayout, 18);
        sViewsWithIds.put(R.id.badgeLayout, 19);
        sViewsWithIds.put(R.id.overflow_layout, 20);
        sViewsWithIds.put(R.id.overflow, 21);
        sViewsWithIds.put(R.id.disabled_background, 22);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView pickASpotAliasText;

    public ViewRegistrantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an array of 23 slots (0 to 22), using sViewsWithIds for
        // the unbound ones, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewRegistrantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed local fields: only signedIn is watched, at slot 0.
        // Each array slot is cast to the view type the superclass field expects, so a layout whose
        // view at that slot has another type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (com.galrelor.express.ui.views.LoadingCheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[5]
            );
        // Each bound view has its tag reset to null once it is stored in a field.
        this.birthdayAlert.setTag(null);
        this.clientCheckBox.setTag(null);
        this.clientFormAlert.setTag(null);
        this.clientProfileHeaderDetailText1.setTag(null);
        this.clientProfileHeaderDetailText2.setTag(null);
        this.greenStarAlert.setTag(null);
        // The root and the pick-a-spot alias text have no field in the superclass, so this class
        // keeps its own references to them.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickASpotAliasText = (android.widget.TextView) bindings[11];
        this.pickASpotAliasText.setTag(null);
        this.name.setTag(null);
        this.noWaiver.setTag(null);
        this.pickASpotIcon.setTag(null);
        this.pickASpotView.setTag(null);
        this.redAlert.setTag(null);
        this.yellowAlert.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Begins with a full invalidation, so the first executeBindings reads every value and also
        // installs the check box listener.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing it in, which also drops the all-ones starting value. Since 0x4
     * alone passes the 0x6 and 0x7 tests in executeBindings, every view is still refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; executeBindings clears the bits when it runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 57, the same id setViewModel notifies with. Any other id leaves the
     * binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.schedule.classes.viewmodels.VisitListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 0x2, so a rebind that starts after the lock is released
     * sees the new model. A null model is allowed: executeBindings then applies default values
     * (null text, false flags) to every view.
     */
    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.schedule.classes.viewmodels.VisitListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Runs when an observed field notifies. Local field 0 is the signedIn ObservableBoolean
     * registered in executeBindings, and returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignedIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; any other change id is ignored and causes no rebind.
     */
    private boolean onChangeViewModelSignedIn(androidx.databinding.ObservableBoolean ViewModelSignedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. Changes made while the views are
        // being updated therefore set new bits and lead to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelRemainingViewText = null;
        boolean viewModelSignedInEnabled = false;
        java.lang.String viewModelSpotAliasText = null;
        boolean viewModelHasSpotSelected = false;
        boolean viewModelSignedInGet = false;
        boolean viewModelYellowAlertVisible = false;
        boolean viewModelWaiverAlertVisible = false;
        boolean viewModelRemainingViewTextVisible = false;
        com.galrelor.ixreza.domain.ClientFormCount viewModelClientFormCount = null;
        java.lang.String viewModelSpotIconSrc = null;
        boolean viewModelBirthdayAlertVisible = false;
        java.lang.CharSequence viewModelClientName = null;
        androidx.databinding.ObservableBoolean viewModelSignedIn = null;
        boolean viewModelRedAlertVisible = false;
        java.lang.CharSequence viewModelClientServiceName = null;
        com.galrelor.express.feature.schedule.classes.viewmodels.VisitListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelSpotText = null;
        boolean viewModelClientServiceNameEnabled = false;
        boolean viewModelGreenAlertVisible = false;

        // Example: a signedIn toggle alone gives dirtyFlags 0x1. That passes this 0x7 test but not
        // the 0x6 test below, so only signedIn is read and only the check box's checked state is
        // set.
        if ((dirtyFlags & 0x7L) != 0) {

            // Bits 0x2 and 0x4 mean the model itself changed or everything is invalid, so every
            // plain property is re-read.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null model the locals keep their defaults, so text is cleared, the check
                // box is disabled and each alert view becomes GONE.
                if (viewModel != null) {
                    // read viewModel.remainingViewText
                    viewModelRemainingViewText = viewModel.getRemainingViewText();
                    // read viewModel.hasSpotSelected
                    viewModelHasSpotSelected = viewModel.getHasSpotSelected();
                    // read viewModel.signedInEnabled
                    viewModelSignedInEnabled = viewModel.isSignedInEnabled();
                    // read viewModel.yellowAlertVisible
                    viewModelYellowAlertVisible = viewModel.isYellowAlertVisible();
                    // read viewModel.waiverAlertVisible
                    viewModelWaiverAlertVisible = viewModel.isWaiverAlertVisible();
                    // read viewModel.remainingViewTextVisible
                    viewModelRemainingViewTextVisible = viewModel.isRemainingViewTextVisible();
                    // read viewModel.clientFormCount
                    viewModelClientFormCount = viewModel.getClientFormCount();
                    // read viewModel.spotIconSrc
                    viewModelSpotIconSrc = viewModel.getSpotIconSrc();
                    // read viewModel.birthdayAlertVisible
                    viewModelBirthdayAlertVisible = viewModel.isBirthdayAlertVisible();
                    // read viewModel.clientName
                    viewModelClientName = viewModel.getClientName();
                    // read viewModel.redAlertVisible
                    viewModelRedAlertVisible = viewModel.isRedAlertVisible();
                    // read viewModel.clientServiceName
                    viewModelClientServiceName = viewModel.getClientServiceName();
                    // read viewModel.spotText
                    viewModelSpotText = viewModel.getSpotText();
                    // read viewModel.clientServiceNameEnabled
                    viewModelClientServiceNameEnabled = viewModel.isClientServiceNameEnabled();
                    // read viewModel.greenAlertVisible
                    viewModelGreenAlertVisible = viewModel.isGreenAlertVisible();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelHasSpotSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelYellowAlertVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelWaiverAlertVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelRemainingViewTextVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelBirthdayAlertVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelRedAlertVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGreenAlertVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // format the pick-a-spot alias with viewModel.spotText
                viewModelSpotAliasText = this.pickASpotAliasText.getResources().getString(R.string.pick_a_spot_alias, viewModelSpotText);
            }
            // signedIn is read on any of the three bits, so a new model, or a model now holding a
            // different ObservableBoolean, is picked up.
            if (viewModel != null) {
                // read viewModel.signedIn
                viewModelSignedIn = viewModel.getSignedIn();
            }

            // Moves observation at slot 0 to the current ObservableBoolean; passing null stops
            // observing the previous one.
            updateRegistration(0, viewModelSignedIn);
                if (viewModelSignedIn != null) {
                    // read viewModel.signedIn.get()
                    viewModelSignedInGet = viewModelSignedIn.get();
                }
        }
        // Plain view updates run only for bits 0x2 and 0x4, the same bits under which their values
        // were read above.
        if ((dirtyFlags & 0x6L) != 0) {

            this.birthdayAlert.setVisibility(((viewModelBirthdayAlertVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.clientCheckBox.setEnabled(viewModelSignedInEnabled);
            // Hands the form count, which may be null, to the project's binding helper that draws
            // the form alert view.
            com.galrelor.express.ui.views.ClientFormBannerViewKt.clientFormAlertIndicator(this.clientFormAlert, viewModelClientFormCount);
            this.clientProfileHeaderDetailText1.setEnabled(viewModelClientServiceNameEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientProfileHeaderDetailText1, viewModelClientServiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientProfileHeaderDetailText2, viewModelRemainingViewText);
            this.clientProfileHeaderDetailText2.setVisibility(((viewModelRemainingViewTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.greenStarAlert.setVisibility(((viewModelGreenAlertVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickASpotAliasText, viewModelSpotAliasText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelClientName);
            this.noWaiver.setVisibility(((viewModelWaiverAlertVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            // Loads the spot icon as an SVG from spotIconSrc through the project's loadSvg helper.
            com.galrelor.pickaspot.ui.coil.CoilSvgKtxKt.loadSvg(this.pickASpotIcon, viewModelSpotIconSrc, null);
            this.pickASpotView.setVisibility(((viewModelHasSpotSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.redAlert.setVisibility(((viewModelRedAlertVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.yellowAlert.setVisibility(((viewModelYellowAlertVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The checked state is set on any of the three bits, so it follows signedIn whether
            // the model changed or only the observable did.
            CompoundButtonBindingAdapter.setChecked(this.clientCheckBox, viewModelSignedInGet);
        }
        // The listener is installed only on a full invalidation, which here comes from the
        // constructor or a later invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {

            // No plain change listener is passed; the inverse listener is what writes user changes
            // back to the model.
            CompoundButtonBindingAdapter.setListeners(this.clientCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, clientCheckBoxandroidCheckedAttrChanged);
        }
    }
    /**
     * When the user toggles the check box, copies its checked state into viewModel.signedIn. That
     * write notifies through onChangeViewModelSignedIn, which marks bit 0x1, and the following
     * rebind sets the same checked value back onto the box.
     */
    private InverseBindingListener clientCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signedIn.get()
            //         is viewModel.signedIn.set((boolean) callbackArg_0)
            boolean callbackArg_0 = clientCheckBox.isChecked();
            // viewModel
            com.galrelor.express.feature.schedule.classes.viewmodels.VisitListItemViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.signedIn != null
            boolean viewModelSignedInJavaLangObjectNull = false;
            // viewModel.signedIn
            androidx.databinding.ObservableBoolean viewModelSignedIn = null;



            // A null model or a null signedIn drops the user's change without error. The check box
            // keeps its new state until the next rebind.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignedIn = viewModel.getSignedIn();

                viewModelSignedInJavaLangObjectNull = (viewModelSignedIn) != (null);
                if (viewModelSignedInJavaLangObjectNull) {




                    viewModelSignedIn.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
