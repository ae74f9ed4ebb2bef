/*
 * Signs in with email and password, stores the returned session, then loads the profile before
 * reporting success.
 */
package org.torrolia.flagship.data

import org.torrolia.flagship.api.UserApi
import org.torrolia.flagship.api.model.SessionInfo

class SignIn(private val email: String, private val password: String, private val repository: Repository) {
  suspend operator fun invoke(): Result<SessionInfo> {
    val result = runCatching {
      val session = UserApi.signIn(email, password, repository.apis.getUser())
      // The profile call below is authorized with the new tokens.
      repository.prefs.storeSession(session)
      repository.getProfile(false)
      session
    }
    // An exception from sign-in, storing or the profile load yields a failure. If only the profile
    // load failed, the stored session is not undone here.
    return result.getOrNull()?.let { Result.Success(it) } ?: Result.failure(
      "Unable to sign in.",
      result.exceptionOrNull() ?: Throwable("Unknown")
    )
  }
}
