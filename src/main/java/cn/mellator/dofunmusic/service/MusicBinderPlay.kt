/*
 * Starts playback once the service is bound by calling play with true.
 */
package cn.mellator.dofunmusic.service

fun MusicService.playAfterBind() {
    play(true)
}
