/*
 * Abstract runtime exception that carries the Fragment it concerns.
 */
package app.navigation

import androidx.fragment.app.Fragment

abstract class FragmentException(@JvmField val fragment: Fragment, message: String?) :
    RuntimeException(message)
