/*
 * Dagger module for app-wide singletons: the ViewModel factory, ActivityService, Navigator and
 * ApplicationState. The Navigator is built on the single ActivityService, and ApplicationState
 * receives that same Navigator along with the session manager and auth repository, so all of them
 * share one instance each.
 */
package com.jalriza.lions306c2.lions_306c2.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syvitor.czutil.ActivityService
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.Navigator

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object ApplicationModule {

    @JvmStatic
    @Provides
    @Singleton
    fun viewModels(providers:Map<Class<out ViewModel>,@JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
        return  ViewModelFactory(providers)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun activityService() : ActivityService {
        return  ActivityService()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun navigator(activityService: ActivityService) : Navigator {
        // The Navigator is tied to the navigation host fragment id, so any layout it drives must
        // contain that id.
        return  Navigator(R.id.navigation_host_fragment,activityService)
    }

    @JvmStatic
    @Provides
    @Singleton
    fun getApplicationState(sessionManager: SessionManager,navigator: Navigator,authRepository: AuthRepository) : ApplicationState {
        return  ApplicationState(sessionManager,navigator,authRepository)
    }
}
