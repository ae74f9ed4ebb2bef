/*
 * Part of the host stand-in: Robolectric runs the app, but unlike Android it creates no content
 * providers from the manifest before Application.onCreate. The ones the libraries declare
 * (FirebaseInitProvider, androidx.startup's InitializationProvider) start Firebase, WorkManager and
 * the process lifecycle, so this runner has Robolectric install them as Android does.
 */
package org.torrolia.flagship.stubs

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
