/*
 * Holds the song-details binding and the chosen image path, which the image broadcast receiver and
 * the pick callback both update.
 */
package cn.mellator.dofunmusic.ui.dialog

import cn.mellator.dofunmusic.databinding.DialogSongDetailsBinding

/**
 * SongDetailsDialog的Builder
 */
class SongDetailsBuilder protected constructor() : androidx.appcompat.app.c_2(null) {

    internal lateinit var binding: DialogSongDetailsBinding
    internal var imagePath: String? = null

}
