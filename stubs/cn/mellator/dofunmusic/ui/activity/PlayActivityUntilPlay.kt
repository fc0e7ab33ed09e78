// Temporary stand-in for the first commit's PlayActivity (excluded until branch play brings it in), so the mini player that opens it compiles; delete this file when PlayActivity.kt leaves tools/build-exclude.txt.
package cn.mellator.dofunmusic.ui.activity

import cn.mellator.dofunmusic.ui.activity.base.BaseMusicActivity

open class PlayActivity : BaseMusicActivity()
