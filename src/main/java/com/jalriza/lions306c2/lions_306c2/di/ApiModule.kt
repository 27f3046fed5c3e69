/*
 * Dagger module that builds the network stack as singletons: one OkHttpClient, one Retrofit built
 * on that client, and each API service interface created from that Retrofit. Dagger resolves the
 * dependencies in order: the client first, then Retrofit, then the services. Every service
 * therefore shares the same connection pool, base URL, JSON converter and RxJava2 call adapter.
 * Retrofit turns service methods into RxJava2 types and parses bodies with Moshi.
 */
package com.jalriza.lions306c2.lions_306c2.di

import com.jalriza.lions306c2.lions_306c2.model.service.AdministrationActivityService
import com.jalriza.lions306c2.lions_306c2.model.service.AnnouncementService
import com.jalriza.lions306c2.lions_306c2.model.service.AuthService
import com.jalriza.lions306c2.lions_306c2.model.service.FileUploadService
import com.jalriza.lions306c2.lions_306c2.model.service.MemberService
import com.jalriza.lions306c2.lions_306c2.model.service.ServiceActivityService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import com.jalriza.lions306c2.lions_306c2.util.Config
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object ApiModule {
    @JvmStatic
    @Singleton
    @Provides
    fun okHttpClient(): OkHttpClient {
        // Request line and status only, so credentials and tokens stay out of the log
        return OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    }

    @JvmStatic
    @Singleton
    @Provides

    fun retrofit(okHttpClient: OkHttpClient): Retrofit {
        // The base URL is what Config.server returns for this string; Retrofit rejects a base URL
        // whose path does not end in a slash.
        return Retrofit.Builder().baseUrl(Config.server("https://backend.example/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .client(okHttpClient).build()
    }

    @JvmStatic
    @Singleton
    @Provides
    fun authService(retrofit: Retrofit): AuthService {
        // create returns a proxy that turns each annotated interface method into an HTTP call.
        return retrofit.create(AuthService::class.java)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun serviceActivityService(retrofit: Retrofit): ServiceActivityService {
        return retrofit.create(ServiceActivityService::class.java)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun administrationActivityService(retrofit: Retrofit): AdministrationActivityService {
        return retrofit.create(AdministrationActivityService::class.java)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun announcementService(retrofit: Retrofit): AnnouncementService {
        return retrofit.create(AnnouncementService::class.java)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun fileUploadService(retrofit: Retrofit): FileUploadService {
        return retrofit.create(FileUploadService::class.java)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun memberService(retrofit: Retrofit): MemberService {
        return retrofit.create(MemberService::class.java)
    }
}
