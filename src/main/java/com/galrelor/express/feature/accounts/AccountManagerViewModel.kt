/*
 * Runs the sign-out-of-all sequence for the account manager screen. On the IO dispatcher it
 * unregisters push notifications while loading is true, then switches to the main thread and hands
 * the activity and listener to LoginEngine.logoutAll. loading starts true and stays so until the
 * screen reports its accounts are loaded.
 */
package com.galrelor.express.feature.accounts

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.feature.push.notification.UnregisterPushNotification
import com.galrelor.express.ui.misc.LoginEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountManagerViewModel : ViewModel() {

    private val unregisterPushNotification = UnregisterPushNotification()
    val loading = ObservableBoolean(true)
    fun logoutAll(appCompatActivity: AppCompatActivity, loginFlowListener: LoginEngine.LoginFlowListener) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.set(true)
            unregisterPushNotification.invoke()
            loading.set(false)
            // logoutAll receives the activity, so it is called on the main thread and only after
            // unregistering has returned.
            withContext(Dispatchers.Main) {
                LoginEngine.getInstance().logoutAll(
                    appCompatActivity,
                    loginFlowListener
                )
            }
        }
    }
}
