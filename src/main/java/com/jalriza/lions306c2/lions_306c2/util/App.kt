/*
 * Builds the Dagger application component lazily, only once on first access, passing the
 * application itself in as the context.
 */
package com.jalriza.lions306c2.lions_306c2.util

import android.app.Application
import android.content.Context
import com.jalriza.lions306c2.lions_306c2.di.ApplicationComponent
import com.jalriza.lions306c2.lions_306c2.di.DaggerApplicationComponent

class App : Application() {
    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .context(this)
            .build()

    }

}
