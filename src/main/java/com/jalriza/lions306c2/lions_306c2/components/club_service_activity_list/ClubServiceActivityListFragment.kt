/*
 * Shows a paged, pull-to-refresh list of club service activities driven by a view model's model
 * stream. onViewCreated attaches the adapter, gets the view model, requests the first page and
 * subscribes. Each emitted model updates the cached total and loading values, toggles the error,
 * placeholder and empty views, and replaces the adapter's rows. Scrolling near the end, pulling to
 * refresh, resuming and tapping a row each dispatch an event; the cached loading flag gates the
 * refresh and next-page requests. The subscription is disposed when the view is destroyed.
 */
package com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list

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

class ClubServiceActivityListFragment : Fragment(R.layout.fragment_club_service_activity_list)
,ClubServiceActivityListAdapter.ItemClickListener{
    /**
     * Set in onViewCreated; any access before that throws, because it is lateinit.
     */
    lateinit var disposable: Disposable
    /**
     * loading and total mirror the latest emitted model, so the scroll, refresh and resume
     * handlers can check them synchronously.
     */
    private var loading=false
    private var total=0
    /**
     * Created with the fragment rather than with its view, so the same adapter and its rows are
     * reattached when the view is recreated.
     */
    private var adapter1 = ClubServiceActivityListAdapter(arrayListOf(), this)

    lateinit var viewModel: BaseViewModel<ClubServiceActivityListModel, ClubServiceActivityListEvent>

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onViewCreated has set viewModel and before onResume sends its
        // own refresh.
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.club_service_list).apply {
            layoutManager=LinearLayoutManager(context)
            adapter= this@ClubServiceActivityListFragment.adapter1
        }

        viewModel=getViewModel(ClubServiceActivityListViewModel::class)

        viewModel.dispactEvent(GetList)

        // Each emission replaces all rows. The error panel shows when error is set, the shimmer
        // only while loading with no rows, and the empty view only once loading has finished with
        // no rows.
        disposable= viewModel.model.subscribe({
            total=it.total
            loading=it.loading
            requireView().findViewById<RelativeLayout>(R.id.club_service_errors).visibility=if (it.error) View.VISIBLE else View.GONE
            requireView().findViewById<ShimmerFrameLayout>(R.id.club_service_list_placeholder).visibility =if (it.loading && it.list.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.club_service_list).visibility =View.VISIBLE
            adapter1.updateList(it.list)

            // The spinner is cleared only when loading ends, so a pull-to-refresh keeps animating
            // until its result arrives.
            if(!it.loading) requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing=false
            if(adapter1.itemCount<=0&&!it.loading)
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility=View.VISIBLE
            else
                requireView().findViewById<RelativeLayout>(R.id.noData).visibility=View.GONE
        },{
            // Uses the nullable view because the failure may arrive after the view is gone; after
            // an error the stream delivers no further models.
            view?.findViewById<RelativeLayout>(R.id.club_service_errors)?.visibility=View.VISIBLE
        })

        // Requests the next page once the last visible item is near the end of the list
        requireView().findViewById<RecyclerView>(R.id.club_service_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager=requireView().findViewById<RecyclerView>(R.id.club_service_list).layoutManager as LinearLayoutManager
                // Example: with total 50 and 20 rows loaded, last visible index 16 meets 16 >= 20
                // - 4 and requests the next page. Once 50 rows are loaded, total no longer exceeds
                // the count and paging stops.
                if(!loading&& total>layoutManager.itemCount&&layoutManager.findLastVisibleItemPosition()>=adapter1.itemCount-4) {
                    viewModel.dispactEvent(GetList)
                }
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).setOnRefreshListener {
            // A pull during a load is ignored and its spinner cancelled at once, so no second
            // request starts.
            if(!loading){
                viewModel.dispactEvent(RefreshList)
            }
            else{
               requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing=false
            }
        }

    }

    override fun onItemClick(item: ServiceActivity) {
        viewModel.dispactEvent(ViewDetails(item.id))
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks for fresh data unless a load is already running, in which case only the
        // spinner is cleared.
        if(!loading){
            viewModel.dispactEvent(RefreshList)
        }
        else{
            requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing=false
        }
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so no emission reaches the requireView calls in the
        // subscriber afterwards.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

}
