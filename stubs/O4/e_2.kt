// Stand-in for kotlin.collections.CollectionsKt (listOf) under the name the code uses.
package O4

object e_2 {
    /** listOf(vararg elements) */
    @JvmStatic
    fun <T> D(elements: Array<out T>): List<T> = listOf(*elements)
}
