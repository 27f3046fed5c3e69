/*
 * Shows the fragment_add_admin_activity layout and, on every start, fetches the add-service view
 * model and dispatches an Init event to it. It uses the add-service model and event types, not the
 * AddAdminActivity types declared beside it.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_admin_activity

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.AddServiceActivityFragmentEvent
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.AddServiceActivityFragmentModel
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.AddServiceActivityFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel

class AddAdminActivityFragment: Fragment(R.layout.fragment_add_admin_activity) {

    lateinit var vm : BaseViewModel<AddServiceActivityFragmentModel, AddServiceActivityFragmentEvent>

    override fun onStart() {
        super.onStart()
        vm = getViewModel(AddServiceActivityFragmentViewModel::class)
        // Fully qualified so that Init resolves to add_service_activity's event and not to this
        // package's AddAdminActivityEvent object.
        vm.dispactEvent(com.jalriza.lions306c2.lions_306c2.components.add_service_activity.Init)
    }
}
