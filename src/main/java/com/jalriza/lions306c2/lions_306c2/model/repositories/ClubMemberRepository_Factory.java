/*
 * Creates ClubMemberRepository objects for Dagger from three providers: a ClubMemberDao, a
 * MemberService and a SessionManager. The providers are stored once, through the constructor or
 * create(). Each get() resolves them and passes the results to newInstance, which calls the
 * repository constructor with the DAO, then the service, then the session manager.
 */
package com.jalriza.lions306c2.lions_306c2.model.repositories;

import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao;
import com.jalriza.lions306c2.lions_306c2.model.service.MemberService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClubMemberRepository_Factory implements Factory<ClubMemberRepository> {
  private final Provider<ClubMemberDao> clubMemberDaoProvider;

  private final Provider<MemberService> memberServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ClubMemberRepository_Factory(Provider<ClubMemberDao> clubMemberDaoProvider,
      Provider<MemberService> memberServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.clubMemberDaoProvider = clubMemberDaoProvider;
    this.memberServiceProvider = memberServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ClubMemberRepository get() {
    // The three providers are queried in argument order, DAO first, on every call, and a new
    // repository is returned each time; an exception from any provider stops construction.
    return newInstance(clubMemberDaoProvider.get(), memberServiceProvider.get(), sessionManagerProvider.get());
  }

  public static ClubMemberRepository_Factory create(Provider<ClubMemberDao> clubMemberDaoProvider,
      Provider<MemberService> memberServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ClubMemberRepository_Factory(clubMemberDaoProvider, memberServiceProvider, sessionManagerProvider);
  }

  /**
   * The parameter order here must match both the call in get() and the ClubMemberRepository
   * constructor. All three types differ, so a reordering shows up as a compile error.
   */
  public static ClubMemberRepository newInstance(ClubMemberDao clubMemberDao,
      MemberService memberService, SessionManager sessionManager) {
    return new ClubMemberRepository(clubMemberDao, memberService, sessionManager);
  }
}
