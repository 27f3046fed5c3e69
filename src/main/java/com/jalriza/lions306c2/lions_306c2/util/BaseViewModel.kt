/*
 * View-model contract: transforms event streams into model streams, accepts events, exposes model
 * Observable.
 */
package com.jalriza.lions306c2.lions_306c2.util

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

interface BaseViewModel<M,E>: ObservableTransformer<E, M> {
    fun init(event: E): BaseViewModel<M, E>
    fun dispactEvent(event: E)
    val model: Observable<M>
}
