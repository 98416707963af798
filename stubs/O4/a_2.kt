// Stand-in for kotlin.collections.ArrayAsCollection under the name the code uses.
package O4

/** The array as a read-only collection; isVarargs only tells whether the array is the caller's own. */
class a_2<T>(values: Array<out T>, isVarargs: Boolean) : Collection<T> by values.asList()
