/*
 * Enumerates one extra result kind, an authorization code error.
 */
package cn.mellator.dofunmusic.ad

enum class ResultOther {
    AUTH_CODE_ERROR
}
