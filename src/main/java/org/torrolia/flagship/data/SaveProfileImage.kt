/*
 * Uploads a file as the profile image in a multipart request and wraps the outcome in a Result.
 * The file goes in the "image" part under its own name, and that name is also sent as a separate
 * "imageName" part.
 */
package org.torrolia.flagship.data

import java.io.File
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.HttpException
import retrofit2.Response

class SaveProfileImage(private val file: File, private val repository: Repository) {
  suspend operator fun invoke(): Result<Response<Void>> {
    val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
    val body = MultipartBody.Part.createFormData("image", file.name, reqFile)
    val name = MultipartBody.Part.createFormData("imageName", file.name)
    // A thrown exception becomes a null response and the error's cause; cancellation propagates.
    val call = runCatching { repository.apis.getShrm().updateProfileImage(body, name) }
      .onFailure { if (it is CancellationException) throw it }
    val response = call.getOrNull()
    // A failed call counts as a non-success status code.
    return if ((response?.code() ?: 300) >= 300) {
      Result.Error(ErrorData("Unable to update profile photo.", call.exceptionOrNull() ?: HttpException(response!!)))
    } else {
      Result.Success(response!!)
    }
  }
}
