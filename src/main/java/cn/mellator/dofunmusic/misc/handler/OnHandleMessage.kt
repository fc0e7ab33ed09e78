package cn.mellator.dofunmusic.misc.handler

/**
 * Marks the method, taking one Message, that a MsgHandler built with its owner calls for each
 * message.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnHandleMessage
