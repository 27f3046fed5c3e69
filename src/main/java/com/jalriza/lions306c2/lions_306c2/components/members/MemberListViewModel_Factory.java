/*
 * Creates MemberListViewModel objects for Dagger from providers of application state, club member
 * repository and navigator. Each get() call resolves all three providers and returns a new view
 * model. The static create() builds the factory from providers, and newInstance() constructs the
 * view model from resolved objects without providers.
 */
package com.jalriza.lions306c2.lions_306c2.components.members;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberListViewModel_Factory implements Factory<MemberListViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<ClubMemberRepository> clubMemberRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public MemberListViewModel_Factory(Provider<ApplicationState> applicationStateProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.clubMemberRepositoryProvider = clubMemberRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MemberListViewModel get() {
    // The providers are resolved left to right in constructor order, and any objects they share
    // across calls come from their own scoping.
    return new MemberListViewModel(applicationStateProvider.get(), clubMemberRepositoryProvider.get(), navigatorProvider.get());
  }

  public static MemberListViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new MemberListViewModel_Factory(applicationStateProvider, clubMemberRepositoryProvider, navigatorProvider);
  }

  public static MemberListViewModel newInstance(ApplicationState applicationState,
      ClubMemberRepository clubMemberRepository, Navigator navigator) {
    // This path bypasses the providers, so callers must supply all three dependencies themselves.
    return new MemberListViewModel(applicationState, clubMemberRepository, navigator);
  }
}
