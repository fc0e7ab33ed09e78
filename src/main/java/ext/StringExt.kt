package ext

import java.net.URLEncoder

/**
 * The text as it is sent in a lyric upload (URL-encoded UTF-8).
 */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")
