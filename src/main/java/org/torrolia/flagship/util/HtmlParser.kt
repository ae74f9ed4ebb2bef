package org.torrolia.flagship.util

import org.jsoup.Jsoup

object HtmlParser {
  /**
   * Given the content of HTML page, finds the meta tag "PageGUID" and returns the content attr of
   * the element. If the meta is not found or its content is empty, null is returned.
   */
  fun getMetaContent(html: String): String? {
    val doc = Jsoup.parse(html)
    val elements = doc.select("meta[name=PageGUID]")

    // Only the first matching meta is read. Content made only of whitespace is returned unchanged.
    val content = elements.firstOrNull()?.attr("content")
    return if (content.isNullOrEmpty()) null else content
  }
}
