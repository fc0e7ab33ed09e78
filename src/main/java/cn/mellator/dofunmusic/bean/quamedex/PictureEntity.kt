/*
 * Holds one picture URL with a selection flag that starts unselected.
 */
package cn.mellator.dofunmusic.bean.quamedex

data class PictureEntity(val url:String,var isSelected:Boolean = false)
