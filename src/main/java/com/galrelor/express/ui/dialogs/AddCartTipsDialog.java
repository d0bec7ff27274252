/*
 * Collects tips for cart items in a full-screen dialog. A newInstance overload parks its input in
 * static fields, and onCreateDialogView hands that input to an ALaCarteTipViewModel. The view
 * model then drives the screen by sending messages, which handleMessage turns into title, staff
 * and service-list updates, a staff picker, error notices or dismissal. Button clicks flow the
 * other way, as calls such as nextTippableItem, requestTippableStaff and deleteItem. The fragment
 * registers with the view model when its view is built and unregisters when the view is destroyed.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import org.apache.commons.lang3.time.FastDateFormat;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.datamodel.ServiceTipTarget;
import com.galrelor.express.arch.datamodel.TippableCartItem;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.databinding.ViewALaCarteTipBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddCartTipsDialog extends FullscreenDialog implements EventQueue.Callback {
    /**
     * These fields are static, so every instance shares them; the most recent newInstance call
     * decides what the next created view is populated with.
     */
    private static List<TippableCartItem> cachedTippableCartItems;
    private static CartItem cachedCartItem;
    private ALaCarteTipViewModel viewModel;
    private ViewALaCarteTipBinding binding;

    /**
     * Each overload sets at most one cached source and nulls the other, so populate receives
     * either the item list, the single cart item, or (with this overload) neither.
     */
    public static AddCartTipsDialog newInstance() {
        cachedTippableCartItems = null;
        cachedCartItem = null;
        return new AddCartTipsDialog();
    }

    public static AddCartTipsDialog newInstance(@Nullable List<TippableCartItem> tippableCartItems) {
        cachedTippableCartItems = tippableCartItems;
        cachedCartItem = null;
        return new AddCartTipsDialog();
    }

    public static AddCartTipsDialog newInstance(@Nullable CartItem cartItem) {
        cachedTippableCartItems = null;
        cachedCartItem = cartItem;
        return new AddCartTipsDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onComplete() {
        dismiss();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The keyboard starts hidden when the dialog window opens.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode shifts the window so that a focused tip field stays visible above the keyboard.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        List<TippableCartItem> tippableCartItems = cachedTippableCartItems;
        CartItem cartItem = cachedCartItem;

        binding = ViewALaCarteTipBinding.inflate(inflater, container, false);

        // The view model is scoped to this fragment and registered with it before it is filled
        // with the cached cart data.
        viewModel = new ViewModelProvider(this).get(ALaCarteTipViewModel.class);
        viewModel.register(this);
        viewModel.populate(cartItem, tippableCartItems);

        // getCtaTextId reads the view model, so this call must come after the view model is
        // created.
        binding.nextDoneButton.setButtonText(getString(getCtaTextId()));
        binding.nextDoneButton.setOnClickListener(v -> viewModel.nextTippableItem());

        // Each preset clears focus from the layout, then copies its displayed amount and percent
        // into the editable fields; the user still confirms with the next/done button.
        binding.smallTip.setOnClickListener(v -> {
            BehaviorLogger.logInteraction("Retail", "Tip Service: Small Tip Clicked");
            binding.getRoot().clearFocus();
            binding.editableAmountTip.setText(binding.smallAmountTip.getText());
            binding.editablePercentTip.setText(binding.smallPercentTip.getText());
        });
        binding.mediumTip.setOnClickListener(v -> {
            BehaviorLogger.logInteraction("Retail", "Tip Service: Medium Tip Clicked");
            binding.getRoot().clearFocus();
            binding.editableAmountTip.setText(binding.mediumAmountTip.getText());
            binding.editablePercentTip.setText(binding.mediumPercentTip.getText());
        });
        binding.largeTip.setOnClickListener(v -> {
            BehaviorLogger.logInteraction("Retail", "Tip Service: Large Tip Clicked");
            binding.getRoot().clearFocus();
            binding.editableAmountTip.setText(binding.largeAmountTip.getText());
            binding.editablePercentTip.setText(binding.largePercentTip.getText());
        });
        // No tip writes "0" to both fields and moves to the next item at once, without waiting for
        // the button.
        binding.noTip.setOnClickListener(v -> {
            BehaviorLogger.logInteraction("Retail", "Tip Service: No Tip Clicked");
            binding.getRoot().clearFocus();
            binding.editableAmountTip.setText("0");
            binding.editablePercentTip.setText("0");
            viewModel.nextTippableItem();
        });

        // All four recipient views share one listener. The staff list comes back as a
        // TIP_STAFF_RECEIVED message, which opens the staff search.
        View.OnClickListener onClickListener = v -> viewModel.requestTippableStaff();
        binding.recipientBg.setOnClickListener(onClickListener);
        binding.staffPhoto.setOnClickListener(onClickListener);
        binding.editableRecipientSelector.setOnClickListener(onClickListener);
        binding.recipientSelector.setOnClickListener(onClickListener);

        binding.removeButton.setOnClickListener(v -> viewModel.deleteItem());
        // The amount and percent fields are linked through ExpressViewUtils, which is given a
        // supplier of the view model's total, only when service information is shown. Otherwise
        // the recipient selector gets a down-arrow at its end.
        if (viewModel.getShowServiceInformation().get()) {
            ExpressViewUtils.bindEditTexts(binding.editableAmountTip, binding.editablePercentTip, () -> viewModel.getTotal());
        } else
            binding.editableRecipientSelector.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.disclosure_open_arrow_down, 0);
        binding.setVm(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the view model before the view is torn down, balancing the register
        // call in onCreateDialogView.
        viewModel.unregister();
        super.onDestroyView();
    }

    public void onLastItem() {
        binding.nextDoneButton.setButtonText(getString(R.string.done));
    }

    @SuppressWarnings("unchecked")
    public void onNextItem(int position, int size, Staff staff, List<ServiceTipTarget> serviceTipTargetList) {
        if (size > 1) {
            getToolbar().setTitle(getString(R.string.tip_index, position + 1, size));
        } else {
            getToolbar().setTitle(R.string.tip_cart_text);
        }

        UserPhotoController.setStaff(binding.staffPhoto, staff);
        binding.getRoot().clearFocus();
        binding.listOfServices.setAdapter(new RecyclerView.Adapter() {
            @Override
            public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ServiceViewHolder(createRowView(parent));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindServiceRow((ServiceViewHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                return serviceTipTargetList.size();
            }

            private View createRowView(ViewGroup parent) {
                return LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_staff_services_row, parent, false);
            }

            private void bindServiceRow(ServiceViewHolder viewHolder, int position) {
                ServiceTipTarget serviceTipTarget = serviceTipTargetList.get(position);
                viewHolder.serviceTitle.setText(serviceTipTarget.serviceName);
                // FastDateFormat.getInstance() formats the service time with its default pattern
                // and locale.
                viewHolder.serviceTime.setText(FastDateFormat.getInstance().format(serviceTipTarget.serviceDateTime));
            }
        });
        binding.executePendingBindings();
    }

    public void onSetStaff(Staff staff) {
        UserPhotoController.setStaff(binding.staffPhoto, staff);
        getToolbar().setTitle(getString(R.string.tips));
    }

    public void onTipError() {
        SnackbarUtils.showSnackbar(getView(), getString(R.string.error_adding_to_cart));
    }

    public void onTipRemoved() {
        dismiss();
    }

    public void onTipRemovedError() {
        SnackbarUtils.showSnackbar(getView(), getString(R.string.server_error_dialog_message));
    }

    @Override
    public void handleMessage(@NotNull Message message) {
        switch (message.what) {
            case ALaCarteTipViewModel.ON_NEXT_ITEM:
                onNextItem(
                        (int) message.objects[0],
                        (int) message.objects[1],
                        (Staff) message.objects[2],
                        (List<ServiceTipTarget>) message.objects[3]
                );
                break;
            case ALaCarteTipViewModel.SET_STAFF:
                onSetStaff((Staff) message.objects[0]);
                break;
            case ALaCarteTipViewModel.TIP_STAFF_NOT_SELECTED_ERROR:
                Toast.makeText(getContext(), R.string.please_choose_a_staff_member, Toast.LENGTH_SHORT).show();
                break;
            case ALaCarteTipViewModel.ON_REMOVE_TIP_ERROR:
                onTipRemovedError();
                break;
            case ALaCarteTipViewModel.ON_REMOVE_TIP:
                onTipRemoved();
                break;
            case ALaCarteTipViewModel.TIP_STAFF_RECEIVED:
                showSearchStaffDialog((List<ExpressStaffUser>) message.objects[0]);
                break;
            case ALaCarteTipViewModel.ON_COMPLETE:
                onComplete();
                break;
            case ALaCarteTipViewModel.TIP_STAFF_ERROR:
                Toast.makeText(getContext(), R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show();
                break;
            case ALaCarteTipViewModel.ON_TIP_ERROR:
                onTipError();
                break;
            case ALaCarteTipViewModel.ON_LAST_ITEM:
                onLastItem();
                break;
            default:
                break;
        }
    }

    /**
     * Editing takes precedence, so an item being edited shows Done even when service information
     * is shown. Next appears only when not editing and service information is shown; otherwise the
     * label is Add to cart.
     */
    private int getCtaTextId() {
        if(viewModel.getEditing().get()) {
            return R.string.done;
        } else if (viewModel.getShowServiceInformation().get()){
            return R.string.next;
        } else {
            return R.string.add_to_cart;
        }
    }

    private void showSearchStaffDialog(List<ExpressStaffUser> tippableStaff) {
        // The picker reports its selection straight to the view model, which is set as its
        // listener. It is added through the child fragment manager so that it belongs to this
        // dialog.
        SearchStaffDialog searchStaffDialog =
                SearchStaffDialog.newInstance(getString(R.string.select_recipient_title), getString(R.string.tip_recipient_hint), tippableStaff);
        searchStaffDialog.setStaffSelectedListener(viewModel);
        getChildFragmentManager()
                .beginTransaction()
                .add(searchStaffDialog, SearchStaffDialog.class.getName()).commit();
    }

    /**
     * Holds the title and time views of one service row; they are looked up once, when the row is
     * created.
     */
    private final static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView serviceTitle;
        public final TextView serviceTime;

        ServiceViewHolder(View itemView) {
            super(itemView);

            serviceTitle = (TextView) itemView.findViewById(R.id.service_title);
            serviceTime = (TextView) itemView.findViewById(R.id.service_time);
        }
    }
}
