package cn.mellator.dofunmusic.misc.interfaces

typealias BackListener = listener.BackListener
