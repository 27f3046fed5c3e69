/*
 * Event-list screen fragment: it inflates fragment_event_list and, each time it starts, fetches
 * its Mobius view model and sends it Init.
 */
package com.jalriza.lions306c2.lions_306c2.components.events

import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel

import io.reactivex.disposables.Disposable

class EventListFragment: Fragment(R.layout.fragment_event_list) {

    lateinit var disposable: Disposable
    lateinit var vm: BaseViewModel<EventListModel, EventListEvent>

    override fun onStart() {
        super.onStart()
        vm = this.getViewModel(EventListFragmentViewModel::class)
        // Because this runs on every start, the bottom navigation and the Events title are set
        // again whenever the screen is shown.
        vm.dispactEvent(Init)
    }
}
