// Stand-in for Firebase Remote Config (firebase-config), which the package registry does not
// serve. The app sets no setting, so the settings carry none.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
