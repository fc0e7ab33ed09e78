/*
 * Formats song durations for list rows.
 */
package cn.mellator.dofunmusic.util

/**
 * Milliseconds as the lists show a song's length: minutes and seconds, e.g. 185000 is "03:05".
 */
object TimeFormatter {
    fun formatTime(millis: Int): String {
        val seconds = millis / 1000
        // Minutes are not capped: an hour is 60:00.
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
