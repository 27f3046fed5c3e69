/*
 * Builds the add screen's Mobius loop. Events pass through addFragmentUpdate, and this class runs
 * the resulting effects according to their type. InitEffect shows the bottom navigation and sets
 * the toolbar title. Each navigate effect sends its navigation action through the injected
 * Navigator.
 */
package com.jalriza.lions306c2.lions_306c2.components.add

import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.jalriza.lions306c2.lions_306c2.util.Navigator
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius
import javax.inject.Inject

class AddFragmentViewModel @Inject constructor(
    applicationState: ApplicationState,
    navigator: Navigator
): MobiusVM<AddFragmentModel,AddFragmentEvent,AddFragmentEffect>(
    tag = "AddFragmentViewModel",
    update = Update(::addFragmentUpdate),

    defaultModel = AddFragmentModel,

    effectHandler = RxMobius.subtypeEffectHandler<AddFragmentEffect, AddFragmentEvent>()
        .addConsumer(InitEffect::class.java) {
            /**
             * Consumers emit no events back, so every effect ends its chain here.
             */
            applicationState.displayBottomNav(true)
            applicationState.setToolbarText("Record Activity")
        }
        .addConsumer(NavigateAddServiceActivityEffecct::class.java) {
                val action = AddFragmentDirections.actionAddFragmentToAddServiceActivityFragment()
                navigator.to(action)
        }
        .addConsumer(NavigateAddAdminActivityEffecct::class.java) {
            val action = AddFragmentDirections.actionAddFragmentToAdminActivityCreateFragment()
            navigator.to(action)
        }.build()
)
