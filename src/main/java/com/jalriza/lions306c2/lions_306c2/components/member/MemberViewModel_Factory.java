/*
 * Builds MemberViewModel objects for Dagger from an ApplicationState provider and a
 * ClubMemberRepository provider. get() resolves both providers on each call and constructs a fresh
 * view model. create() wraps the providers, while newInstance() takes objects that are already
 * resolved.
 */
package com.jalriza.lions306c2.lions_306c2.components.member;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberViewModel_Factory implements Factory<MemberViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ClubMemberRepository> memberRepositoryProvider;

  public MemberViewModel_Factory(Provider<ApplicationState> applicationStateProvider,
      Provider<ClubMemberRepository> memberRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public MemberViewModel get() {
    // Provider order matches the constructor: the state comes first and the repository second. The
    // view model gets no navigator.
    return new MemberViewModel(applicationStateProvider.get(), memberRepositoryProvider.get());
  }

  public static MemberViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ClubMemberRepository> memberRepositoryProvider) {
    return new MemberViewModel_Factory(applicationStateProvider, memberRepositoryProvider);
  }

  public static MemberViewModel newInstance(ApplicationState applicationState,
      ClubMemberRepository memberRepository) {
    return new MemberViewModel(applicationState, memberRepository);
  }
}
