/*
 * Mutable error payload whose message, code and ErrorContext are all non-null.
 */
package org.torrolia.flagship.api.model

data class ApiError(
  var message: String,
  var code: String,
  var context: ErrorContext
)
