/*
 * Shows the service activity list in a RecyclerView and drives it from a view model's state
 * stream. In onViewCreated the fragment subscribes to the model, then toggles the error panel,
 * progress bar and swipe-refresh spinner and pushes the list into the adapter. It also keeps
 * copies of loading, refreshing and total, which the scroll and refresh listeners read before they
 * dispatch GetList or RefreshList. Init is dispatched only after the subscription and both
 * listeners are in place, and onDestroyView disposes the subscription.
 */
package com.jalriza.lions306c2.lions_306c2.components.posts

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.dto.ServiceActivity
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_post_list.view.*

class PostListFragment: Fragment(R.layout.fragment_post_list), ServiceActivityItemListener {
    // Created in init with an empty list, with this fragment as the listener for item clicks.
    private var admpter : ServiceActivityListAdapter
    // Copies of the latest model values, read by the scroll and refresh listeners.
    private var loading: Boolean = false
    private var refreshing: Boolean = false
    private var total: Int = 0

    lateinit var disposable: Disposable
    lateinit var viewModel: BaseViewModel<PostListFragmentModel, PostListFragmentEvent>

    init {
        admpter = ServiceActivityListAdapter( arrayListOf<ServiceActivity>(), this)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel( PostListFragmentViewModel::class )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().rv_post_list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = admpter
        }

        disposable = viewModel.model
            .subscribe({ v ->
                requireView().rl_post_list_error.apply {
                    // The error panel shows only when nothing is listed, so a failed later page
                    // leaves the existing items visible.
                    visibility = if (v.error_gettting_data && v.list.isEmpty()) View.VISIBLE else View.GONE
                }

                if( v.list.isEmpty() && v.error_message != null ) requireView().tv_post_list_errors.apply { text = v.error_message }

                requireView().pb_post_list_loading.apply {
                    visibility = if( v.loading && v.list.isEmpty() ) View.VISIBLE else View.GONE
                }

                loading = v.loading
                refreshing = v.refreshing
                total = v.total

                requireView().poat_list_refresh.apply {
                    isRefreshing = v.refreshing
                }
                admpter.updateList( v.list )
            },{
                print( it.message )
            })

        requireView().rv_post_list.addOnScrollListener( object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val mLayoutManager: RecyclerView.LayoutManager = requireView().rv_post_list.layoutManager as LinearLayoutManager
                // No request is made while a load runs or once the layout holds total items. For
                // example, with total 40, 30 items and last fully visible position 28, the check
                // 28 ≥ 28 dispatches GetList.
                if ( loading || total <= mLayoutManager.itemCount ) return

                val pastVisibleItems =  (mLayoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                // Load the next page when the list is scrolled near its end
                if (pastVisibleItems >= admpter.itemCount - 2 ) {
                    viewModel.dispactEvent(GetList)
                }

            }
        })

        requireView().poat_list_refresh.apply {
            setOnRefreshListener {
                // A pull during a load is ignored and its spinner cleared, so requests don't
                // overlap.
                if ( loading || refreshing ) {
                    requireView().poat_list_refresh.apply {
                        isRefreshing = false
                    }
                    return@setOnRefreshListener
                }

                viewModel.dispactEvent(RefreshList)
            }
        }

        // Dispatched after subscribing so that the resulting state reaches the views.
        viewModel.dispactEvent( Init )

    }

    override fun OnServiceActivityClick(item: ServiceActivity) {
        viewModel.dispactEvent( ViewDetails( item.id ) )
    }

    override fun onDestroyView() {
        // Disposed here because the subscriber calls requireView(), which throws once the view is
        // gone.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
