// Stand-in for androidx.lifecycle.Lifecycle.State under the name the code uses.
package androidx.lifecycle

typealias l_2 = Lifecycle.State
