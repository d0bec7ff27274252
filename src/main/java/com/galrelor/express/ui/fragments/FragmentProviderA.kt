/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.galrelor.express.ui.fragments

import androidx.fragment.app.Fragment

class FragmentProviderA(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke() = fragment
}
