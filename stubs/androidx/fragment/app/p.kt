// Stand-in for androidx.fragment.app.Fragment: the same class as p_2 under a second name.
package androidx.fragment.app

typealias p = p_2
