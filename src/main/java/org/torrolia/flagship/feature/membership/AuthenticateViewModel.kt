/*
 * Runs sign-in and password reset on viewModelScope and publishes their progress through a single
 * LiveData of AuthenticateState. Each emission replaces the whole state, so a sign-in update
 * carries no reset state and the other way round. A call made while its own job is still active is
 * dropped.
 */
package org.torrolia.flagship.feature.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.SessionManager

class AuthenticateViewModel(private val sessionManager: SessionManager, private val analytics: Analytics): ViewModel() {

    private val mutableAuthenticateState = MutableLiveData<AuthenticateState>()
    val state : LiveData<AuthenticateState> = mutableAuthenticateState

    private var signInJob: Job? = null
    private var resetPasswordJob: Job? = null

    /**
     * Sets value directly, so it must run on the main thread, which viewModelScope.launch gives by
     * default.
     */
    private fun emit(state: AuthenticateState) {
        mutableAuthenticateState.value = state
    }

    fun onSignIn(email: String, password: String) {
        if (signInJob?.isActive == true){
            return
        }

        signInJob = viewModelScope.launch {
            emit(AuthenticateState(signInState = SignInState.SIGNING_IN))
            val result = sessionManager.signIn(email, password)
            // Any result other than Result.Error, of whatever kind, counts as success.
            emit(AuthenticateState(signInState = if (result is Result.Error) SignInState.FAILURE
            else SignInState.SUCCESS))
        }
    }

    fun onResetPassword(email: String) {
        if (resetPasswordJob?.isActive == true){
            return
        }
        resetPasswordJob = viewModelScope.launch {
            analytics.onSubmitForgotPassword()

            emit(AuthenticateState(onResetState = ResetPasswordState.RESETTING))
            val newState = sessionManager.resetPassword(email)

            // These two emissions happen back to back, so an observer that attaches later sees
            // only the empty state.
            emit(AuthenticateState(onResetState = newState))

            // clear the state after the first emission
            emit(AuthenticateState())
        }
    }
}
