/*
 * Shows a searchable, paged, pull-to-refresh list of members, driven by a view model that takes
 * events and emits model snapshots. onViewCreated sets up the RecyclerView, creates the view
 * model, asks for the first page with the current search text, then subscribes to the model
 * stream. Each model sets the error panel, shimmer placeholder, empty panel and refresh spinner,
 * and replaces the adapter's list. The loading flag and total from the latest model are shared
 * with the scroll and refresh listeners, which use them to decide whether to ask for more.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.Member
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.facebook.shimmer.ShimmerFrameLayout

import io.reactivex.disposables.Disposable

class MembersFragment : Fragment(R.layout.fragment_members), MemberListAdapter.ItemClickListener {
    lateinit var viewModel: BaseViewModel<MemberListModel, MemberListEvent>
    /**
     * The adapter starts empty and gets this fragment as its click listener, so taps come back
     * through onItemClick.
     */
    private var adapter = MemberListAdapter(ArrayList(), this)
    /**
     * Copied from each model and read by the scroll and refresh listeners, so they act on the
     * latest state without asking the view model.
     */
    private var loading: Boolean = false
    private var total: Int = 0

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so viewModel is already assigned here, and Init is
        // sent on every start, not just the first.
        viewModel.dispactEvent(Init)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = requireView().findViewById<RecyclerView>(R.id.club_service_list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter

        viewModel = getViewModel(MemberListViewModel::class)
        var search = requireView().findViewById<EditText>(R.id.search)
        // query is captured by the listeners below; the search button and refresh overwrite it, so
        // scroll paging reuses the last submitted text rather than whatever is currently typed.
        var query = search.text.toString()
        viewModel.dispactEvent(GetList(query))

        disposable = viewModel.model.subscribe(
            { model ->
                total = model.total
                loading = model.loading
                val errors = requireView().findViewById<RelativeLayout>(R.id.club_service_errors)
                errors.visibility = if (model.error) View.VISIBLE else View.GONE


                val placeholder =
                    requireView().findViewById<ShimmerFrameLayout>(R.id.club_service_list_placeholder)
                // Example: during the first load with 0 items the shimmer shows, but while loading
                // a next page with 20 items it stays hidden and the list remains visible.
                placeholder.visibility = if (model.loading && model.list.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val recycler = requireView().findViewById<RecyclerView>(R.id.club_service_list)
                recycler.visibility = View.VISIBLE
                adapter.updateList(model.list)
                // The spinner is only stopped once the load has finished, so it stays up for the
                // whole refresh.
                if (!model.loading) {
                    val refresh =
                        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
                    refresh.isRefreshing = false
                }
                // The empty panel needs both no items and no load running, so it does not flash
                // during the first fetch.
                if (adapter.itemCount <= 0 && !model.loading) {
                    requireView().findViewById<RelativeLayout>(R.id.noData).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
                }

            },
            {
            }
        )
        var searchBtn = requireView().findViewById<Button>(R.id.search_btn)
        searchBtn.setOnClickListener {
            query = search.text.toString()
            viewModel.dispactEvent(SearchList(query))
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.club_service_list)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val recycler = requireView().findViewById<RecyclerView>(R.id.club_service_list)
                val layoutManager = recycler.layoutManager as LinearLayoutManager
                // Example: total 50 with 20 items laid out and no load running passes this check;
                // if the last visible position is 16, then 16 >= 20 - 4 and GetList(query) asks
                // for more.
                if (!loading && total > layoutManager.itemCount) {
                    if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                        viewModel.dispactEvent(GetList(query))
                    }
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
            .setOnRefreshListener {
                // A pull while a load is running just cancels the spinner; otherwise the field
                // text becomes the new query and RefreshList is sent.
                if (!loading) viewModel.dispactEvent(RefreshList(search.text.toString().also { query = it }))
                else requireView().findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).isRefreshing =
                    false
            }
    }


    override fun onItemClick(item: Member) {
        viewModel.dispactEvent(ViewDetails(item.id))
    }


    /**
     * Holds the model subscription made in onViewCreated; disposing it stops updates to views that
     * are going away.
     */
    lateinit var disposable: Disposable
    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
