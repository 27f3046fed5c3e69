/*
 * Shows a paged, pull-to-refresh list of announcements built from a view model's model stream.
 * onViewCreated sets up the RecyclerView, gets the view model, dispatches GetList and subscribes.
 * Each emitted model sets the visibility of the error panel, placeholder and list, replaces the
 * adapter's contents, and caches total and loading. Those cached values gate the scroll listener,
 * which asks for more only when idle and items remain, and the refresh listener. onStart, which
 * runs after onViewCreated, dispatches Init, and the subscription is disposed when the view is
 * destroyed.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

class AnnouncementListFragment : Fragment(R.layout.fragment_announcement_list) {
    private var adapter: AnnouncementListFragmentAdapter = AnnouncementListFragmentAdapter(arrayListOf())
    /**
     * Copies of the latest model's loading and total, kept so the scroll and refresh listeners can
     * read them without touching the stream.
     */
    private var loading: Boolean = false
    private var total: Int = 0
    /**
     * Assigned in onViewCreated; disposing it in onDestroyView stops model updates from reaching
     * views that no longer exist.
     */
    lateinit var disposable: Disposable

    lateinit var viewModel:BaseViewModel<AnnouncementListFragmentModel,AnnouncementListFragmentEvent>

    override fun onStart() {
        super.onStart()
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.announcement_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AnnouncementListFragment.adapter
        }

        viewModel = getViewModel(
            AnnouncementListFragmentViewModel::class
        )
        viewModel.dispactEvent(GetList)
        disposable = viewModel.model.subscribe(
            { model ->
                total = model.total
                loading = model.loading
                requireView().findViewById<RelativeLayout>(R.id.announcement_errors).visibility =
                    if (model.error) View.VISIBLE else View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.announcement_placeholder).visibility =
                    if (model.loading && model.list.isEmpty()) View.VISIBLE else View.GONE
                requireView().findViewById<RecyclerView>(R.id.announcement_list).visibility =
                    View.VISIBLE
                adapter.updateList(model.list)
                if (!model.loading)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.announcement_list_refresh).isRefreshing =
                    false
            },
            {
                // errors are logged
                Log.e("AnnouncementListFragment", "model stream failed", it)
            })
        // load the next page when the end of the list comes near
        requireView().findViewById<RecyclerView>(R.id.announcement_list).addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = requireView().findViewById<RecyclerView>(R.id.announcement_list).layoutManager as LinearLayoutManager
                // Example: with total 40, 32 rows loaded and last visible position 28, the check
                // 28 >= 32 - 4 passes and GetList is sent; the loading check stops repeat requests
                // while a page is in flight.
                if(!loading && total > manager.itemCount && (manager.findLastVisibleItemPosition() >= adapter.itemCount - 4)) {
                    viewModel.dispactEvent(GetList)
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.announcement_list_refresh).setOnRefreshListener {
            // A refresh during loading is refused, and the spinner is stopped at once so the
            // gesture does not appear to be running.
            if (!loading)
                viewModel.dispactEvent(RefreshList)
            else
                requireView().findViewById<SwipeRefreshLayout>(R.id.announcement_list_refresh).isRefreshing = false

        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
