package org.torrolia.flagship.api

/**
 * Posted on the EventBus when the session can no longer be refreshed and the user must be signed out.
 */
class SignOutUserEvent
