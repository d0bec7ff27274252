package com.galrelor.express.feature.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galrelor.express.AppStart;
import com.galrelor.express.feature.accounts.AccountManagerActivity;

import backend.BackendServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launcher shortcuts: when the app goes to the background its shortcuts follow the staff's
 * permissions (the owner may sell and see sales) and always offer the accounts; the accounts
 * shortcut opens account management.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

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
    public void backgroundUpdatesTheShortcutsAndTheAccountsOneOpensAccounts() throws Exception {
        AppStart.launch(AppStart.signIn());
        // The app goes to the background (the system's part: the process lifecycle stops).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShortcutManager shortcuts = (ShortcutManager) RuntimeEnvironment.getApplication().getSystemService(Context.SHORTCUT_SERVICE);
        // (The HTTP inspector library adds one of its own.)
        List<ShortcutInfo> offered = AppStart.waitFor(() -> shortcuts.getDynamicShortcuts().stream()
                .filter(s -> s.getId().matches("(ACCOUNTS|RETAIL|SALES)_0")).collect(Collectors.toList()).size() == 3
                ? shortcuts.getDynamicShortcuts() : null);
        List<String> ids = offered.stream().map(ShortcutInfo::getId).filter(id -> id.endsWith("_0")).sorted().collect(Collectors.toList());
        assertEquals(List.of("ACCOUNTS_0", "RETAIL_0", "SALES_0"), ids);

        ShortcutInfo accounts = offered.stream().filter(s -> s.getId().equals("ACCOUNTS_0")).findFirst().get();
        Activity opened = AppStart.launch(accounts.getIntent());
        assertTrue(opened instanceof AccountManagerActivity);
    }
}
