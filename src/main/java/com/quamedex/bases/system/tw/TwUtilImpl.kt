/*
 * Concrete TwUtil that keeps every interface default, so writes return Int.MIN_VALUE.
 */
package com.quamedex.bases.system.tw

class TwUtilImpl : TwUtil
