package com.quamedex.bases.system.tw

/**
 * The TopWay helper under its other name; control.send is TwUtilHelper.sendPair.
 */
typealias TopWayHelper = TwUtilHelper
