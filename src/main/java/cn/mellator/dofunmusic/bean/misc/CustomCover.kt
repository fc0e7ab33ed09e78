/*
 * Parcelable so it can travel in an Intent or Bundle; the nested Model carries only the key.
 */
package cn.mellator.dofunmusic.bean.misc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The item whose cover is replaced: type 1 album, 2 artist, else playlist. model.key is its id.
 */
@Parcelize
data class CustomCover(val model: Model, val type: Int) : Parcelable {
    @Parcelize
    data class Model(val key: String) : Parcelable
}
