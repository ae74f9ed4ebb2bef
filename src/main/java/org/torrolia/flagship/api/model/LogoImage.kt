/*
 * Same nullable id, type and URL fields as Image, distinct type.
 */
package org.torrolia.flagship.api.model

data class LogoImage(var imageId: String?, var imageType: String?, var sourceURL: String?)
