/*
 * Singleton Dagger graph assembled from four modules. Its only runtime input is the Context bound
 * through the builder, which the Room database provider needs. The getters let code that is not
 * injected pull the ViewModel factory, application state, navigator, activity service and session
 * manager.
 */
package com.jalriza.lions306c2.lions_306c2.di

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.syvitor.czutil.ActivityService
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.util.Navigator

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class,ViewModelModule::class,ApiModule::class,DatabaseModule::class])
interface ApplicationComponent {

    fun viewModelFactory(): ViewModelProvider.Factory
    fun applicationState(): ApplicationState
    fun navigator(): Navigator
    fun activityService(): ActivityService
    fun sessionManager() : SessionManager
    @Component.Builder
    interface Builder {
        /**
         * context must be set before build, or the generated builder throws an error.
         */
        @BindsInstance
        fun context(context: Context): Builder
        fun build() : ApplicationComponent
    }

}
