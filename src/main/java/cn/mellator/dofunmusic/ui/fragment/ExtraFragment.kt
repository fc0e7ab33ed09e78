package cn.mellator.dofunmusic.ui.fragment

import base.BaseMusicFragment

/** The play screen's extra page; PlayActivity clears any left from before it is recreated. */
class ExtraFragment : BaseMusicFragment()
