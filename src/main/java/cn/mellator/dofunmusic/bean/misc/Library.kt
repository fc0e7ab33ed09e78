package cn.mellator.dofunmusic.bean.misc

/**
 * A library page: type 0 is a category list, 1 a child holder list.
 */
data class Library(val type: Int, val className: String, val title: String)
