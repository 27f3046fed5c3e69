/*
 * Shows a paged, pull-to-refresh list of administration activities driven by the view model's
 * model stream. onViewCreated wires the RecyclerView, gets the view model, asks for the first page
 * and subscribes. Each emitted model sets the error, placeholder, no-data and refresh views and
 * replaces the adapter's rows. The scroll listener, swipe listener and onResume read the copied
 * total and loading fields to choose between GetList and RefreshList, and a row tap dispatches
 * ViewInfo with the item id. The subscription lives from onViewCreated to onDestroyView.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list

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

/**
 * The CPE level's administration activity list, built as its zone and region siblings: total and
 * loading mirror the model so the scroll and refresh handlers can check them synchronously.
 */
class CpeAdminActivityFragment : Fragment(R.layout.fragment_cpe_admin_activity),
    CpeAdminActivityListAdapter.ItemClickListener {
    /**
     * Set in onViewCreated and disposed in onDestroyView, so each view gets one subscription;
     * reading it before onViewCreated throws, as it is lateinit.
     */
    lateinit var disposable: Disposable
    /**
     * Assigned in onViewCreated; onStart and onResume rely on the lifecycle calling onViewCreated
     * before them.
     */
    lateinit var viewModel: BaseViewModel<CpeAdminActivityModel, CpeAdminActivityEvent>
    /**
     * Created with the fragment, not the view, so a recreated view reattaches the same adapter
     * with its last rows.
     */
    private val adapter = CpeAdminActivityListAdapter(ArrayList(), this)
    /**
     * total and loading copy model.total and model.loading on each emission; the listeners below
     * see changes only when the model emits.
     */
    private var total: Int = 0
    private var loading: Boolean = false

    override fun onStart() {
        super.onStart()
        // Init is sent on every start, including each return to the foreground, not just the
        // first.
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = requireView().findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        viewModel = getViewModel(CpeAdminActivityViewModel::class)
        viewModel.dispactEvent(GetList)

        disposable = viewModel
            .model
            .subscribe({ model ->
                total = model.total
                loading = model.loading

                requireView().findViewById<RelativeLayout>(R.id.errors).visibility =
                    if (model.error) View.VISIBLE else View.GONE
                // Example: loading with 0 rows shows the shimmer; loading with 20 rows hides it
                // and the rows stay visible while the next page loads.
                requireView().findViewById<ShimmerFrameLayout>(R.id.placeholder).visibility =
                    if (model.loading && model.list.isEmpty())
                        View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE

                adapter.updateList(model.list)
                if (!model.loading)
                    // The spinner is cleared only once loading is over, so it stays up for the
                    // whole of a refresh.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                        false
                // noData appears only when the adapter has no rows and nothing is loading, so it
                // does not flash during the first load.
                if (adapter.itemCount <= 0 && !model.loading) {
                    requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
                }
            }, {
                // Uses the nullable view because the error may arrive when no view exists; after
                // an error the stream ends, so no later models are shown.
                view?.findViewById<RelativeLayout>(R.id.errors)?.visibility = View.VISIBLE
            })

        // Loads the next page when the list is scrolled close to its end
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Example: 20 rows loaded of a total of 45; once the last visible position reaches
                // 16 (20 - 4), GetList is sent. The loading check stops a fast scroll from sending
                // it again while that page loads, and once the row count reaches total no further
                // page is asked for.
                if (!loading && total > manager.itemCount && manager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                    viewModel.dispactEvent(GetList)
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
            .setOnRefreshListener {
                // During a load the swipe is ignored and its spinner cleared at once instead of
                // starting a second refresh.
                if (!loading) {
                    viewModel.dispactEvent(RefreshList)
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                        false
                }
            }
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so later emissions never reach requireView, which throws
        // when there is no view.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Same guard as the swipe handler: every resume refreshes unless a load is under way.
        if (!loading) {
            viewModel.dispactEvent(RefreshList)
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                false
        }
    }

    override fun onItemClick(item: AdministrationActivity) {
        // Only the item's id travels with the event.
        viewModel.dispactEvent(ViewInfo(item.id))
    }
}
