/*
 * Dagger factory for MemberService, made by ApiModule.memberService from a Retrofit. get() asks
 * retrofitProvider for that Retrofit on each call, and create() just wraps the provider in a new
 * factory.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import com.jalriza.lions306c2.lions_306c2.model.service.MemberService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides MemberService from ApiModule.memberService(). Scoped by the component (DoubleCheck), so the module method runs once.
 */
public final class ApiModule_MemberServiceFactory implements Factory<MemberService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_MemberServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberService get() {
    return memberService(retrofitProvider.get());
  }

  public static ApiModule_MemberServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_MemberServiceFactory(retrofitProvider);
  }

  public static MemberService memberService(Retrofit retrofit) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(ApiModule.memberService(retrofit));
  }
}
