/*
 * Shows the region service activity list in a RecyclerView, with shimmer placeholder, error, empty
 * and pull-to-refresh views, all driven by a view model's model stream. onViewCreated builds the
 * view model, dispatches GetList and subscribes. Each emitted model copies total and loading into
 * fields, toggles the views and pushes the list into the adapter. Those two fields gate the scroll
 * listener's paging and the refresh handlers, so GetList or RefreshList goes out only while no
 * load is running. onStart sends Init and onResume sends RefreshList; both rely on onViewCreated
 * having assigned viewModel earlier in the lifecycle.
 */
package com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

class RegionServiceActivityFragment:
  Fragment(R.layout.fragment_region_service_activity), RegionServiceActivityListAdapter.ItemClickListener {
  /**
   * Subscription to viewModel.model, set in onViewCreated and disposed when the view goes away.
   */
  lateinit var disposable: Disposable
  /**
   * Mirrors the latest model's loading flag and blocks paging and refresh while it is true.
   */
  private var loading = false
  /**
   * Total item count from the latest model; paging continues only while fewer rows than this are
   * loaded.
   */
  private var total = 0
  lateinit var viewModel: BaseViewModel<RegionServiceActivityModel, RegionServiceActivityEvent>
  /**
   * Created once per fragment instance with an empty list, so the same adapter is attached again
   * whenever the view is recreated.
   */
  private var adapter: RegionServiceActivityListAdapter = RegionServiceActivityListAdapter(ArrayList<ServiceActivity>(), this)

  override fun onStart() {
    super.onStart()
    viewModel.dispactEvent(Init)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.club_service_list)
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.getContext())
    recyclerView.adapter = adapter
    viewModel = getViewModel(RegionServiceActivityViewModel::class)
    // Requests the first items right away, before the subscription below is set up.
    viewModel.dispactEvent(GetList)

    this.disposable = viewModel.model.subscribe( { model ->
      total = model.total;
      loading = model.loading;
      requireView().findViewById<RelativeLayout>(R.id.club_service_errors).visibility = if(model.error) View.VISIBLE else View.GONE
      // The placeholder shows only for a load into an empty list; if items are already shown,
      // loading leaves the list visible.
      requireView().findViewById<ShimmerFrameLayout>(R.id.club_service_list_placeholder).visibility = if(model.loading && model.list.isEmpty()) View.VISIBLE else View.GONE
      requireView().findViewById<RecyclerView>(R.id.club_service_list).visibility = View.VISIBLE
      adapter.updateList(model.list)
      // Stops the pull-to-refresh spinner once the model reports no load in progress.
      if(!model.loading){
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
      }
      // The empty view appears only when nothing is shown and no load is pending, for example
      // itemCount 0 with loading false.
      if(adapter.itemCount <=0 && !model.loading){
        requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
      }else{
        requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
      }
    },{
      // Nullable view access, so a missing view skips this update instead of throwing.
      view?.findViewById<RelativeLayout>(R.id.club_service_errors)?.visibility = View.VISIBLE
    })

    requireView().findViewById<RecyclerView>(R.id.club_service_list).addOnScrollListener(object : RecyclerView.OnScrollListener(){
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.club_service_list).layoutManager as LinearLayoutManager
        // Pages only when idle and the total exceeds the loaded rows, for example total 50 with 20
        // loaded.
        if(!loading && total > layoutManager.itemCount){
          // Fires within four items of the end: with 20 items, a last visible position of 16 or
          // more dispatches GetList.
          if (layoutManager.findLastVisibleItemPosition() >= (adapter.itemCount - 4)) {
            viewModel.dispactEvent(GetList)
          }
        }
      }
    })

    requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).setOnRefreshListener {
      // A pull during a load is ignored, and the spinner is cleared at once.
      if(!loading){
        viewModel.dispactEvent(RefreshList)
      }else{
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
      }
    }
  }

  override fun onItemClick(item: ServiceActivity) {
    // Forwards the tapped item's id to the view model as a ViewDetails event.
    viewModel.dispactEvent(ViewDetails(item.id))
  }

  override fun onResume() {
    super.onResume()
    // Sends RefreshList on every resume, including the first one right after onStart's Init,
    // unless a load is running.
    if(!loading){
      viewModel.dispactEvent(RefreshList)
    }else{
      requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing = false
    }
  }

  override fun onDestroyView() {
    // Stops model updates before the views they touch are destroyed.
    disposable.dispose()
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposes a second time; disposing an already disposed RxJava Disposable has no effect.
    disposable.dispose()
  }
}
