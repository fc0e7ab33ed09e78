// Stand-in for Google Mobile Ads' request, listener and error classes (not served): no ad is ever loaded.
package g3

/** Ad error: a = cause, b = code, c = domain, d = message. */
open class a_2(private val code: Int, private val message: String) {
    fun a(): a_2? = null
    fun b(): Int = code
    fun c(): String = "com.google.android.gms.ads"
    fun d(): String = message
    override fun toString(): String = "{ Code: ${b()}, Message: ${d()}, Domain: ${c()}, Cause: ${a()} }"
}

/** Load error: no ad was loaded (code 3, no fill); g = response info, none without an ad server. */
class j_2 : a_2(3, "No ad loaded: ads are not available in this build.") {
    fun g(): Any? = null
}

/** Ad request; a_2 is its builder, c() builds. */
open class e_2 {
    class a_2 {
        fun c(): e_2 = e_2()
    }
}

/** Banner listener: y opened, e closed, k failed to load, n impression, r0 clicked, t loaded. */
abstract class b_2 {
    open fun y() {}
    open fun e() {}
    open fun k(adError: j_2) {}
    open fun n() {}
    open fun r0() {}
    open fun t() {}
}

/** Full screen content callback: b dismissed, c failed to show, d impression, e shown. */
abstract class i_2 {
    open fun b() {}
    open fun c(adError: a_2) {}
    open fun d() {}
    open fun e() {}
}
