package cn.mellator.dofunmusic.ui.fragment.player

import base.BaseMusicFragment

/** The play screen's cover page; PlayActivity clears any left from before it is recreated. */
class CoverFragment : BaseMusicFragment()
