/*
 * Bridges login callbacks and a browser authorization flow to observable state for the UI.
 * LoginEngine listener callbacks post LoginState values from any thread, and successStatePosted
 * stops LoginSuccess from being posted twice until a new start or a failure resets it. login()
 * runs the web authorization flow in viewModelScope and copies each emitted AuthState into
 * authState on the main thread. Calling login() again replaces any flow that is still running.
 */
package com.galrelor.express.feature.accounts

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.feature.login.domain.AuthState
import com.galrelor.express.feature.login.domain.usecase.GetSelectedSite
import com.galrelor.express.feature.login.domain.usecase.StartWebAuthorization
import com.galrelor.express.ui.misc.LoginEngine
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import com.galrelor.lumber.console.Debug as DebugLog
import net.openid.appauth.AuthorizationService
import telemetry.GuestToLogin

class LoginFlowViewModel(
    private val startWebAuthorization: StartWebAuthorization = StartWebAuthorization(),
    private val getSelectedSite: GetSelectedSite = GetSelectedSite(),
) : ViewModel(), LoginEngine.LoginFlowListener {

    /**
     * When true, authCompleted skips posting LoginSuccess and leaves that to loginSuccess.
     */
    var isNewLogin: Boolean = false

    val loginState: LiveData<LoginState> = MutableLiveData()
    /**
     * Casts the public LiveData back to its mutable type so only this class can write to it.
     */
    private val _loginState get() = loginState as MutableLiveData<LoginState>
    private var successStatePosted = false

    override fun authCompleted() {
        LoginEngine.getInstance().startSiteDataPull()
        // For an existing login, success is posted here only when no further login data is needed;
        // otherwise nothing is posted by this callback.
        if (!successStatePosted && !isNewLogin) {
            if (!SDKMBOConfigProvider.getInstance().needsLoginData()) {
                _loginState.postValue(LoginSuccess)
                successStatePosted = true
            }
        }
        LoginLogger.logLogin(GuestToLogin.success())
    }

    override fun authStarted() {
        _loginState.postValue(LoginStarted)
        // Reset so that the first success in this attempt gets posted.
        successStatePosted = false
        LoginLogger.logLogin(GuestToLogin.started())
    }

    override fun genericNetworkFailure(sessionMaintained: Boolean) {
        _loginState.postValue(GenericNetworkFailure(sessionMaintained))
    }

    override fun loginFailed(message: String?) {
        _loginState.postValue(LoginFail(message))
        // Reset so that a retry can post success again.
        successStatePosted = false
        LoginLogger.logLogin(GuestToLogin.failure(), message)
    }

    override fun loginSuccess() {
        if (!successStatePosted) {
            _loginState.postValue(LoginSuccess)
            successStatePosted = true
            LoginLogger.logNewLogin(GuestToLogin.success())
        }
    }

    private val _authState = MutableLiveData<AuthState>()
    val authState get(): LiveData<AuthState> = _authState

    private var currentWebAuthorization: Job? = null

    fun getSelectedSite(): Site? {
        return getSelectedSite.invoke()
    }

    fun login(context: Context, activityResultRegistry: ActivityResultRegistry) {
        // Cancel the earlier run so it stops feeding authState.
        currentWebAuthorization?.cancel()

        val oAuthService = AuthorizationService(context)
        currentWebAuthorization = startWebAuthorization(oAuthService, activityResultRegistry)
            .onEach {
                Lumber.log(DebugLog("AuthState: $it"))

                // Setting value must happen on the main thread, so each step switches there, and
                // immediate avoids a redispatch when it is already on main.
                withContext(Dispatchers.Main.immediate) {
                    _authState.value = it
                }
            }
            .onCompletion {
                withContext(Dispatchers.Main.immediate) {
                    _authState.value = AuthState.Idle
                }
            }
            .catch {
                withContext(Dispatchers.Main.immediate) {
                    _authState.value = AuthState.Error(it)
                }
            }
            .launchIn(viewModelScope)
        LoginLogger.logNewLogin(GuestToLogin.started())
    }
}
