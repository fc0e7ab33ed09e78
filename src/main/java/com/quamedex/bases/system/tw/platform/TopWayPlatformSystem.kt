package com.quamedex.bases.system.tw.platform

import com.quamedex.bases.system.tw.TopWaySystem
import com.quamedex.bases.system.tw.TwUtilHelper

class TopWayPlatformSystem : TopWaySystem() {
	/**
	 * Extension lambda, so `control` resolves on whichever TwUtilHelper it runs against.
	 */
	val ctrlLocalRadio: TwUtilHelper.() -> Unit = {
		control.send(40458, 5)
	}
}
