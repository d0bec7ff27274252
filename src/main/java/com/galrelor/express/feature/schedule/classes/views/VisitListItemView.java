/*
 * Shows one registrant row of a class visit list, with photo, check-in checkbox and an overflow
 * menu, and runs the cancel flows for that row's visit. setVisit binds a Visit and an optional
 * listener, and the menu and background follow the view model built there. An early or late cancel
 * goes through a yes/no dialog, then an auto-email flow that picks dialogs from the client's
 * contact method, stored email and mobile phone, and opt-in. That flow may save new details
 * through ClientRepository before doCancellation hands the visit to the listener. The flags
 * isEarlyCancel and lateCancelOrUnLateCancel and the shared autoEmailFieldsDialog carry state
 * across these asynchronous dialog callbacks, so starting a second flow before the first ends
 * overwrites them.
 */
package com.galrelor.express.feature.schedule.classes.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.arch.engines.bll.AutoEmailBusinessEngine;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ViewRegistrantItemBinding;
import com.galrelor.express.feature.schedule.classes.EditSpotUiModel;
import com.galrelor.express.feature.schedule.classes.EditSpotUiModelKt;
import com.galrelor.express.feature.schedule.classes.viewmodels.VisitListItemViewModel;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.dialogs.ClassDetailsDialogs;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Implements ClientCompletionListener so that onConfirmOptIn can pass this row itself as the
 * callback for the opt-in save; onData and onErrorResponse at the bottom of the class are that
 * callback.
 */
public class VisitListItemView extends RelativeLayout implements ClientRepository.ClientCompletionListener<Boolean> {
    /**
     * Kept from construction and used to build dialogs; other code in the class uses getContext()
     * for strings and drawables.
     */
    private Context context;
    private ViewRegistrantItemBinding bindings;
    /**
     * Replaced by setVisit and again by showEmailDialog(Visit, boolean); most handlers read
     * visit.client from it, so they expect setVisit to have run first.
     */
    private Visit visit;
    private PopupMenu menu;
    /**
     * Rebuilt for each setVisit; initializeMenu and updateSignedIn read it, so both need setVisit
     * to have run first.
     */
    private VisitListItemViewModel viewModel;
    @Nullable
    private VisitListItemListener listener;
    public ImageView clientPhotoView;
    /**
     * One repository per row; it carries all three client saves, the opt-in save and the saves of
     * typed email or phone.
     */
    private ClientRepository clientRepo;
    /**
     * True for a late cancel and false for an undo, as set by showEmailDialog(Visit, boolean);
     * doCancellation forwards it as the third argument of listener.lateCancel.
     */
    boolean lateCancelOrUnLateCancel;
    /**
     * Written with the confirmation text, or with the update-failed text, just before each submit
     * or cancellation call, so it matches the outcome being reported.
     */
    public String toastInfo = "";

    /**
     * Each constructor ends in createView, so every inflation path builds the same bindings, popup
     * menu and listeners.
     */
    public VisitListItemView(Context context) {
        super(context);
        createView(context);
    }

