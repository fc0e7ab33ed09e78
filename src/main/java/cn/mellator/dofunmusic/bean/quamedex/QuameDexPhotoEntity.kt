/*
 * Tracks paging through photo records for a nullable singer and song, starting at page 1.
 */
package cn.mellator.dofunmusic.bean.quamedex

data class QuameDexPhotoEntity(
    val singerName:String?,
    val songName:String?,
    var current:Int = 1,
    val size:Int = 20,
    var total:Int = 1,
    val records: MutableList<String> = mutableListOf()
 ){
    /**
     * Example: current 2, size 20, total 45 gives 40 < 45, so true.
     */
    fun hasNext() = current * size < total

    fun next() { current += 1 }
}
