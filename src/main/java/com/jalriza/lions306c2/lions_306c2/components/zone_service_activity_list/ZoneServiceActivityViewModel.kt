/*
 * Drives the zone service activity list screen as a Mobius loop: the view sends events, update
 * turns each event into a new ZoneServiceActivityModel and effects, and the effect handler runs
 * those effects and feeds the results back as events. Paging is kept in the model: page holds the
 * last page the server confirmed, and each load asks for the next one. Refreshing clears the list
 * and asks for page 1. The handler also sets the app chrome, signs out on a 401 reply and
 * navigates to a single item.
 */
package com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list

import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ZoneServiceActivityViewModel @Inject constructor(
        applicationState: ApplicationState,
        serviceActivityRepository: ServiceActivityRepository,
        navigator: Navigator
): MobiusVM<ZoneServiceActivityModel, ZoneServiceActivityEvent, ZoneServiceActivityEffect>(
        "ZoneServiceActivityFragmentViewModel",
        Update(::update),
        ZoneServiceActivityModel(),
        RxMobius
                .subtypeEffectHandler<ZoneServiceActivityEffect, ZoneServiceActivityEvent>()
                .addConsumer(InitEffect::class.java) {
                    /**
                     * Sets up the chrome for this screen: no bottom navigation, drawer on, fixed
                     * toolbar title.
                     */
                    applicationState.displayBottomNav(false)
                    applicationState.displayDrawer(true)
                    applicationState.setToolbarText("Zone Service Activity")
                }
                .addTransformer(GetListEffect::class.java) { upStream ->
                    upStream
                            .switchMap { effect ->
                                serviceActivityRepository.getZoneServiceActivityList(
                                        effect.page,
                                        effect.page_size
                                )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .toObservable()
                                        .map {
                                            // The handler only checks the status code; any code
                                            // other than 401 is treated as a successful list page.
                                            when (it.code()) {
                                                401 -> Unauthenticated
                                                else -> {
                                                    // A null body throws here inside map, and
                                                    // onErrorReturn below turns that into GetListError
                                                    // with the exception's message, like any network
                                                    // failure.
                                                    GetListSuccess(it.body()!!)
                                                }
                                            }
                                        }
                                        .onErrorReturn { err ->
                                            GetListError(err.message)
                                        }
                            }
                }
                .addConsumer(UnauthenticatedEffect::class.java) {
                    // Leaves sign-out handling to ApplicationState; update has already cleared the
                    // loading flag before this effect runs.
                    applicationState.unauthenticated()
                }
                .addConsumer(ViewDetailsEffects::class.java) {
                    // Opens the detail screen for the tapped item by passing its itemId as the
                    // navigation argument.
                    navigator.to(ZoneServiceActivityFragmentDirections.actionZoneServiceActivityFragmentToServiceActivityInfoFragment(it.itemId))
                }
                .build()
)

/**
 * Pure state transition. It only builds the next model and effects and does no I/O, so every side
 * effect goes through the handler above.
 */
fun update(model: ZoneServiceActivityModel, event: ZoneServiceActivityEvent): Next<ZoneServiceActivityModel, ZoneServiceActivityEffect> =
    when (event) {
        is Init -> dispatch<ZoneServiceActivityModel, ZoneServiceActivityEffect>(setOf(
                InitEffect
        ))
        is GetList -> next<ZoneServiceActivityModel, ZoneServiceActivityEffect>(
                model.copy(
                        loading = true
                ),
                setOf(
                        GetListEffect(
                                model.page_size,
                                model.page + 1
                        )
                )
        )
        is RefreshList -> next<ZoneServiceActivityModel, ZoneServiceActivityEffect>(
                model.copy(
                        page = 0,
                        loading = true,
                        list = emptyList()
                ),
                setOf(
                        GetListEffect(
                                model.page_size,
                                1
                        )
                )
        )
        is GetListSuccess -> {
            // Replaces page with current_page from the server and appends the new data to the
            // list. For example, if page 2 is loaded, GetList asks for page 3, and a reply with
            // current_page 3 sets page to 3 and adds its items. Because the data is appended, a
            // duplicate success for the same page would add its items twice. Because the request
            // uses switchMap, a newer GetListEffect drops the reply of an older request that is
            // still running.
            next<ZoneServiceActivityModel, ZoneServiceActivityEffect>(
                    model.copy(
                            page = event.response.current_page,
                            loading = false,
                            total = event.response.total,
                            error = false,
                            list = model.list + event.response.data
                    )
            )
        }
        is GetListError -> next<ZoneServiceActivityModel, ZoneServiceActivityEffect>(
                model.copy(
                        loading = false,
                        error = true
                )
        )
        is Unauthenticated -> next<ZoneServiceActivityModel, ZoneServiceActivityEffect>(model.copy(loading = false), setOf(
                UnauthenticatedEffect
        ))
        is ViewDetails -> dispatch<ZoneServiceActivityModel, ZoneServiceActivityEffect>(setOf(
                ViewDetailsEffects(
                        event.itemId
                )
        ))
    }
