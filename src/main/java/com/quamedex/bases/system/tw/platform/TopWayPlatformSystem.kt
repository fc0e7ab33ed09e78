package com.quamedex.bases.system.tw.platform

import com.quamedex.bases.system.tw.TopWayHelper
import com.quamedex.bases.system.tw.TopWaySystem

class TopWayPlatformSystem : TopWaySystem() {
	/**
	 * Extension lambda, so `control` resolves on whichever TopWayHelper it runs against.
	 */
	val ctrlLocalRadio: TopWayHelper.() -> Unit = {
		control.send(40458, 5)
	}
}
