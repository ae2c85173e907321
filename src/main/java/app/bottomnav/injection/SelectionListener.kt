/*
 * Callback contract that receives a selected index and exposes its fragment.
 */
package app.bottomnav.injection

import androidx.fragment.app.Fragment

interface SelectionListener {
    fun onSelectionChanged(index: Int)

    val fragment: Fragment

    companion object
}
