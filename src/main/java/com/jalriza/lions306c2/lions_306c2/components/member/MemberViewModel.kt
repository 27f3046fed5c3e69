/*
 * Wires the member screen's Mobius loop: events pass through the update function, and the effect
 * handler turns each effect into a repository call, app-shell changes or follow-up events.
 * GetDataEffect fetches member info on an IO thread and feeds the result back on the main thread
 * as OnSuccess, OnError or Unauthenticated. InitEffect and UnauthenticatedEffect are consumed only
 * for their side effects and emit no events.
 */
package com.jalriza.lions306c2.lions_306c2.components.member

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.MobiusVM
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxMobius

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MemberViewModel @Inject constructor(applicationState: ApplicationState, memberRepository: ClubMemberRepository) : MobiusVM<MemberModel, MemberEvent, MemberEffect>(
                "MemberFragmentViewModel",
                Update(::update),
                MemberModel(),
                RxMobius.subtypeEffectHandler<MemberEffect, MemberEvent>()
                                .addTransformer(GetDataEffect::class.java) {
                                    /**
                                     * switchMap drops the request for an earlier GetDataEffect
                                     * when a newer one arrives, so only the latest id's outcome
                                     * becomes an event.
                                     */
                                    it.switchMap {
                                        memberRepository.getMemberInfo(it.id)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                                                .map {
                                                    // Only status 401 becomes Unauthenticated; every
                                                    // other response reaches OnSuccess with its body.
                                                    if(it.code() == 401){
                                                        Unauthenticated
                                                    }else {
                                                        OnSuccess(it.body()!!)
                                                    }
                                                }
                                                .onErrorReturn { OnError }
                                    }
                                }.addConsumer(InitEffect::class.java){
                                    applicationState.displayBottomNav(false)
                                    applicationState.displayDrawer(true)
                                    applicationState.setToolbarText("Member Info")
                                }.addConsumer(UnauthenticatedEffect::class.java){
                                    applicationState.unauthenticated()
                                }
                                .build()
)
