package cn.mellator.dofunmusic.ui.activity.base

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's screens (the song menus take any of them). */
open class BaseActivity : AppCompatActivity()
