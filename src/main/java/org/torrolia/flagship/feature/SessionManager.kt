/*
 * Holds the user's session state in a shared MutableLiveData and exposes it read-only. Sign-in
 * goes through the repository and, on success only, saves the session to prefs and posts its
 * state. Sign-out, whether called directly or through a SignOutUserEvent, wipes repository and
 * prefs data, cancels scheduled work, drops the Firebase instance ID and posts ANONYMOUS.
 */
package org.torrolia.flagship.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.torrolia.flagship.api.SignOutUserEvent
import org.torrolia.flagship.api.model.SessionInfo
import org.torrolia.flagship.data.Prefs
import org.torrolia.flagship.data.Repository
import org.torrolia.flagship.data.Result
import org.torrolia.flagship.feature.membership.ResetPasswordState

class SessionManager(
    private val repo: Repository,
    private val state: MutableLiveData<SessionState>,
    private val fbInstanceId: FirebaseInstanceId,
    private val workManager: WorkManager,
    private val prefs: Prefs
) {

    val sessionState: LiveData<SessionState> = state

    /**
     * POSTING runs this handler on the thread that posted the event; signOutUser changes state
     * only through postValue, so it can run off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onUserSignedOut(event: SignOutUserEvent) {
        signOutUser()
    }

    suspend fun resetPassword(email: String): ResetPasswordState = repo.resetPassword(email)

    suspend fun signIn(email: String, password: String): Result<SessionInfo> {
        val result = repo.signIn(email, password)
        if (result is Result.Success) {
            prefs.storeSession(result.value)
            state.postValue(result.value.sessionState)
        }
        return result
    }

    fun setDoneOnboarding() {
        prefs.setOnboardingDone(true)
    }

    fun isMember() = state.value == SessionState.MEMBER
    fun isExpiredMember() = state.value == SessionState.MEMBER_EXPIRED
    fun isOnlyRegistered() = state.value == SessionState.REGISTERED
    /**
     * Also true when no state has been set yet, and for expired members.
     */
    fun isNotMember() = state.value != SessionState.MEMBER
    fun isUserAnonymous() = state.value == SessionState.ANONYMOUS

    /**
     * Throws if no state has been set. postValue updates the value later on the main thread, so a
     * state that was just posted may not be visible yet.
     */
    fun requireSessionState(): SessionState = state.value!!

    fun signOutUser() {
        repo.clear()
        prefs.clearUserInfo()
        prefs.setOnboardingDone(false)
        workManager.cancelAllWork()
        GlobalScope.launch(Dispatchers.IO) {
            fbInstanceId.deleteInstanceId()
        }
        state.postValue(SessionState.ANONYMOUS)
    }
}
