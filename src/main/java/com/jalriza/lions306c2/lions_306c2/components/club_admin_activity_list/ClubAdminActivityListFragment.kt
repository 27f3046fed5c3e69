/*
 * Shows a paged, refreshable list of club administration activities. It gets a view model, sends
 * it list events and renders every model the view model emits. The subscription copies the model's
 * loading and total into fields. The scroll and swipe-refresh listeners read those fields to
 * decide whether to ask for another page or a refresh. The same model also toggles the error view,
 * the shimmer placeholder, the empty state and the refresh spinner. The subscription is made in
 * onViewCreated and disposed in onDestroyView.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

class ClubAdminActivityListFragment : Fragment(R.layout.fragment_club_admin_activity_list), ClubAdminActivityListAdapter.ItemClickListener {
    /**
     * Copy of the last emitted loading flag, which keeps the listeners from firing a second
     * request while one is running.
     */
    private var loading = false
    /**
     * Server-side item count from the last model; paging stops once the loaded rows reach it.
     */
    private var total = 0
    lateinit var disposable: Disposable
    lateinit var viewModel:BaseViewModel<ClubAdminActivityListModel,ClubAdminActivityLIstEvent>
    private val adapter = ClubAdminActivityListAdapter(arrayListOf(),this)
    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so viewModel is already assigned here.
        viewModel.dispactEvent(Init)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter=this@ClubAdminActivityListFragment.adapter
        }
        viewModel = getViewModel(ClubAdminActivityListViewModel::class)
        viewModel.dispactEvent(GetList)
        disposable=viewModel.model.subscribe({model ->
            total = model.total
            loading = model.loading
            requireView().findViewById<RelativeLayout>(R.id.errors).visibility = if(model.error) View.VISIBLE else View.GONE
            // The shimmer shows only while the first load runs with nothing listed; later pages
            // keep the existing rows on screen.
            requireView().findViewById<ShimmerFrameLayout>(R.id.placeholder).visibility = if(model.loading&&model.list.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            adapter.updateList(model.list)
            if(!model.loading) requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
            // The empty-state view appears only after loading ends with zero rows, so it does not
            // flash during a fetch.
            if (adapter.itemCount <= 0 && !model.loading) {
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
            }


        },{
            // The stream failed, so the error view is shown; the null-safe view lookup avoids a
            // crash if the view is already gone.
            view?.findViewById<RelativeLayout>(R.id.errors)?.visibility = View.VISIBLE
        })
        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager =
                    requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager
                // Load the next page when close to the end of the loaded items
                if (!loading && total > manager.itemCount && manager.findLastVisibleItemPosition() >= (adapter.itemCount - 4)) {
                    // Example: with 16 rows loaded and total 40, reaching visible position 12
                    // while idle dispatches GetList.
                    viewModel.dispactEvent(GetList)
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).setOnRefreshListener {
            if (!loading) {
                viewModel.dispactEvent(RefreshList)
            } else {
                // A pull during a load is ignored and the spinner is stopped at once, so a second
                // request never overlaps.
                requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
            }
        }
    }

    override fun onItemClick(item: AdministrationActivity) {
        viewModel.dispactEvent(ViewInfo(item.id))
    }

    override fun onDestroyView() {
        // Disposing before super stops emissions from reaching requireView after the view is
        // destroyed.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes each time the screen comes back to the foreground, unless a load is running.
        if (!loading) {
            viewModel.dispactEvent(RefreshList)
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
        }
    }
}
