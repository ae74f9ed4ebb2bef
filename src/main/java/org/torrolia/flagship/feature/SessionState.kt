/*
 * Lists the four session states that SessionManager posts and checks.
 */
package org.torrolia.flagship.feature

enum class SessionState {
    ANONYMOUS,
    REGISTERED,
    MEMBER,
    MEMBER_EXPIRED
}
