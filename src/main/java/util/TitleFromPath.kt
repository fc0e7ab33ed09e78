package util

/**
 * The file name without its directory and extension: "/music/Song.mp3" gives "Song".
 */
fun String.getTitleFromPath(): String = substringAfterLast('/').substringBeforeLast('.')
