package com.galrelor.express.feature.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewCardAccountItemBinding;
import com.galrelor.express.ui.activities.SelectBusinessActivity;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * More -> Manage accounts lists the signed-in account; signing out of it (the one in use, the only
 * one) asks first, clears its token and goes back to sign-in. Adding an account signs a second
 * person in (business search, sign-in) onto their schedule; both are then listed and either can be
 * switched to.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void signsOutOfTheListedAccount() throws Exception {
        AccountManagerActivity accounts = AppStart.openFromMore(R.id.manage_accounts_button, AccountManagerActivity.class);

        // One account card and the add-account footer.
        RecyclerView list = accountList(accounts, 2);
        String sessionId = SessionDB.getLastUsedValidSession().id;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_overflow).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int signOut = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.sign_out) {
                signOut = i;
            }
        }
        menu.performItemClick(null, signOut, 0);

        AlertDialog confirm = AppStart.waitFor(() -> {
            ConfirmSignOutAccountDialog d = (ConfirmSignOutAccountDialog) accounts
                    .getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ConfirmSignOutAccountDialog).findFirst().orElse(null);
            return d == null ? null : (AlertDialog) d.getDialog();
        });
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(AppStart.nextStartedActivityOf(LoginActivity.class, 10_000));
        assertNull(SessionDB.getLastUsedValidSession());
        assertEquals(sessionId, SessionDB.getAllSessions().get(0).id);
    }

    @Test
    public void addsASecondAccountAndSwitchesBetweenThem() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        String owner = SDKMBOConfigProvider.getInstance().getStaff().getId();
        // The schedule finishes loading first (requests still out when adding blanks the session
        // fail on reading its location).
        long loaded = System.currentTimeMillis() + 3_000;
        AppStart.waitFor(() -> System.currentTimeMillis() > loaded ? true : null);
        ActivityController<? extends Activity> accounts = AppStart.openFromMore(calendar, R.id.manage_accounts_button, AccountManagerActivity.class);
        RecyclerView list = accountList(accounts.get(), 2);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_account).performClick();

        // The business search, then the sign-in for the new account: Leo signs in on the web page.
        AppStart.pickBusiness(accounts, AppStart.nextStartedActivityOf(SelectBusinessActivity.class, 5_000));
        Intent addSignIn = AppStart.nextStartedActivityOf(LoginActivity.class, 10_000);
        Activity leosCalendar = AppStart.launch(AppStart.signInOn(AppStart.controller(addSignIn), "leo"));
        assertEquals("100000002", SDKMBOConfigProvider.getInstance().getStaff().getId());

        // Both accounts are listed; picking the owner's switches back to it.
        ActivityController<? extends Activity> switcher = AppStart.openFromMore(leosCalendar, R.id.manage_accounts_button, AccountManagerActivity.class);
        RecyclerView both = accountList(switcher.get(), 3);
        int ownerRow = -1;
        for (int i = 0; i < 2; i++) {
            if (((AccountAdapter) both.getAdapter()).getAccountList().get(i).getSession().staffID.equals(owner)) {
                ownerRow = i;
            }
        }
        ViewCardAccountItemBinding row = DataBindingUtil.getBinding(both.findViewHolderForAdapterPosition(ownerRow).itemView);
        row.viewAccountItem.accountItem.performClick();
        AppStart.waitFor(() -> {
            // The owner works at two locations: the switch may ask which (its default is taken).
            DialogFragment picker = (DialogFragment) ((FragmentActivity) switcher.get()).getSupportFragmentManager()
                    .findFragmentByTag("location_picker_dialog_tag");
            if (picker != null && picker.getDialog() != null && picker.getDialog().isShowing()) {
                picker.getDialog().findViewById(R.id.submit).performClick();
            }
            return switcher.get().isFinishing() ? true : null;
        });
        assertEquals(AccountManagerActivity.ACCOUNT_SWITCH_RESULT_CODE, shadowOf(switcher.get()).getResultCode());
        assertEquals(owner, SDKMBOConfigProvider.getInstance().getStaff().getId());
        assertEquals(2, SessionDB.getAllSessions().size());
    }

    /** The account list once it shows rows (accounts and the add-account footer), laid out. */
    private static RecyclerView accountList(Activity accounts, int rows) throws Exception {
        RecyclerView list = AppStart.waitFor(() -> {
            RecyclerView l = accounts.findViewById(R.id.account_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == rows ? l : null;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
