package cn.mellator.dofunmusic.audio.parser

/**
 * Callers call load first, and parse then reads what load left behind.
 */
interface AudioParser<T> {
    /**
     * load a audio to prepared
     */
    fun load(audioPath: String): Boolean

    /**
     * 获取音乐解析器的名称
     */
    val name: String

    /**
     * 从文件中获取解析
     */
    fun parse(audioPath: String,accept: ((Int) -> Boolean)?): T?

    /**
     * 释放解析器
     */
    fun release()
}
