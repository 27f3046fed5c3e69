/*
 * Shows a paged, pull-to-refresh list of service activities driven by a view model. The fragment
 * sends events (Init, GetList, RefreshList, ViewDetails) and redraws the screen from each model
 * state the view model emits. The subscription copies total and loading into fields, and the
 * scroll and refresh listeners read those fields to decide whether to ask for more. viewModel is
 * set in onViewCreated, which runs before onStart and onResume, so both can dispatch.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import io.reactivex.disposables.Disposable

class ZoneServiceActivityFragment : Fragment(R.layout.fragment_zone_service_activity),
    ZoneServiceActivityListAdapter.ItemClickListener {
    /**
     * Kept so the model subscription can be disposed in onDestroyView; a new one is made on every
     * onViewCreated.
     */
    lateinit var disposable: Disposable
    /**
     * Starts empty and is filled only through updateList; the fragment is its click listener.
     */
    private var adapter: ZoneServiceActivityListAdapter = ZoneServiceActivityListAdapter(
        arrayListOf(),
        this
    )

    /**
     * Copies of the latest model's loading flag and total, read by the listeners; loading stays
     * false until the first emission.
     */
    private var loading = false
    private var total = 0
    lateinit var viewModel: BaseViewModel<ZoneServiceActivityModel, ZoneServiceActivityEvent>

    override fun onStart() {
        super.onStart()
        // Safe here because onViewCreated has already set viewModel.
        viewModel.dispactEvent(Init);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<RecyclerView>(R.id.club_service_list)) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZoneServiceActivityFragment.adapter
        }
        viewModel = getViewModel(ZoneServiceActivityViewModel::class)
        // The first page is requested before subscribing.
        viewModel.dispactEvent(GetList);
        // Each emission redraws the whole screen from the model.
        disposable = viewModel.model.subscribe({ model ->
            total = model.total
            loading = model.loading
            requireView().findViewById<RelativeLayout>(R.id.club_service_errors).visibility =
                if (model.error) View.VISIBLE else View.GONE
            // The placeholder appears only while loading with nothing to show, so later page loads
            // keep the rows that are already visible.
            requireView().findViewById<ShimmerFrameLayout>(R.id.club_service_list_placeholder).visibility =
                if (model.loading && model.list.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.club_service_list).visibility =
                View.VISIBLE
            adapter.updateList(model.list)
            // Stops the pull-to-refresh spinner once a load finishes.
            if (!model.loading)
                requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                    false
            // The empty-state panel shows only after a finished load leaves the adapter empty, for
            // example when the server returns zero items.
            if (adapter.itemCount <= 0 && !model.loading)
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility =
                    View.VISIBLE
            else
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility =
                    View.GONE
        }, {
            // Error callback; view is read as nullable here, so an error that arrives after the
            // view is gone does nothing.
            view?.findViewById<RelativeLayout>(R.id.club_service_errors)?.visibility = View.VISIBLE
        })

        // Request the next page once the list is scrolled close to its end
        requireView().findViewById<RecyclerView>(R.id.club_service_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val view: RecyclerView =
                    requireView().findViewById<RecyclerView>(R.id.club_service_list)
                val layoutManager = view.layoutManager as LinearLayoutManager
                // Fetches when idle, when the server has more items than are loaded, and when the
                // last visible row is within four of the end; for example, with total 40 and 16
                // loaded, it fires once row 12 is visible.
                if (!loading) {
                    if (total > layoutManager.itemCount) {
                        if (layoutManager.findLastVisibleItemPosition()
                            >= adapter.itemCount - 4
                        ) {
                            viewModel.dispactEvent(GetList);
                        }
                    }
                }
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A refresh during a running load is ignored, and its spinner is cleared at
                    // once.
                    if (!loading)
                        viewModel.dispactEvent(RefreshList)
                    else {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                            false
                    }
                }
            })
    }

    override fun onItemClick(item: ServiceActivity) {
        viewModel.dispactEvent(ViewDetails(item.id))
    }

    override fun onResume() {
        super.onResume()
        if (!loading)
            // Reloads on every resume, including the first one, which follows onStart's Init.
            viewModel.dispactEvent(RefreshList)
        else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops view updates after the view is destroyed.
        disposable.dispose()
    }
}
