/*
 * Wraps a response code, success flag, optional message and optional payload of type T.
 */
package cn.mellator.dofunmusic.bean.quamedex

data class QuamedexPlayResult<T>(
    val code:String,
    val success:Boolean,
    val msg:String? = null,
    val data: T? = null
){
    /**
     * Reads only the success flag; code is not checked.
     */
    fun isSuccess():Boolean{
        return success
    }
}
