/*
 * Builds AnnouncementListFragmentViewModel instances for Dagger from two providers, one for
 * ApplicationState and one for AnnouncementRepository. create wraps the providers in a factory.
 * get pulls a value from each provider and hands both to newInstance. newInstance calls the view
 * model constructor directly, so code that already holds the two objects can skip the providers.
 */
package com.jalriza.lions306c2.lions_306c2.components.announcements;

import com.jalriza.lions306c2.lions_306c2.model.repositories.AnnouncementRepository;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnouncementListFragmentViewModel_Factory implements Factory<AnnouncementListFragmentViewModel> {
  private final Provider<ApplicationState> applicationStateProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public AnnouncementListFragmentViewModel_Factory(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.applicationStateProvider = applicationStateProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public AnnouncementListFragmentViewModel get() {
    // The providers are read on every call rather than in the constructor, so each get builds a
    // new view model from whatever the providers return at that moment.
    return newInstance(applicationStateProvider.get(), announcementRepositoryProvider.get());
  }

  public static AnnouncementListFragmentViewModel_Factory create(
      Provider<ApplicationState> applicationStateProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    return new AnnouncementListFragmentViewModel_Factory(applicationStateProvider, announcementRepositoryProvider);
  }

  public static AnnouncementListFragmentViewModel newInstance(
      ApplicationState applicationState, AnnouncementRepository announcementRepository) {
    return new AnnouncementListFragmentViewModel(applicationState, announcementRepository);
  }
}
