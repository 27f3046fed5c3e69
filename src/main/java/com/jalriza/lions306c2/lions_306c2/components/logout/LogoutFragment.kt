/*
 * Shows the logout layout and, on each start, gets the logout view model and sends Init, whose
 * effect handler then tears down the session and rechecks login.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel

class LogoutFragment : Fragment(R.layout.fragment_logout) {

    lateinit var vm: BaseViewModel<LogoutFragmentModel, LogoutFragmentEvent>

    override fun onStart() {
        super.onStart()
        vm = getViewModel(LogoutFragmentViewModel::class)
        vm.dispactEvent(Init)
    }
}
