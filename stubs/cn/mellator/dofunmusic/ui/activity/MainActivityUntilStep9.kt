// Temporary stand-in for the first commit's MainActivity (excluded until step 9), so the library pages that name it compile; delete this file when MainActivity.kt leaves tools/build-exclude.txt.
package cn.mellator.dofunmusic.ui.activity

import cn.mellator.dofunmusic.ui.activity.base.BaseMusicActivity

open class MainActivity : BaseMusicActivity() {
    fun showChildHolderFragment(position: Int, paragraph: String?, url: String?) {}

    fun showSettingFragment() {}
}
