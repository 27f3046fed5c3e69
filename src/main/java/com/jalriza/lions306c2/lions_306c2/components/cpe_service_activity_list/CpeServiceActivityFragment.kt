/*
 * Shows a paged, pull-to-refresh list of service activities driven by a view model's model stream.
 * onViewCreated creates the view model, requests the first page and subscribes; each emitted model
 * copies its loading flag and total into fields and sets the error, shimmer, list and no-data
 * views and the adapter's items. The scroll listener, the refresh gesture and onResume read those
 * two fields to decide whether to dispatch GetList or RefreshList. Item taps dispatch ViewDetails
 * with the item id. onStart and onResume rely on onViewCreated having already set viewModel, which
 * holds because the view is created before the fragment starts.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list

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

class CpeServiceActivityFragment : Fragment(R.layout.fragment_cpe_service_activity),
    CpeServiceActivityListAdapter.ItemClickListener {
    /**
     * Only the item's id is passed on, wrapped in a ViewDetails event.
     */
    override fun onItemClick(item: ServiceActivity) {
        viewModel.dispactEvent(ViewDetails(item.id))
    }

    /**
     * Mirrors the latest model's loading flag, so paging, refresh and resume send no new request
     * while one is running.
     */
    private var loading = false
    /**
     * The total item count from the latest model; paging continues while it is greater than the
     * number of rows loaded.
     */
    private var total = 0
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseViewModel<CpeServiceActivityModel, CpeServiceActivityEvent>

    override fun onStart() {
        super.onStart()
        // Sent on every start, after onViewCreated has already dispatched GetList.
        viewModel.dispactEvent(Init)
    }

    lateinit var disposable: Disposable
    /**
     * Made once per fragment instance and reattached to each new RecyclerView, so it keeps its
     * rows across view recreation.
     */
    private var adapter = CpeServiceActivityListAdapter(ArrayList(), this)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<RecyclerView>(R.id.club_service_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CpeServiceActivityFragment.adapter
        }


        viewModel = getViewModel(CpeServiceActivityViewModel::class)
        viewModel.dispactEvent(GetList)
        // Each emission sets the whole screen from the model alone; the error callback only shows
        // the error panel, and view? lets it run when the view is gone.
        disposable = viewModel.model.subscribe({
            total = it.total
            loading = it.loading

            requireView().findViewById<RelativeLayout>(R.id.club_service_errors).visibility =
                if (it.error) View.VISIBLE else View.GONE
            val shimmer = requireView().findViewById<ShimmerFrameLayout>(R.id.club_service_list_placeholder);
            // The shimmer shows only on a first load: loading with 20 rows already present keeps
            // the list and hides the shimmer.
            shimmer.visibility = if (it.loading&&it.list.isEmpty()) View.VISIBLE else View.GONE

            val list = requireView().findViewById<RecyclerView>(R.id.club_service_list)
            list.visibility = View.VISIBLE
            adapter.updateList(it.list)
            // The refresh spinner is stopped only after loading ends, so it stays up while a
            // refresh runs.
            if (!it.loading){
                requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                    false
            }

            // An empty list while loading shows the shimmer instead of the no-data panel.
            if (adapter.itemCount <= 0 && !it.loading) {
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
            }


        }, {
            view?.findViewById<RelativeLayout>(R.id.club_service_errors)?.visibility = View.VISIBLE
        })

        requireView().findViewById<RecyclerView>(R.id.club_service_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = requireView()
                        .findViewById<RecyclerView>(R.id.club_service_list).layoutManager as LinearLayoutManager
                    // Load the next page when the last items come into view
                    if (!loading && total > manager.itemCount) {
                        // Example: total 50 with 20 rows loaded gives positions 0 to 19, so
                        // GetList is sent once position 16 or later is visible.
                        if ((manager!!.findLastVisibleItemPosition()) >= (adapter.itemCount - 4)) {
                            viewModel.dispactEvent(GetList)
                        }
                    }
                }
            })

        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
            .setOnRefreshListener {
                // A pull during a load sends nothing, and the spinner is stopped so it does not
                // wait on a request that was never sent.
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
        // Each return to the screen reloads through RefreshList unless a load is already running.
        if (!loading){
            viewModel.dispactEvent(RefreshList)
        }else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription reads views of this fragment's view, so it ends with that view.
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
