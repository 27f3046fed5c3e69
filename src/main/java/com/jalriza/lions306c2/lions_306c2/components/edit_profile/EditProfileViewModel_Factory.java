/*
 * Dagger factory for EditProfileViewModel, combining application state, the navigator, a file
 * repository and the club member repository. Unlike the activity list factories, the navigator
 * comes second here, and both the stored providers and newInstance follow that order. get resolves
 * all four providers each time it runs, while create only captures them.
 */
package com.jalriza.lions306c2.lions_306c2.components.edit_profile;

import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ClubMemberRepository> clubMemberRepositoryProvider;

  public EditProfileViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.clubMemberRepositoryProvider = clubMemberRepositoryProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each call yields a new view model and asks each of the four providers once, in constructor
    // parameter order.
    return new EditProfileViewModel(
        applicationStateProvider.get(),
        navigatorProvider.get(),
        fileRepositoryProvider.get(),
        clubMemberRepositoryProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ClubMemberRepository> clubMemberRepositoryProvider) {
    // Only wraps the four providers. Nothing is looked up until get runs on the returned factory.
    return new EditProfileViewModel_Factory(
        applicationStateProvider,
        navigatorProvider,
        fileRepositoryProvider,
        clubMemberRepositoryProvider);
  }

  /**
   * Lets a caller build the view model from objects it already has, with no provider lookups.
   */
  public static EditProfileViewModel newInstance(
      ApplicationState applicationState,
      Navigator navigator,
      FileRepository fileRepository,
      ClubMemberRepository clubMemberRepository) {
    return new EditProfileViewModel(
        applicationState, navigator, fileRepository, clubMemberRepository);
  }
}
