/*
 * Shows a paged, swipe-refreshable list of administration activities driven by a view model's
 * model stream. onViewCreated wires the RecyclerView to the adapter, obtains the view model,
 * requests the first page and subscribes to the model. Each emitted model toggles the error,
 * placeholder, empty-state and refresh indicators and replaces the adapter's list. It also copies
 * the model's total and loading flags into fields that the scroll and refresh listeners read.
 * Lifecycle callbacks dispatch Init on start and RefreshList on resume, and onDestroyView disposes
 * the subscription.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.AdministrationActivity
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

class ZoneAdminActivityFragment: Fragment(R.layout.fragment_zone_admin_activity), ZoneAdminActivityListAdapter.ItemClickListener {
    /**
     * Built once in init with an empty list and this fragment as click listener, so it outlives
     * any single view.
     */
    private var adapter: ZoneAdminActivityListAdapter
    lateinit var viewModel: BaseViewModel<ZoneAdminActivityModel, ZoneAdminActivityEvent>
    /**
     * Mirror of model.loading; it gates paging and refreshing so that requests do not overlap.
     */
    private var loading: Boolean = false
    /**
     * Mirror of model.total; paging stops once the layout manager holds at least this many items.
     */
    private var total: Int = 0
    lateinit var disposable: Disposable

    init {
        adapter = ZoneAdminActivityListAdapter(ArrayList<AdministrationActivity>(), this)
    }

    override fun onStart() {
        super.onStart()
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.list).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // The view model must be assigned here because it is lateinit, and onStart and onResume
        // dispatch through it.
        viewModel = getViewModel(ZoneAdminActivityViewModel::class)
        viewModel.dispactEvent(GetList)
        disposable = viewModel.model.subscribe({ model ->
            this.total = model.total
            this.loading = model.loading
            requireView().findViewById<RelativeLayout>(R.id.errors).visibility = if(model.error) View.VISIBLE else View.GONE
            // The placeholder appears only for a first load (loading with an empty list), so later
            // page loads keep the existing rows visible.
            requireView().findViewById<ShimmerFrameLayout>(R.id.placeholder).visibility = if(model.loading && model.list.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            adapter.updateList(model.list)
            // For example, with 0 items and loading false the no-data panel shows; while loading
            // it stays hidden.
            if(adapter.itemCount <= 0 && !model.loading)
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE;
            else
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE;
            // This only clears the spinner once a load has finished; nothing here sets it to true.
            if(!model.loading) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
            }
        }, {
            // Here view is nullable, so the null-aware calls skip the update if the view is
            // already gone.
            view?.findViewById<RelativeLayout>(R.id.errors)?.visibility = View.VISIBLE
        })
        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val list = requireView().findViewById<RecyclerView>(R.id.list)
                val mgr = (list.layoutManager as LinearLayoutManager)
                // load the next page when nearing the end of the list
                if(!loading) {
                    // For example, with total 50 and 20 items loaded, a last visible position of
                    // 16 meets 20-4 and dispatches GetList. Paging stops at 50 items.
                    if(total > mgr.itemCount) {
                        if (mgr.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                            viewModel.dispactEvent(GetList)
                        }
                    }
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
            .setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    if(!loading) {
                        viewModel.dispactEvent(RefreshList)
                    }else{
                        // While a load is running, this stops the spinner at once instead of
                        // queueing another refresh.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Disposing before super stops model updates from reaching a view that is being torn down.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if(!loading) {
            viewModel.dispactEvent(RefreshList)
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
        }
    }

    override fun onItemClick(item: AdministrationActivity) {
        // Only the item's id is forwarded, not the whole item.
        viewModel.dispactEvent(ViewInfo(item.id))
    }
}
