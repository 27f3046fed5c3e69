/*
 * Screen with two buttons whose clicks become navigation events for AddFragmentViewModel. The
 * wiring is built in onStart and torn down in onStop, so clicks reach the view model only while
 * the fragment is started.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

import android.widget.Button
import androidx.fragment.app.Fragment
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AddFragment: Fragment(R.layout.fragment_add) {

    lateinit var vm: BaseViewModel<AddFragmentModel, AddFragmentEvent>
    lateinit var disposable: Disposable

    override fun onStop() {
        super.onStop()
        // onStart always runs before onStop, so disposable is already set here.
        disposable.dispose()
    }

    override fun onStart() {
        super.onStart()
        vm = getViewModel(AddFragmentViewModel::class)
        val liveActivityButton = requireView().findViewById<Button>(R.id.btn_add_service_activity)
        val adminActivityButton = requireView().findViewById<Button>(R.id.btn_add_admin_activity)

        // compose(vm) treats the view model as an ObservableTransformer that routes the merged
        // click events into it. The empty subscribe only keeps the chain alive until it is
        // disposed.
        disposable = Observable.mergeArray(
            liveActivityButton.clicks().map { NavigateAddServiceActivity },
            adminActivityButton.clicks().map { NavigateAddAdminActivity }
        ).compose(vm).subscribe { }
        // Init is sent on every start, so the toolbar and bottom navigation are set up again each
        // time the screen returns.
        vm.dispactEvent(Init)


    }
}
