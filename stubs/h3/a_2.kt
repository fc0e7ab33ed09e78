// Stand-in for Google Mobile Ads' ad manager request (not served).
package h3

/** Ad manager request; a_3 is its builder, c() builds. */
class a_2 : g3.e_2() {
    class a_3 {
        fun c(): h3.a_2 = h3.a_2()
    }
}
