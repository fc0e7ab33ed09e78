/*
 * Empty SystemApi implementation that SystemEnv picks when TWUtil is absent.
 */
package com.quamedex.bases.system

open class DefaultSystem : SystemApi {

}
