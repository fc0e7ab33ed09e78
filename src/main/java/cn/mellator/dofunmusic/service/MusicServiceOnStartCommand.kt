/*
 * Runs the service's start-command handling from a suspending context.
 */
package cn.mellator.dofunmusic.service

suspend fun MusicService.onStartCommandSuspend() {
    handleStartCommand()
}
