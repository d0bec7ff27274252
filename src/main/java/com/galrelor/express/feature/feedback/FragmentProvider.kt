package com.galrelor.express.feature.feedback

import androidx.fragment.app.Fragment

/**
 * Implementation of a provider of an owning Fragment.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Provides the owning [Fragment].
     */
    override fun invoke(): Fragment {
        // Always returns the instance given at construction.
        return fragment
    }
}