    public VisitListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context);
    }

    public VisitListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView(context);
    }

    private void createView(Context context) {
        this.context = context;
        this.clientRepo = new ClientRepository();
        // attachToRoot is true, so the layout's children are added directly under this
        // RelativeLayout.
        bindings = ViewRegistrantItemBinding.inflate(LayoutInflater.from(context), this, true);
        clientPhotoView = bindings.clientPhotoView;
        // The popup is anchored to the overflow icon, but it is opened by a tap on overflowLayout,
        // which wraps it.
        menu = new PopupMenu(context, bindings.overflow);
        menu.getMenuInflater().inflate(R.menu.menu_visit_list_item, menu.getMenu());
        setUpListeners();
        setUpOverFlowMenu();
    }

    private void setUpListeners() {
        // Extend the checkbox's touch area to its whole parent
        bindings.clientCheckBoxLayout.post(() -> {
            // Runs in a posted task so that getHitRect reads the parent's bounds after layout;
            // read earlier, the rectangle would still be empty and the delegate would catch
            // nothing.
            Rect delegateArea = new Rect();
            View space = (View) bindings.clientCheckBox.getParent();
            space.getHitRect(delegateArea);
            TouchDelegate touchDelegate = new TouchDelegate(delegateArea, bindings.clientCheckBox);
            ((View) bindings.clientCheckBox.getParent()).setTouchDelegate(touchDelegate);
        });
        // The listener is told first; the undo check below then reads visit as it stands after
        // listener.signedIn has returned.
        bindings.clientCheckBox.setOnClickListener(v -> {
            if (listener != null) {
                listener.signedIn(visit);
            }

            // Unchecking a late-canceled visit also undoes the late cancel, which ends in
            // listener.lateCancel(visit, false, false) with no email dialog.
            if (!visit.signedIn && visit.lateCanceled)
                undoLateCancelCalled();
        });
        bindings.overflowLayout.setOnClickListener(v -> {
            // Highlights the row while the menu is open; the dismiss listener set in
            // setUpOverFlowMenu restores the normal background.
            setVisitBackground(true);
            menu.show();
        });
        bindings.clientInfoLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.launchClientProfileIntent(visit.client);
            }
        });
    }

    private void setUpOverFlowMenu() {
        // Every branch, the default included, returns true, so each click is reported as handled.
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.buyButton: {
                    if (listener != null) {
                        listener.launchRetailIntent(visit, visit.client);
                    }
                    break;
                }
                case R.id.callButton: {
                    if (listener != null) {
                        listener.launchCallIntent(visit.client);
                    }
                    break;
                }
                case R.id.emailButton: {
                    if (listener != null) {
                        listener.launchEmailIntent(visit.client);
                    }
                    break;
                }
                // Both cancel items first open a yes/no dialog; nothing is sent to the listener
                // until the user confirms.
                case R.id.early_cancel_button: {
                    showEarlyCancelConfirmation();
                    break;
                }
                case R.id.late_cancel_button: {
                    showLateCancelConfirmation();
                    break;
                }
                // Same undo path as unchecking the checkbox on a late-canceled visit.
                case R.id.undo_late_cancel_button: {
                    undoLateCancelCalled();
                    break;
                }
                case R.id.editSpot: {
                    launchEditSpot();
                    break;
                }
                case R.id.signLiabilityWaiver: {
                    launchClientSignLiabilityWaiver(visit.client);
                    break;
                }
                default:
                    break;
            }
            return true;
        });
        menu.setOnDismissListener(dismissedMenu -> {
            setVisitBackground(false);
        });
    }

    /**
     * Order matters: visit is stored before setVisitBackground reads isLateCanceled, and the view
     * model is built before initializeMenu reads it.
     */
    public void setVisit(@NotNull Visit visit, @Nullable VisitListItemListener listener) {
        this.visit = visit;
        this.listener = listener;

        // Loads the client photo into the row's image view for this visit's client.
        UserPhotoController.setClient(bindings.clientPhotoView, visit.client);

        viewModel = new VisitListItemViewModel(visit);
        bindings.setViewModel(viewModel);
        // Recomputed on every bind, so a row reused for another visit gets that visit's enabled
        // and visible items.
        initializeMenu();
        setVisitBackground(false);
        // Applies the new view model to the layout at once instead of on the next frame, so a
        // reused row does not briefly show the previous visit.
        bindings.executePendingBindings();
        Timber.d("Visit is signedId: %s", visit.isSignedIn());
    }

    /**
     * The three cancel items share one enabled flag, while late cancel and undo late cancel each
     * have their own visibility flag.
     */
    private void initializeMenu() {
        menu.getMenu().findItem(R.id.early_cancel_button).setEnabled(viewModel.getAllowedToCancelVisit());
        menu.getMenu().findItem(R.id.late_cancel_button).setEnabled(viewModel.getAllowedToCancelVisit());
        menu.getMenu().findItem(R.id.undo_late_cancel_button).setEnabled(viewModel.getAllowedToCancelVisit());
        menu.getMenu().findItem(R.id.late_cancel_button).setVisible(viewModel.getLateCancelButtonVisible());
        menu.getMenu().findItem(R.id.undo_late_cancel_button).setVisible(viewModel.getUndoLateCancelButtonVisible());
        menu.getMenu().findItem(R.id.buyButton).setEnabled(viewModel.getBuyButtonEnabled());
        // Call and email are enabled only when the device can place the call or send the mail and
        // the client has the matching contact detail.
        menu.getMenu().findItem(R.id.callButton).setEnabled(Utilities.hasPhoneCapabilities(getContext()) && viewModel.getHasPhoneNumber());
        menu.getMenu().findItem(R.id.emailButton).setEnabled(Utilities.hasEmailCapabilities(getContext()) && viewModel.getHasEmail());
        menu.getMenu().findItem(R.id.editSpot).setVisible(viewModel.isEditSpotVisible());

        // The same menu item reads "assign" when no spot is selected yet and "edit" once one is.
        if (!viewModel.getHasSpotSelected()) {
            menu.getMenu().findItem(R.id.editSpot).setTitle(getContext().getString(R.string.assign_spot));
        } else {
            menu.getMenu().findItem(R.id.editSpot).setTitle(getContext().getString(R.string.edit_spot));
        }
        menu.getMenu().findItem(R.id.signLiabilityWaiver).setVisible(viewModel.getShowSignLiabilityWaiver());
    }

    /**
     * With isHighlighted true the row uses the highlight color; otherwise it uses the divider
     * drawable.
     */
    private void setVisitBackground(boolean isHighlighted) {
        setBackground(ContextCompat.getDrawable(getContext(), isHighlighted
            ? R.color.colorControlHighlight
            : R.drawable.surface_rectangle_bottom_divider));
        // The disabled overlay shows only when the row is not highlighted and the visit is
        // late-canceled. For example, a late-canceled row with its menu open hides the overlay,
        // and shows it again once the menu is dismissed.
        bindings.disabledBackground.setVisibility(!isHighlighted && visit.isLateCanceled() ? VISIBLE : GONE);
    }

    private void launchClientSignLiabilityWaiver(Client client) {
        if(listener != null) {
            listener.launchClientSignLiabilityWaiver(client);
        }
    }

    private void launchEditSpot() {
        if (listener != null) {
            // Converts the visit to an EditSpotUiModel with toDto before handing it to the
            // listener.
            listener.launchEditSpot(EditSpotUiModelKt.toDto(visit));
        }
    }

    /**
     * Needs setVisit to have run, since viewModel is null before then; stopLoading receives the
     * same state as the observable.
     */
    public void updateSignedIn(boolean isSignedIn) {
        viewModel.getSignedIn().set(isSignedIn);
        bindings.clientCheckBox.stopLoading(isSignedIn);
    }

    /**
     * Register this instance with our bus
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusProvider.getInstance().register(this);
    }

    /**
     * Unregister this instance from our bus
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getInstance().unregister(this);
    }

    private void showEarlyCancelConfirmation() {
        // Set as soon as the dialog opens, before the user answers, and read later by
        // doCancellation.
        isEarlyCancel = true;
        new AlertDialog.Builder(context)
                .setTitle(R.string.early_cancel_visit)
                .setMessage(R.string.early_cancel_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Yes goes to the auto-email flow with auto-email type 3.
                    showEmailDialog(true);
                })
                .setNegativeButton(R.string.no, null).show();
    }

    private void showLateCancelConfirmation() {
        // Yes on this dialog goes through showEmailDialog(visit, true), which calls
        // showEmailDialog(false); that sets isEarlyCancel to false, so doCancellation ends in
        // listener.lateCancel.
        isLateCancel = true;
        new AlertDialog.Builder(context)
                .setTitle(R.string.late_cancel_visit)
                .setMessage(R.string.late_cancel_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    showEmailDialog(visit, true);
                })
                .setNegativeButton(R.string.no, null).show();
    }

    /**
     * With true the auto-email flow runs for a late cancel (type 4); with false, the undo case,
     * the listener is called at once with no email and no dialogs.
     */
    public void showEmailDialog(Visit passedVisit, boolean passedLateCancelOrUnLateCancel) {
        visit = passedVisit;
        lateCancelOrUnLateCancel = passedLateCancelOrUnLateCancel;
        if (lateCancelOrUnLateCancel) {
            showEmailDialog(false);
        } else {
            if (listener != null) {
                listener.lateCancel(visit, false, passedLateCancelOrUnLateCancel);
            }
        }
    }

    /**
     * Decides which listener method doCancellation calls; it keeps its value until
     * showEmailDialog(boolean) or showEarlyCancelConfirmation writes it again.
     */
    boolean isEarlyCancel = false;
    boolean isLateCancel = false;
    boolean isUndoLateCancel = false;

    /**
     * Maps the cancel kind to an auto-email setting number, 3 for early and 4 for late. If that
     * setting will not send, the cancel goes through at once and no dialog is shown.
     */
    public void showEmailDialog(boolean isEarlyCancel) {
        this.isEarlyCancel = isEarlyCancel;
        int autoEmailFunction;
        if (isEarlyCancel) {
            autoEmailFunction = 3;
        } else
            autoEmailFunction = 4;
        if (!shouldSendEmail(autoEmailFunction)) {
            doCancellation(true);
            return;
        }
        handleAutoEmail(isEarlyCancel);
    }

    /**
     * Returns false when auto emails are off overall or no setting exists for this number;
     * otherwise it returns the setting's enabled flag.
     */
    private boolean shouldSendEmail(int field) {
        if (!AutoEmailBusinessEngine.areAutoEmailsOn())
            return false;

        AutoEmailSetting setting = AutoEmailBusinessEngine.getAutoEmailSetting(field);
        if (setting == null)
            return false;

        return setting.isEnabled();
    }

    /**
     * Recomputes the same 3 or 4 as showEmailDialog. The first contact-method check that matches
     * picks the flow, in the order email, text, then both; a client matching none is canceled with
     * no dialog.
     */
    private void handleAutoEmail(boolean isEarlyCancel) {
        int autoEmailType;
        if (isEarlyCancel) {
            autoEmailType = 3;
        } else {
            autoEmailType = 4;
        }
        if (AutoEmailBusinessEngine.clientHasEmailAsContactMethod(visit.client)) {
            emailAutoEmail(visit.client, autoEmailType);
        } else if (AutoEmailBusinessEngine.clientHasTextAsContactMethod(visit.client)) {
            textAutoEmail(visit.client, autoEmailType);
        } else if (AutoEmailBusinessEngine.clientHasBothEmailTextAsContactMethod(visit.client)) {
            bothAutoEmail(visit.client, autoEmailType);
        } else {
            doCancellation(true);
        }
    }
    /**
     * Branches on two facts: whether the client has an email address and whether the client has
     * opted in. Only a client with both, and a setting that always sends, skips every dialog.
     */
    private void emailAutoEmail(Client client, int autoEmailType) {
        String emailStr = getContext().getString(R.string.email_singular);
        String emailString = getContext().getString(R.string.email_singular);
        String emailsString = getContext().getString(R.string.emails);
        // emailStr and emailString read the same resource, so both fill the more-info text below
        // with the same word.
        if (client.hasEmail()) {
            if (client.getEmailOptIn()) {
                // An always-send setting submits without asking; otherwise the user confirms, and
                // Send submits without the opt-in save.
                if (AutoEmailBusinessEngine.autoEmailShouldAlwaysSend(autoEmailType)) {
                    toastInfo = getResources().getString(R.string.autoemail_confirm_text, emailStr);
                    submit(true, false);
                } else {
                    createAutoEmailConfirmationDialog(
                            getResources().getString(R.string.send_autoemail_title, emailStr),
                            getResources().getString(R.string.send_autoemail_text, emailStr, client.getName()),
                            getResources().getString(R.string.autoemail_confirm_text, emailStr),
                            false);
                }

            } else {
                // The client has an email but no opt-in, so isOptInConfirmation is true: Send runs
                // submit(true, true), which saves the opt-in through onConfirmOptIn before
                // canceling.
                createAutoEmailConfirmationDialog(
                        getResources().getString(R.string.send_autoemail_title, emailStr),
                        getResources().getString(R.string.opt_in_text, emailStr, client.getName(), emailsString),
                        getResources().getString(R.string.autoemail_confirm_text, emailStr),
                        true);
            }
        } else {
            // No email on file: a fields dialog shows only the email box. Opt-in confirmation is
            // true in both branches, so a typed address also sets the opt-in in
            // sendAutoEmailField; the second branch only adds the opt-in sentence to the message.
            if (client.getEmailOptIn()) {
                createAutoEmailFieldsConfirmationDialog(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, emailStr, emailString),
                        true,
                        false,
                        getResources().getString(R.string.autoemail_confirm_text, emailStr),
                        true);
            } else {
                createAutoEmailFieldsConfirmationDialog(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, emailStr, emailString)
                                + " " + getResources().getString(R.string.also_opt_in_text, emailsString),
                        true,
                        false,
                        getResources().getString(R.string.autoemail_confirm_text, emailStr),
                        true);
            }
        }
    }

    /**
     * Same decision tree as emailAutoEmail, but built on the mobile phone and the phone field. The
     * opt-in read here is still getEmailOptIn.
     */
    private void textAutoEmail(Client client, int autoEmailType) {
        String textMessageStr = getContext().getString(R.string.text_message);
        String mobilePhoneStr = getContext().getString(R.string.mobile_phone);
        String textMessageString = getContext().getString(R.string.text_messages);
        // Without a mobile provider or SMS package, only an info dialog is shown. The cancel
        // still goes out on this path, without a text.
        if (!AutoEmailBusinessEngine.hasMobileProviderOrSmsPackage(client)) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.no_mobile_provider_text)
                    .setPositiveButton(R.string.ok_button_label, null)
                    .show();
            // AlertDialog.show does not block, so the cancel is handed to the listener while the
            // info dialog is still on screen.
            doCancellation(false);
            return;
        }

        // Client has a mobile phone: always-send submits at once, a client that has opted in
        // confirms without the opt-in save, and one that has not gets the opt-in confirmation.
        if (client.hasMobilePhone()) {
            if (client.getEmailOptIn()) {
                if (AutoEmailBusinessEngine.autoEmailShouldAlwaysSend(autoEmailType)) {
                    toastInfo = getResources().getString(R.string.autoemail_confirm_text, textMessageStr);
                    submit(true, false);
                } else {
                    createAutoEmailConfirmationDialog(
                            getResources().getString(R.string.send_autoemail_title, textMessageStr),
                            getResources().getString(R.string.send_autoemail_text, textMessageStr, client.getName()),
                            getResources().getString(R.string.autoemail_confirm_text, textMessageStr),
                            false);
                }
            } else {
                createAutoEmailConfirmationDialog(
                        getResources().getString(R.string.send_autoemail_title, textMessageStr),
                        getResources().getString(R.string.opt_in_text, textMessageStr, client.getName(), textMessageString),
                        getResources().getString(R.string.autoemail_confirm_text, textMessageStr),
                        true);
            }
        } else {
            // No mobile phone: the fields dialog shows only the phone box, and the second branch
            // adds the opt-in sentence to the message.
            if (client.getEmailOptIn()) {
                createAutoEmailFieldsConfirmationDialog(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, textMessageStr, mobilePhoneStr),
                        false,
                        true,
                        getResources().getString(R.string.autoemail_confirm_text, textMessageStr),
                        true);
            } else {
                createAutoEmailFieldsConfirmationDialog(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, textMessageStr, mobilePhoneStr)
                                + " " + getResources().getString(R.string.also_opt_in_text, textMessageString),
                        false,
                        true,
                        getResources().getString(R.string.autoemail_confirm_text, textMessageStr),
                        true);
            }
        }
    }

    /**
     * Splits on which contact details the client has: both, email only, phone only, or neither.
     * Each case builds its own dialog chain from the combined email and text strings.
     */
    private void bothAutoEmail(Client client, int autoEmailType) {
        String emailAndTextStr = getContext().getString(R.string.email_and_text_message);
        String emailAndPhoneStr = getContext().getString(R.string.email_and_mobile_phone);
        String emailsAndTextStr = getContext().getString(R.string.emails_and_text_messages);
        // Both details present: the same three-way choice as the single-channel methods, worded
        // for email and text together.
        if (client.hasEmail() && client.hasMobilePhone()) {
            if (client.getEmailOptIn()) {
                if (AutoEmailBusinessEngine.autoEmailShouldAlwaysSend(autoEmailType)) {
                    toastInfo = getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr);
                    submit(true, false);
                } else {
                    createAutoEmailConfirmationDialog(
                            getResources().getString(R.string.send_autoemail_title, emailAndTextStr),
                            getResources().getString(R.string.send_autoemail_text, emailAndTextStr, client.getName()),
                            getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                            false);
                }
            } else {
                createAutoEmailConfirmationDialog(
                        getResources().getString(R.string.send_autoemail_title, emailAndTextStr),
                        getResources().getString(R.string.opt_in_text, emailAndTextStr, client.getName(), emailsAndTextStr),
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        true);
            }
        } else if (client.hasEmail() && !client.hasMobilePhone()) {
            // Email only, and no mobile provider or SMS package: the phone cannot be used, so this
            // case is handled like an email-only client and returns before any phone prompt.
            if (!AutoEmailBusinessEngine.hasMobileProviderOrSmsPackage(client)) {
                if (client.getEmailOptIn()) {
                    if (AutoEmailBusinessEngine.autoEmailShouldAlwaysSend(autoEmailType)) {
                        toastInfo = getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular));
                        submit(true, false);
                    } else {
                        createAutoEmailConfirmationDialog(
                                getResources().getString(R.string.send_autoemail_title, context.getString(R.string.email_singular)),
                                getResources().getString(R.string.send_autoemail_text, context.getString(R.string.email_singular), client.getName()),
                                getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                                false);
                    }
                } else {
                    createAutoEmailConfirmationDialog(

                            getResources().getString(R.string.send_autoemail_title, context.getString(R.string.email_singular)),
                            getResources().getString(R.string.opt_in_text, context.getString(R.string.email_singular), client.getName(), context.getString(R.string.emails)),
                            getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                            true);
                }
                return;
            }
            // Opted in: the first dialog asks for a mobile phone. Don't send falls back to an
            // email-only send or confirmation, while Send saves the typed phone and reports email
            // and text.
            if (client.getEmailOptIn()) {
                createAutoEmailHasBothConfirmationFirstDialogWithFields(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, context.getString(R.string.text_message), context.getString(R.string.mobile_phone))
                                + " " + getResources().getString(R.string.also_opt_in_text, context.getString(R.string.text_messages)),
                        getResources().getString(R.string.send_autoemail_text, context.getString(R.string.email_singular), client.getName()),
                        false,
                        true,
                        autoEmailType,
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                        true);
            } else {
                // Not opted in: the first dialog asks for a phone and mentions opt-in for both
                // channels; Don't send falls back to the email opt-in confirmation.
                createAutoEmailHasOneOrTheOtherDialogWithFields2(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, context.getString(R.string.text_message), context.getString(R.string.mobile_phone))
                                + " " + getResources().getString(R.string.also_opt_in_text, emailsAndTextStr),
                        getResources().getString(R.string.opt_in_text, context.getString(R.string.email_singular), client.getName(), context.getString(R.string.emails)),
                        false,
                        true,
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        true);
            }
        } else if (client.hasMobilePhone() && !client.hasEmail()) {
            // Phone only: the first dialog shows just the email box. This case does not check for
            // a mobile provider or SMS package.
            if (client.getEmailOptIn()) {
                createAutoEmailHasBothConfirmationFirstDialogWithFields(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.send_autoemail_title, context.getString(R.string.text_message)),
                        getResources().getString(R.string.more_info_dialog_text, context.getString(R.string.email_singular), context.getString(R.string.email_singular))
                                + " " + getResources().getString(R.string.also_opt_in_text, emailsAndTextStr),
                        getResources().getString(R.string.send_autoemail_text, context.getString(R.string.text_message), client.getName()),
                        true,
                        false,
                        autoEmailType,
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.text_message)),
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.text_message)),
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.text_message)),
                        true);
            } else {
                // Not opted in: Don't send goes to a text opt-in confirmation; Send with nothing
                // typed shows the same confirmation, titled by positiveTitle.
                createAutoEmailHasOneOrTheOtherDialogWithFields(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.send_autoemail_title, context.getString(R.string.text_message)),
                        getResources().getString(R.string.send_autoemail_title, context.getString(R.string.text_message)),
                        getResources().getString(R.string.more_info_dialog_text, context.getString(R.string.email_singular), context.getString(R.string.email_singular))
                                + " " + getResources().getString(R.string.also_opt_in_text, emailsAndTextStr),
                        getResources().getString(R.string.opt_in_text, context.getString(R.string.text_message), client.getName(), context.getString(R.string.text_messages)),
                        getResources().getString(R.string.opt_in_text, context.getString(R.string.text_message), client.getName(), context.getString(R.string.text_messages)),
                        true,
                        false,
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.text_message)),
                        getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.text_message)),
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        true);
            }
        } else {
            // Neither detail and no way to text: only the email box is shown, so the flow falls
            // back to email.
            if (!AutoEmailBusinessEngine.hasMobileProviderOrSmsPackage(client)) {
                if (client.getEmailOptIn()) {
                    createAutoEmailFieldsConfirmationDialog(
                            getResources().getString(R.string.more_info_dialog_title),
                            getResources().getString(R.string.more_info_dialog_text, context.getString(R.string.email_singular), context.getString(R.string.email_singular)),
                            true,
                            false,
                            getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                            true);
                } else {
                    createAutoEmailFieldsConfirmationDialog(
                            getResources().getString(R.string.more_info_dialog_title),
                            getResources().getString(R.string.more_info_dialog_text, context.getString(R.string.email_singular), context.getString(R.string.email_singular))
                                    + " " + getResources().getString(R.string.also_opt_in_text, context.getString(R.string.emails)),
                            true,
                            false,
                            getResources().getString(R.string.autoemail_confirm_text, context.getString(R.string.email_singular)),
                            true);
                }
                return;
            }
            // Neither detail, but texting is possible: both boxes are shown, and opt-in
            // confirmation is true in both branches.
            if (client.getEmailOptIn()) {
                createAutoEmailFieldsConfirmationDialog(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, emailAndTextStr, emailAndPhoneStr),
                        true,
                        true,
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        true);
            } else {
                createAutoEmailFieldsConfirmationDialog(
                        getResources().getString(R.string.more_info_dialog_title),
                        getResources().getString(R.string.more_info_dialog_text, emailAndTextStr, emailAndPhoneStr)
                                + " " + getResources().getString(R.string.also_opt_in_text, emailsAndTextStr),
                        true,
                        true,
                        getResources().getString(R.string.autoemail_confirm_text, emailAndTextStr),
                        true);
            }
        }
    }

    private void undoLateCancelCalled() {
        // Goes through showEmailDialog(visit, false), so an undo never shows an email dialog.
        isUndoLateCancel = true;
        showEmailDialog(visit, false);
    }

    /**
     * Sets opt-in locally, then saves the client with this row as the callback; onData or
     * onErrorResponse below then finishes the cancel.
     */
    private void onConfirmOptIn() {
        visit.client.setEmailOptIn(true);
        clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(visit.client, this);
    }

    /**
     * isEarlyCancel picks early or late; late also passes lateCancelOrUnLateCancel, so the same
     * callback covers both a late cancel and an undo. Nothing happens without a listener.
     */
    public void doCancellation(boolean isSendEmail) {
        if (isEarlyCancel) {
            if (listener != null)
                listener.earlyCancel(visit, isSendEmail);
        } else {
            if (listener != null)
                listener.lateCancel(visit, isSendEmail, lateCancelOrUnLateCancel);
        }
    }

    /**
     * Send stores the given toast text and submits, with the opt-in save when isOptInConfirmation
     * is true; Don't send cancels with no email and no opt-in save.
     */
    public void createAutoEmailConfirmationDialog(String title, String message, String toastMessage, boolean isOptInConfirmation) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.send, (dialog, which) -> {
                    toastInfo = toastMessage;
                    submit(true, isOptInConfirmation);
                })
                .setNegativeButton(R.string.dont_send, (dialog, which) -> {
                    submit(false, false);
                }).show();
    }

    /**
     * Send passes both typed values to sendAutoEmailField; Don't send cancels with no email. The
     * dialog is stored in the shared field so the send methods can dismiss it.
     */
    public void createAutoEmailFieldsConfirmationDialog(
            String title, String message, boolean showEmailEditText, boolean showPhoneEditText, String toastMessage, boolean isOptInConfirmation) {
        autoEmailFieldsDialog = new ClassDetailsDialogs.AutoEmailFieldsDialog(
                context,
                title,
                message,
                showEmailEditText,
                showPhoneEditText,
                context.getString(R.string.dont_send),
                context.getString(R.string.send));
        autoEmailFieldsDialog.setNegativeButtonClickListener(() -> {
            submit(false, false);
        });
        autoEmailFieldsDialog.setPositiveButtonClickListener(() -> {
                sendAutoEmailField(autoEmailFieldsDialog.getEmailEditText(), autoEmailFieldsDialog.getPhoneEditText(),
                    toastMessage, isOptInConfirmation);
        });
        autoEmailFieldsDialog.show();
    }

    /**
     * The toast parameters are declared in the order second, fourth, third, first. Don't send uses
     * the second and fourth in the six-argument sendAutoEmail, and Send uses the third and first
     * in the four-argument one.
     */
    public void createAutoEmailHasBothConfirmationFirstDialogWithFields(
            String title, String secondTitle, String message, String secondMessage,
            boolean showEmailEditText, boolean showPhoneEditText, int autoEmailType,
            String secondToastMessage, String fourthToastMessage, String thirdToastMessage, String firstToastMessage, boolean isOptInConfirmation) {
        autoEmailFieldsDialog = new ClassDetailsDialogs.AutoEmailFieldsDialog(
                context,
                title,
                message,
                showEmailEditText,
                showPhoneEditText,
                context.getString(R.string.dont_send),
                context.getString(R.string.send));
        autoEmailFieldsDialog.setNegativeButtonClickListener(() -> {
            sendAutoEmail(secondTitle, secondMessage, autoEmailType, secondToastMessage, fourthToastMessage, isOptInConfirmation);
        });
        autoEmailFieldsDialog.setPositiveButtonClickListener(() -> {
            sendAutoEmail(autoEmailFieldsDialog.getEmailEditText(), autoEmailFieldsDialog.getPhoneEditText(),
                    thirdToastMessage, firstToastMessage);
        });
        autoEmailFieldsDialog.show();
    }

    /**
     * Don't send calls sendAutoEmail with type -1, no always-send toast, and opt-in confirmation;
     * Send passes the typed values and the fallback dialog text to the seven-argument
     * sendAutoEmail.
     */
    public void createAutoEmailHasOneOrTheOtherDialogWithFields(
            String title, String secondTitle, String positiveTitle, String message, String secondMessage,
            String fourthMessage, boolean showEmailEditText, boolean showPhoneEditText,
            String secondToastMessage, String toastMessage, String sendSuccessToastMessage, boolean isOptInConfirmation) {
        autoEmailFieldsDialog = new ClassDetailsDialogs.AutoEmailFieldsDialog(
                context,
                title,
                message,
                showEmailEditText,
                showPhoneEditText,
                context.getString(R.string.dont_send),
                context.getString(R.string.send));
        autoEmailFieldsDialog.setNegativeButtonClickListener(() -> {
            sendAutoEmail(secondTitle, secondMessage, -1, null, secondToastMessage, true);
        });
        autoEmailFieldsDialog.setPositiveButtonClickListener(() -> {
            sendAutoEmail(autoEmailFieldsDialog.getEmailEditText(), autoEmailFieldsDialog.getPhoneEditText(),
                    isOptInConfirmation, sendSuccessToastMessage, positiveTitle, fourthMessage, toastMessage);
        });
        autoEmailFieldsDialog.show();
    }

    /**
     * Differs from the variant above only on Send, which goes to sendAutoEmailField, so typed
     * values save with the opt-in flag and nothing typed cancels with no email.
     */
    public void createAutoEmailHasOneOrTheOtherDialogWithFields2(
            String title, String secondTitle, String message, String secondMessage,
            boolean showEmailEditText, boolean showPhoneEditText, String secondToastMessage,
            String sendSuccessToastMessage, boolean isOptInConfirmation) {
        autoEmailFieldsDialog = new ClassDetailsDialogs.AutoEmailFieldsDialog(
                context,
                title,
                message,
                showEmailEditText,
                showPhoneEditText,
                context.getString(R.string.dont_send),
                context.getString(R.string.send));
        autoEmailFieldsDialog.setNegativeButtonClickListener(() -> {
            sendAutoEmail(secondTitle, secondMessage, -1, null, secondToastMessage, true);
        });
        autoEmailFieldsDialog.setPositiveButtonClickListener(() -> {
            sendAutoEmailField(autoEmailFieldsDialog.getEmailEditText(), autoEmailFieldsDialog.getPhoneEditText(),
                    sendSuccessToastMessage, isOptInConfirmation);
        });
        autoEmailFieldsDialog.show();
    }

    /**
     * Shared by all four dialog builders: each builder replaces it, and every send method
     * dismisses whatever it currently holds, so those methods need a builder to have run first.
     */
    private ClassDetailsDialogs.AutoEmailFieldsDialog autoEmailFieldsDialog;

    /**
     * Whatever autoEmailShouldAlwaysSend returns for this type picks the branch. With -1 and a
     * true result, toastInfo would be set to null. The fields dialog is dismissed in both cases.
     */
    public void sendAutoEmail(String _title, String _message, int autoEmailTypeInt, String toastMessage,
                              String confirmToastMessage, boolean isOptInConfirmation) {
        if (AutoEmailBusinessEngine.autoEmailShouldAlwaysSend(autoEmailTypeInt)) {
            toastInfo = toastMessage;
            submit(true, false);
        } else {
            createAutoEmailConfirmationDialog(_title,
                    _message,
                    confirmToastMessage,
                    isOptInConfirmation);
        }
        autoEmailFieldsDialog.dismiss();
    }

    /**
     * Sets whatever the user typed on the client, and the opt-in too when asked. The success path
     * then calls submit without the opt-in flag, because passing it would run onConfirmOptIn and
     * save the client a second time.
     */
    public void sendAutoEmailField(String email, String phone, String toastMessage, boolean isOptInConfirmation) {
        boolean sendClientInfo = false;
        if (!Strings.isNullOrEmpty(email)) {
            visit.client.setEmail(email);
            if (isOptInConfirmation) {
                visit.client.setEmailOptIn(true);
            }
            sendClientInfo = true;
        }
        if (!Strings.isNullOrEmpty(phone)) {
            visit.client.setMobilePhone(phone);
            if (isOptInConfirmation) {
                visit.client.setEmailOptIn(true);
            }
            sendClientInfo = true;
        }
        // Dismiss below runs right after the save is started, not when it finishes; the result
        // then arrives in this anonymous listener.
        if (sendClientInfo) {
            clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(visit.client, new ClientRepository.ClientCompletionListener<Boolean>() {
                @Override
                public void onData(Boolean result, Client client) {
                    onUpdated(result, client);
                }

                public void onUpdated(Boolean updated, Client client) {
                    toastInfo = toastMessage;
                    submit(true, false);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed save cancels with no email.
                    toastInfo = getResources().getString(R.string.autoemail_update_failed_text);
                    submit(false, false);
                }
            });
        } else {
            // Nothing typed: cancel with no email.
            submit(false, false);
        }
        autoEmailFieldsDialog.dismiss();
    }

    /**
     * A typed phone or email triggers a save. With neither typed, the cancel goes out with email
     * at once, using confirmToastMessage.
     */
    public void sendAutoEmail(String email, String phone, String toastMessage, String confirmToastMessage) {
        boolean sendClientInfo = false;
        if (!Strings.isNullOrEmpty(phone)) {
            visit.client.setMobilePhone(phone);
            sendClientInfo = true;
        }
        if (!Strings.isNullOrEmpty(email)) {
            visit.client.setEmail(email);
        } else if (!sendClientInfo) {
            toastInfo = confirmToastMessage;
            submit(true, false);
            autoEmailFieldsDialog.dismiss();
            return;
        }
        // On both success and failure the cancel is submitted with email; only the toast text
        // differs.
        clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(visit.client, new ClientRepository.ClientCompletionListener<Boolean>() {
            @Override
            public void onData(Boolean result, Client client) {
                onUpdated(result, client);
            }

            public void onUpdated(Boolean updated, Client client) {
                toastInfo = toastMessage;
                submit(true, false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                toastInfo = getResources().getString(R.string.autoemail_update_failed_text);
                submit(true, false);
            }
        });
        autoEmailFieldsDialog.dismiss();
    }

    /**
     * Like the four-argument overload, but a typed email also sets the opt-in when asked. With
     * nothing typed, a confirmation dialog with opt-in confirmation is shown instead of a direct
     * submit.
     */
    public void sendAutoEmail(String email, String phone, boolean isOptInConfirmation, String toastMessage,
                              String title, String message, String confirmToastMessage) {
        boolean sendClientInfo = false;
        if (!Strings.isNullOrEmpty(phone)) {
            visit.client.setMobilePhone(phone);
            sendClientInfo = true;
        }
        if (!Strings.isNullOrEmpty(email)) {
            visit.client.setEmail(email);
            if (isOptInConfirmation) {
                visit.client.setEmailOptIn(true);
            }
        } else if (!sendClientInfo) {
            createAutoEmailConfirmationDialog(title, message, confirmToastMessage, true);
            autoEmailFieldsDialog.dismiss();
            return;
        }
        // Here a failed save cancels with no email, unlike the four-argument overload.
        clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(visit.client, new ClientRepository.ClientCompletionListener<Boolean>() {
            @Override
            public void onData(Boolean result, Client client) {
                onUpdated(result, client);
            }

            public void onUpdated(Boolean updated, Client client) {
                toastInfo = toastMessage;
                submit(true, false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                toastInfo = getResources().getString(R.string.autoemail_update_failed_text);
                submit(false, false);
            }
        });
        autoEmailFieldsDialog.dismiss();
    }

    /**
     * The opt-in path ignores isSendEmail: onConfirmOptIn saves first, and its callback cancels
     * with email on success and without email on error.
     */
    public void submit(boolean isSendEmail, boolean isSendEmailOptIn) {
        if (isSendEmailOptIn) {
            onConfirmOptIn();
        } else {
            doCancellation(isSendEmail);
        }
    }

    @Override
    public void onData(Boolean result, Client client) {
        // A false result is logged, but the cancel still goes out with email.
        if (!result) {
            BreadcrumbLog breadcrumbLog = new BreadcrumbLog("The email address could not be updated", "VisitListItems");
            Lumber.e(breadcrumbLog);
        }
        doCancellation(true);
    }

    /**
     * On error the cancellation still follows, without an email.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Stores the update-failed text before the cancel is handed on.
        toastInfo = getResources().getString(R.string.autoemail_update_failed_text);
        doCancellation(false);
    }

    /**
     * Callbacks for the host of the row; all calls are skipped when no listener was passed to
     * setVisit.
     */
    public interface VisitListItemListener {
        void signedIn(Visit visit);

        /**
         * The third argument is true for a late cancel and false for an undo of a late cancel.
         */
        void lateCancel(Visit visit, boolean sendEmail, boolean lateCancelOrUnLateCancel);

        void earlyCancel(Visit visit, boolean sendEmail);

        void launchCallIntent(Client client);

        void launchEmailIntent(Client client);

        void launchRetailIntent(Visit visit, Client client);

        void launchClientProfileIntent(Client client);

        void launchClientSignLiabilityWaiver(Client client);

        void launchEditSpot(EditSpotUiModel editSpotUiModel);
    }
}
