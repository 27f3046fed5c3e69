package com.jalriza.lions306c2.lions_306c2.util

import androidx.lifecycle.ViewModel
import com.spotify.mobius.Update
import com.spotify.mobius.android.AndroidLogger
import com.spotify.mobius.rx2.RxMobius
import com.spotify.mobius.rx2.SchedulerWorkRunner
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A screen's Mobius loop, started at construction from defaultModel, as ApplicationState runs the
 * app's. Events and effects run on the main thread, so effect consumers may touch views and
 * navigation. The loop ends with the view model.
 */
open class MobiusVM<M : Any, E : Any, F : Any>(
    tag: String,
    update: Update<M, E, F>,
    defaultModel: M,
    effectHandler: ObservableTransformer<F, E>
) : ViewModel(), BaseViewModel<M, E> {
    val loop = RxMobius.loop(update, effectHandler)
        .eventRunner { SchedulerWorkRunner(AndroidSchedulers.mainThread()) }
        .effectRunner { SchedulerWorkRunner(AndroidSchedulers.mainThread()) }
        .logger(AndroidLogger(tag))
        .startFrom(defaultModel)

    override val model: Observable<M>
        get() = Observable.create { emitter ->
            val disposable = loop.observe { model -> emitter.onNext(model) }
            emitter.setCancellable { disposable.dispose() }
        }

    override fun init(event: E): BaseViewModel<M, E> {
        dispactEvent(event)
        return this
    }

    override fun dispactEvent(event: E) {
        loop.dispatchEvent(event)
    }

    override fun apply(upstream: Observable<E>): ObservableSource<M> =
        Observable.create { emitter ->
            val events = upstream.subscribe { event -> loop.dispatchEvent(event) }
            val models = loop.observe { model -> emitter.onNext(model) }
            emitter.setCancellable {
                events.dispose()
                models.dispose()
            }
        }

    override fun onCleared() {
        loop.dispose()
    }
}
