/*
 * Declares a member-less interface shared by the default and TopWay systems.
 */
package com.quamedex.bases.system

interface SystemApi {

}
