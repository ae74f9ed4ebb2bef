package org.torrolia.flagship.data

import org.torrolia.flagship.api.model.SignOutBody

import retrofit2.Response

class SignOutRequest(private val repository: Repository) {
  /**
   * Sends the stored refresh token and device id; exceptions propagate to the caller.
   */
  suspend operator fun invoke(): Response<Void> = repository.apis.getShrm().signOut(
    SignOutBody(refreshToken = repository.prefs.getRefreshToken(), deviceId = repository.prefs.getDeviceId())
  )
}
