// Stand-in for androidx.fragment.app.BackStackRecord (a FragmentTransaction) under the name the code uses.
package androidx.fragment.app

/** manager.beginTransaction(); commit through [transaction]. */
class a_2(manager: F_2) {
    val transaction: FragmentTransaction = manager.manager.beginTransaction()

    /** remove */
    fun g(fragment: Fragment): a_2 {
        transaction.remove(fragment)
        return this
    }
}
