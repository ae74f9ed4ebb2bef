/*
 * Holds an image's id, type and source URL, each nullable.
 */
package org.torrolia.flagship.api.model

data class Image(var imageId: String?, var imageType: String?, var sourceURL: String?)
