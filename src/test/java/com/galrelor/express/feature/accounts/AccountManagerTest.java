package com.galrelor.express.feature.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * More -> Manage accounts lists the signed-in account; signing out of it (the one in use, the only
 * one) asks first, clears its token and goes back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signsOutOfTheListedAccount() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        calendar.findViewById(R.id.navigation_more).performClick();
        AppStart.waitFor(() -> calendar.<View>findViewById(R.id.manage_accounts_button)).performClick();
        Activity accounts = AppStart.launch(AppStart.nextStartedActivityOf(AccountManagerActivity.class, 5_000));

        // One account card and the add-account footer.
        RecyclerView list = AppStart.waitFor(() -> {
            RecyclerView l = accounts.findViewById(R.id.account_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 2 ? l : null;
        });
        String sessionId = SessionDB.getLastUsedValidSession().id;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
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
            ConfirmSignOutAccountDialog d = (ConfirmSignOutAccountDialog) ((FragmentActivity) accounts)
                    .getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ConfirmSignOutAccountDialog).findFirst().orElse(null);
            return d == null ? null : (AlertDialog) d.getDialog();
        });
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(AppStart.nextStartedActivityOf(LoginActivity.class, 10_000));
        assertNull(SessionDB.getLastUsedValidSession());
        assertEquals(sessionId, SessionDB.getAllSessions().get(0).id);
    }
}
