package org.torrolia.flagship.util

import android.content.Intent
import android.net.Uri
import java.util.Locale
import kotlin.text.isBlank
import kotlin.text.titlecase

fun String.capitalizeFirstLetter(): String {
    return if (isNotEmpty()) {
        StringBuilder()
                .append(if (this[0].isLowerCase()) this[0].titlecase(Locale.ROOT) else this[0].toString())
                .append(this.substring(1))
                .toString()
    } else this
}

/**
 * Whitespace-only strings count as missing. The result is never null even though the return type
 * allows it.
 */
inline infix fun String?.otherwise(block: () -> String): String? {
    return if (this == null || this.isBlank()) {
        block()
    } else this
}

/**
 * Opens the dialer with this number filled in; nothing is called until the user confirms.
 */
fun String.toPhoneNumberIntent(): Intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", this, null))
