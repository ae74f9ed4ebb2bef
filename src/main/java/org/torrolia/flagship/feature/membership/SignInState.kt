/*
 * Names the stages of a sign-in attempt: in progress, succeeded, failed.
 */
package org.torrolia.flagship.feature.membership

enum class SignInState { SIGNING_IN, SUCCESS, FAILURE }
