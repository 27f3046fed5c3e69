/*
 * Shows a scrollable, refreshable list of administration activities driven by a view model's model
 * stream. onViewCreated wires the RecyclerView and adapter, obtains the view model, requests the
 * first page and subscribes. Each emitted model sets the error, shimmer, empty-state and
 * refresh-spinner visibility and replaces the adapter's contents. The subscription also copies
 * total and loading into fields that the scroll listener, the refresh listener and onResume read
 * to avoid overlapping requests. Item clicks are sent to the view model as ViewInfo with the
 * item's id.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list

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

class RegionAdminActivityFragment : Fragment(R.layout.fragment_region_admin_activity),
    RegionAdminActivityListAdapter.ItemClickListener {
    /**
     * Subscription to the model stream, created in onViewCreated and disposed in onDestroyView so
     * that emissions stop touching a destroyed view.
     */
    lateinit var disposable: Disposable
    lateinit var viewModel: BaseViewModel<RegionAdminActivityModel, RegionAdminActivityEvent>
    private val adapter = RegionAdminActivityListAdapter(ArrayList(), this)
    /**
     * Copies of the latest model's total and loading flag, read by the scroll and refresh guards.
     */
    private var total: Int = 0
    private var loading: Boolean = false

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so viewModel is already assigned here.
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = requireView().findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Must be assigned before any dispactEvent call, including the GetList on the next line.
        viewModel = getViewModel(RegionAdminActivityViewModel::class)
        viewModel.dispactEvent(GetList)


        disposable = viewModel
            .model
            .subscribe({ model ->
                total = model.total
                loading = model.loading

                requireView().findViewById<RelativeLayout>(R.id.errors).visibility =
                    if (model.error) View.VISIBLE else View.GONE
                // The shimmer placeholder shows only while loading with nothing listed yet, so
                // loading a later page keeps the existing rows visible.
                requireView().findViewById<ShimmerFrameLayout>(R.id.placeholder).visibility =
                    if (model.loading && model.list.isEmpty())
                        View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE

                adapter.updateList(model.list)
                if (!model.loading)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                        false
                // The empty-state view appears only once loading has finished with zero rows, so
                // it does not flash during a load.
                if (adapter.itemCount <= 0 && !model.loading) {
                    requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
                }
            }, {
                // The error callback reaches the view through view? and a safe call, so it does
                // nothing when the fragment's view is already gone.
                view?.findViewById<RelativeLayout>(R.id.errors)?.visibility = View.VISIBLE
            })

        // Loads the next page when the list is scrolled close to its end
        val loadingListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val list = requireView().findViewById<RecyclerView>(R.id.list)
                val manager = list.layoutManager as LinearLayoutManager
                // Example: total 50, 20 rows loaded, last visible position 16 meets 20 - 4, so the
                // next page is requested; the loading check stops a second request while one is in
                // flight.
                if (!loading && total > manager.itemCount && manager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                    viewModel.dispactEvent(GetList)
                }
            }
        }
        list.addOnScrollListener(loadingListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
            .setOnRefreshListener {
                // A refresh requested during a load is refused, and the spinner is cleared at
                // once.
                if (!loading) {
                    viewModel.dispactEvent(RefreshList)
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                        false
                }
            }

    }

    override fun onResume() {
        super.onResume()
        // Resuming refreshes the list unless a load is already running.
        if (!loading) {
            viewModel.dispactEvent(RefreshList)
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                false
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onItemClick(item: AdministrationActivity) {
        viewModel.dispactEvent(ViewInfo(item.id))
    }
}
