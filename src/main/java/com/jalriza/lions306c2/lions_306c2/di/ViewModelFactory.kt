/*
 * Creates ViewModels by finding the requested class in Dagger's map and asking its Provider for a
 * new instance.
 */
package com.jalriza.lions306c2.lions_306c2.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val viewModelsMap:Map<Class<out ViewModel>,@JvmSuppressWildcards  Provider<ViewModel>>) : ViewModelProvider.Factory {
    /**
     * The lookup needs an exact class match; a class with no entry makes !! throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelsMap[modelClass]!!.get() as T

}
