/*
 * Builds and wires the app's object graph by hand from one Android Context: network clients, the
 * local database and its DAOs, repositories, session and navigation helpers, and every screen
 * ViewModel. A caller obtains it through builder(), sets the context and calls build(), which runs
 * initialize() once to create a Provider for each type in dependency order. Providers wrapped in
 * DoubleCheck hand out one cached instance for the component's life, while the rest build a fresh
 * object on every get(). The public accessors read from these providers, except sessionManager(),
 * which constructs its result directly.
 */
package com.jalriza.lions306c2.lions_306c2.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.syvitor.czutil.ActivityService;
import com.jalriza.lions306c2.lions_306c2.components.add.AddFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.add.AddFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.AddServiceActivityFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.AddServiceActivityFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_create.AdminActivityCreateViewModel;
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_create.AdminActivityCreateViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit.AdminActivityEditViewModel;
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit.AdminActivityEditViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_view.AdminActivityViewViewModel;
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_view.AdminActivityViewViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.announcements.AnnouncementListFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.announcements.AnnouncementListFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list.ClubAdminActivityListViewModel;
import com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list.ClubAdminActivityListViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list.ClubServiceActivityListViewModel;
import com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list.ClubServiceActivityListViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list.CpeAdminActivityViewModel;
import com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list.CpeAdminActivityViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list.CpeServiceActivityViewModel;
import com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list.CpeServiceActivityViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.edit_profile.EditProfileViewModel;
import com.jalriza.lions306c2.lions_306c2.components.edit_profile.EditProfileViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.events.EventListFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.events.EventListFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.login.LoginFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.login.LoginFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.logout.LogoutFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.logout.LogoutFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.member.MemberViewModel;
import com.jalriza.lions306c2.lions_306c2.components.member.MemberViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.members.MemberListViewModel;
import com.jalriza.lions306c2.lions_306c2.components.members.MemberListViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.posts.PostListFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.posts.PostListFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list.RegionAdminActivityViewModel;
import com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list.RegionAdminActivityViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list.RegionServiceActivityViewModel;
import com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list.RegionServiceActivityViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.service_activity_edit.ServiceActivityEditFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.service_activity_edit.ServiceActivityEditFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.service_activity_info.ServiceActivityInfoViewModel;
import com.jalriza.lions306c2.lions_306c2.components.service_activity_info.ServiceActivityInfoViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.service_activity_view.ServiceActivityViewFragmentViewModel;
import com.jalriza.lions306c2.lions_306c2.components.service_activity_view.ServiceActivityViewFragmentViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list.ZoneAdminActivityViewModel;
import com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list.ZoneAdminActivityViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list.ZoneServiceActivityViewModel;
import com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list.ZoneServiceActivityViewModel_Factory;
import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase;
import com.jalriza.lions306c2.lions_306c2.model.SessionManager;
import com.jalriza.lions306c2.lions_306c2.model.SessionManager_Factory;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AdminSubCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.AuthDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ClubMemberDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceActivityListDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.dao.ServiceSubCategoryDao;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminCategoryRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminSubCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdminSubCategoryRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AdministrationActivityRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AnnouncementRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AnnouncementRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.AuthRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ClubMemberRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.FileRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceActivityRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceCategoryRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceSubCategoryRepository;
import com.jalriza.lions306c2.lions_306c2.model.repositories.ServiceSubCategoryRepository_Factory;
import com.jalriza.lions306c2.lions_306c2.model.service.AdministrationActivityService;
import com.jalriza.lions306c2.lions_306c2.model.service.AnnouncementService;
import com.jalriza.lions306c2.lions_306c2.model.service.AuthService;
import com.jalriza.lions306c2.lions_306c2.model.service.FileUploadService;
import com.jalriza.lions306c2.lions_306c2.model.service.MemberService;
import com.jalriza.lions306c2.lions_306c2.model.service.ServiceActivityService;
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState;
import com.jalriza.lions306c2.lions_306c2.util.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The raw-type and unchecked warnings come from casting each typed ViewModel provider to a raw
 * Provider when filling the class-to-provider map in initialize().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept only for sessionManager(), which builds a SessionManager from it on each call;
  // initialize() uses the constructor argument instead.
  private final Context context;

  // Cached provider of the single ViewModelProvider.Factory returned by viewModelFactory(); it is
  // built from the class-to-provider map below.
  private Provider<ViewModelProvider.Factory> viewModelsProvider;

  // Yields a map from each of the 24 ViewModel classes to the provider that makes it; the map
  // holds providers, so no ViewModel is created just by building the map.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // The ViewModel providers from here down to editProfileViewModelProvider are not cached, so each
  // get() builds a new ViewModel with fresh uncached dependencies such as repositories and a
  // SessionManager.
  private Provider<LoginFragmentViewModel> loginFragmentViewModelProvider;

  private Provider<PostListFragmentViewModel> postListFragmentViewModelProvider;

  private Provider<AddFragmentViewModel> addFragmentViewModelProvider;

  private Provider<EventListFragmentViewModel> eventListFragmentViewModelProvider;

  private Provider<LogoutFragmentViewModel> logoutFragmentViewModelProvider;

  private Provider<ServiceActivityViewFragmentViewModel> serviceActivityViewFragmentViewModelProvider;

  private Provider<AnnouncementListFragmentViewModel> announcementListFragmentViewModelProvider;

  private Provider<ClubServiceActivityListViewModel> clubServiceActivityListViewModelProvider;

  private Provider<ClubAdminActivityListViewModel> clubAdminActivityListViewModelProvider;

  private Provider<AddServiceActivityFragmentViewModel> addServiceActivityFragmentViewModelProvider;

  private Provider<ZoneAdminActivityViewModel> zoneAdminActivityViewModelProvider;

  private Provider<RegionAdminActivityViewModel> regionAdminActivityViewModelProvider;

  private Provider<CpeAdminActivityViewModel> cpeAdminActivityViewModelProvider;

  private Provider<ZoneServiceActivityViewModel> zoneServiceActivityViewModelProvider;

  private Provider<CpeServiceActivityViewModel> cpeServiceActivityViewModelProvider;

  private Provider<RegionServiceActivityViewModel> regionServiceActivityViewModelProvider;

  private Provider<MemberListViewModel> memberListViewModelProvider;

  private Provider<MemberViewModel> memberViewModelProvider;

  private Provider<ServiceActivityInfoViewModel> serviceActivityInfoViewModelProvider;

  private Provider<ServiceActivityEditFragmentViewModel> serviceActivityEditFragmentViewModelProvider;

  private Provider<AdminActivityViewViewModel> adminActivityViewViewModelProvider;

  private Provider<AdminActivityCreateViewModel> adminActivityCreateViewModelProvider;

  private Provider<AdminActivityEditViewModel> adminActivityEditViewModelProvider;

  private Provider<EditProfileViewModel> editProfileViewModelProvider;

  // Wraps the builder's Context so it can be passed where factories expect a Provider; it returns
  // that same instance on every get().
  private Provider<Context> contextProvider;

  // Not cached: every get() makes a new SessionManager over the same context, so consumers do not
  // share one instance.
  private Provider<SessionManager> sessionManagerProvider;

  // Cached once; navigatorProvider is built over it, so the navigator and activityService() see
  // the same ActivityService.
  private Provider<ActivityService> activityServiceProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AuthService> authServiceProvider;

  // One OkHttpClient, shared by the single Retrofit instance.
  private Provider<OkHttpClient> okHttpClientProvider;

  // One Retrofit instance from which every API service interface below is created.
  private Provider<Retrofit> retrofitProvider;

  // One database object per component; every DAO provider below reads from it, so all DAOs come
  // from the same database.
  private Provider<ApplicationDatabase> applicationDatabaseProvider;

  private Provider<AuthDao> authDaoProvider;

  private Provider<ClubMemberDao> clubMemberDaoProvider;

  private Provider<ServiceCategoryDao> serviceCategoryDaoProvider;

  private Provider<ServiceSubCategoryDao> serviceSubCategoryDaoProvider;

  private Provider<AdminCategoryDao> adminCategoryDaoProvider;

  private Provider<AdminSubCategoryDao> adminSubCategoryDaoProvider;

  // Not cached, so each consumer, including the ApplicationState, gets its own AuthRepository
  // built over the shared service and DAOs.
  private Provider<AuthRepository> authRepositoryProvider;

  // Cached: the ApplicationState is created on first use and then shared by applicationState() and
  // by every ViewModel factory that takes it.
  private Provider<ApplicationState> getApplicationStateProvider;

  private Provider<ServiceActivityListDao> serviceActivityDaoProvider;

  private Provider<ServiceActivityService> serviceActivityServiceProvider;

  private Provider<ServiceActivityRepository> serviceActivityRepositoryProvider;

  private Provider<AnnouncementService> announcementServiceProvider;

  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  private Provider<AdministrationActivityService> administrationActivityServiceProvider;

  private Provider<AdministrationActivityRepository> administrationActivityRepositoryProvider;

  private Provider<FileUploadService> fileUploadServiceProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  private Provider<ServiceCategoryRepository> serviceCategoryRepositoryProvider;

  private Provider<ServiceSubCategoryRepository> serviceSubCategoryRepositoryProvider;

  private Provider<MemberService> memberServiceProvider;

  private Provider<ClubMemberRepository> clubMemberRepositoryProvider;

  private Provider<AdminCategoryRepository> adminCategoryRepositoryProvider;

  private Provider<AdminSubCategoryRepository> adminSubCategoryRepositoryProvider;

  // Private so the component is made only through Builder, which has already checked that the
  // context is present.
  private DaggerApplicationComponent(Context contextParam) {
    this.context = contextParam;
    initialize(contextParam);
  }

  // Callers chain context(...) and build() on the returned builder to get a component.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Each provider is assigned before any factory that takes it, because a factory keeps the field
  // value passed at creation; passing a field not yet assigned would store null and fail only
  // later, when get() is called. For example, retrofitProvider must be set before
  // authServiceProvider, which must be set before authRepositoryProvider.
  @SuppressWarnings("unchecked")
  private void initialize(final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // Not cached; each get() builds a new SessionManager, and this provider feeds the application
    // state, the auth and other repositories, and some ViewModels.
    this.sessionManagerProvider = SessionManager_Factory.create(contextProvider);
    // DoubleCheck.provider caches the first result with thread-safe double-checked locking, so
    // later get() calls return that same object; the same wrapping marks every single-instance
    // binding in this method.
    this.activityServiceProvider = DoubleCheck.provider(ApplicationModule_ActivityServiceFactory.create());
    // The Navigator receives the cached ActivityService provider, so it resolves the same shared
    // instance.
    this.navigatorProvider = DoubleCheck.provider(ApplicationModule_NavigatorFactory.create(activityServiceProvider));
    // Providers are only assigned here; the OkHttpClient and the other cached objects are not
    // created until their first get().
    this.okHttpClientProvider = DoubleCheck.provider(ApiModule_OkHttpClientFactory.create());
    // Retrofit depends on the cached OkHttpClient; since both are cached, the first API service
    // request creates the client and Retrofit exactly once.
    this.retrofitProvider = DoubleCheck.provider(ApiModule_RetrofitFactory.create(okHttpClientProvider));
    // Each API service provider (auth here, then service activity, announcement, administration
    // activity, file upload and member below) is a separate cached object created from the one
    // Retrofit instance.
    this.authServiceProvider = DoubleCheck.provider(ApiModule_AuthServiceFactory.create(retrofitProvider));
    this.applicationDatabaseProvider = DoubleCheck.provider(DatabaseModule_ApplicationDatabaseFactory.create(contextProvider));
    // These six DAO providers and serviceActivityDaoProvider all take the same cached database
    // provider; the database object is created on the first DAO request, not here.
    this.authDaoProvider = DoubleCheck.provider(DatabaseModule_AuthDaoFactory.create(applicationDatabaseProvider));
    this.clubMemberDaoProvider = DoubleCheck.provider(DatabaseModule_ClubMemberDaoFactory.create(applicationDatabaseProvider));
    this.serviceCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ServiceCategoryDaoFactory.create(applicationDatabaseProvider));
    this.serviceSubCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ServiceSubCategoryDaoFactory.create(applicationDatabaseProvider));
    this.adminCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_AdminCategoryDaoFactory.create(applicationDatabaseProvider));
    this.adminSubCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_AdminSubCategoryDaoFactory.create(applicationDatabaseProvider));
    // AuthRepository takes the auth service, a session manager and six DAOs (auth, club member,
    // service and service sub-category, admin and admin sub-category); since it is not cached,
    // each injection gets a new repository and, through sessionManagerProvider, a new
    // SessionManager.
    this.authRepositoryProvider = AuthRepository_Factory.create(authServiceProvider, authDaoProvider, sessionManagerProvider, clubMemberDaoProvider, serviceCategoryDaoProvider, serviceSubCategoryDaoProvider, adminCategoryDaoProvider, adminSubCategoryDaoProvider);
    // The application state is built once from a session manager, the shared navigator and an auth
    // repository; it has to follow authRepositoryProvider because it keeps that field's value.
    this.getApplicationStateProvider = DoubleCheck.provider(ApplicationModule_GetApplicationStateFactory.create(sessionManagerProvider, navigatorProvider, authRepositoryProvider));
    // Like every ViewModel factory below, this one takes getApplicationStateProvider, so all
    // ViewModels see the same cached ApplicationState.
    this.loginFragmentViewModelProvider = LoginFragmentViewModel_Factory.create(getApplicationStateProvider, authRepositoryProvider, sessionManagerProvider, navigatorProvider);
    // The service-activity DAO is set up here rather than with the other DAOs; what matters is
    // that it comes before serviceActivityRepositoryProvider.
    this.serviceActivityDaoProvider = DoubleCheck.provider(DatabaseModule_ServiceActivityDaoFactory.create(applicationDatabaseProvider));
    this.serviceActivityServiceProvider = DoubleCheck.provider(ApiModule_ServiceActivityServiceFactory.create(retrofitProvider));
    // Combines the local DAO, the remote service and a session manager; not cached, so each
    // ViewModel that takes it gets its own repository.
    this.serviceActivityRepositoryProvider = ServiceActivityRepository_Factory.create(serviceActivityDaoProvider, serviceActivityServiceProvider, sessionManagerProvider);
    // Takes both the service-activity and auth repositories, each a new instance per ViewModel.
    this.postListFragmentViewModelProvider = PostListFragmentViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, serviceActivityRepositoryProvider, sessionManagerProvider, authRepositoryProvider);
    // The add and event list ViewModels need only the shared state and navigator.
    this.addFragmentViewModelProvider = AddFragmentViewModel_Factory.create(getApplicationStateProvider, navigatorProvider);
    this.eventListFragmentViewModelProvider = EventListFragmentViewModel_Factory.create(getApplicationStateProvider, navigatorProvider);
    this.logoutFragmentViewModelProvider = LogoutFragmentViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, sessionManagerProvider);
    this.serviceActivityViewFragmentViewModelProvider = ServiceActivityViewFragmentViewModel_Factory.create(getApplicationStateProvider, serviceActivityRepositoryProvider);
    // The announcement service and repository are assigned just before the announcement list
    // ViewModel, their only consumer here.
    this.announcementServiceProvider = DoubleCheck.provider(ApiModule_AnnouncementServiceFactory.create(retrofitProvider));
    this.announcementRepositoryProvider = AnnouncementRepository_Factory.create(announcementServiceProvider, sessionManagerProvider);
    this.announcementListFragmentViewModelProvider = AnnouncementListFragmentViewModel_Factory.create(getApplicationStateProvider, announcementRepositoryProvider);
    this.clubServiceActivityListViewModelProvider = ClubServiceActivityListViewModel_Factory.create(getApplicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
    this.administrationActivityServiceProvider = DoubleCheck.provider(ApiModule_AdministrationActivityServiceFactory.create(retrofitProvider));
    // Taken by the club, zone, region and CPE admin list ViewModels and by the admin view, create
    // and edit ViewModels, each getting its own repository instance.
    this.administrationActivityRepositoryProvider = AdministrationActivityRepository_Factory.create(administrationActivityServiceProvider, sessionManagerProvider);
    this.clubAdminActivityListViewModelProvider = ClubAdminActivityListViewModel_Factory.create(getApplicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
    this.fileUploadServiceProvider = DoubleCheck.provider(ApiModule_FileUploadServiceFactory.create(retrofitProvider));
    // Wraps only the cached upload service; it goes to the add and edit service-activity, admin
    // create and edit, and edit-profile ViewModels.
    this.fileRepositoryProvider = FileRepository_Factory.create(fileUploadServiceProvider);
    // The category and sub-category repositories read only from their DAO, with no remote service
    // or session.
    this.serviceCategoryRepositoryProvider = ServiceCategoryRepository_Factory.create(serviceCategoryDaoProvider);
    this.serviceSubCategoryRepositoryProvider = ServiceSubCategoryRepository_Factory.create(serviceSubCategoryDaoProvider);
    this.memberServiceProvider = DoubleCheck.provider(ApiModule_MemberServiceFactory.create(retrofitProvider));
    // Needs the club member DAO, the member API service and a session manager, so all three
    // providers must be assigned before this line.
    this.clubMemberRepositoryProvider = ClubMemberRepository_Factory.create(clubMemberDaoProvider, memberServiceProvider, sessionManagerProvider);
    // Takes seven providers, the largest set; every one must already be assigned, which is why
    // this line comes after fileRepositoryProvider and clubMemberRepositoryProvider.
    this.addServiceActivityFragmentViewModelProvider = AddServiceActivityFragmentViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, fileRepositoryProvider, serviceCategoryRepositoryProvider, serviceSubCategoryRepositoryProvider, clubMemberRepositoryProvider, serviceActivityRepositoryProvider);
    this.zoneAdminActivityViewModelProvider = ZoneAdminActivityViewModel_Factory.create(getApplicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
    this.regionAdminActivityViewModelProvider = RegionAdminActivityViewModel_Factory.create(getApplicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
    this.cpeAdminActivityViewModelProvider = CpeAdminActivityViewModel_Factory.create(getApplicationStateProvider, administrationActivityRepositoryProvider, navigatorProvider);
    this.zoneServiceActivityViewModelProvider = ZoneServiceActivityViewModel_Factory.create(getApplicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
    this.cpeServiceActivityViewModelProvider = CpeServiceActivityViewModel_Factory.create(getApplicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
    this.regionServiceActivityViewModelProvider = RegionServiceActivityViewModel_Factory.create(getApplicationStateProvider, serviceActivityRepositoryProvider, navigatorProvider);
    this.memberListViewModelProvider = MemberListViewModel_Factory.create(getApplicationStateProvider, clubMemberRepositoryProvider, navigatorProvider);
    this.memberViewModelProvider = MemberViewModel_Factory.create(getApplicationStateProvider, clubMemberRepositoryProvider);
    this.serviceActivityInfoViewModelProvider = ServiceActivityInfoViewModel_Factory.create(getApplicationStateProvider, serviceActivityRepositoryProvider, authRepositoryProvider, navigatorProvider);
    // Takes the same seven providers in the same order as the add-service-activity ViewModel.
    this.serviceActivityEditFragmentViewModelProvider = ServiceActivityEditFragmentViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, fileRepositoryProvider, serviceCategoryRepositoryProvider, serviceSubCategoryRepositoryProvider, clubMemberRepositoryProvider, serviceActivityRepositoryProvider);
    this.adminActivityViewViewModelProvider = AdminActivityViewViewModel_Factory.create(getApplicationStateProvider, authRepositoryProvider, navigatorProvider, administrationActivityRepositoryProvider);
    // The admin category and sub-category repositories are assigned here, just before the admin
    // create and edit ViewModels that need them.
    this.adminCategoryRepositoryProvider = AdminCategoryRepository_Factory.create(adminCategoryDaoProvider);
    this.adminSubCategoryRepositoryProvider = AdminSubCategoryRepository_Factory.create(adminSubCategoryDaoProvider);
    // The admin create and edit ViewModels take the same six providers in the same order.
    this.adminActivityCreateViewModelProvider = AdminActivityCreateViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, fileRepositoryProvider, adminCategoryRepositoryProvider, adminSubCategoryRepositoryProvider, administrationActivityRepositoryProvider);
    this.adminActivityEditViewModelProvider = AdminActivityEditViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, fileRepositoryProvider, adminCategoryRepositoryProvider, adminSubCategoryRepositoryProvider, administrationActivityRepositoryProvider);
    this.editProfileViewModelProvider = EditProfileViewModel_Factory.create(getApplicationStateProvider, navigatorProvider, fileRepositoryProvider, clubMemberRepositoryProvider);
    // Sized for 24 entries, matching the 24 put calls; each maps a ViewModel class to its
    // provider, cast to raw Provider because a Provider of a subclass is not a Provider of
    // ViewModel under Java generics. A new ViewModel needs its own field, an assignment above and
    // a put here, or the map will not contain it.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(24).put(LoginFragmentViewModel.class, (Provider) loginFragmentViewModelProvider).put(PostListFragmentViewModel.class, (Provider) postListFragmentViewModelProvider).put(AddFragmentViewModel.class, (Provider) addFragmentViewModelProvider).put(EventListFragmentViewModel.class, (Provider) eventListFragmentViewModelProvider).put(LogoutFragmentViewModel.class, (Provider) logoutFragmentViewModelProvider).put(ServiceActivityViewFragmentViewModel.class, (Provider) serviceActivityViewFragmentViewModelProvider).put(AnnouncementListFragmentViewModel.class, (Provider) announcementListFragmentViewModelProvider).put(ClubServiceActivityListViewModel.class, (Provider) clubServiceActivityListViewModelProvider).put(ClubAdminActivityListViewModel.class, (Provider) clubAdminActivityListViewModelProvider).put(AddServiceActivityFragmentViewModel.class, (Provider) addServiceActivityFragmentViewModelProvider).put(ZoneAdminActivityViewModel.class, (Provider) zoneAdminActivityViewModelProvider).put(RegionAdminActivityViewModel.class, (Provider) regionAdminActivityViewModelProvider).put(CpeAdminActivityViewModel.class, (Provider) cpeAdminActivityViewModelProvider).put(ZoneServiceActivityViewModel.class, (Provider) zoneServiceActivityViewModelProvider).put(CpeServiceActivityViewModel.class, (Provider) cpeServiceActivityViewModelProvider).put(RegionServiceActivityViewModel.class, (Provider) regionServiceActivityViewModelProvider).put(MemberListViewModel.class, (Provider) memberListViewModelProvider).put(MemberViewModel.class, (Provider) memberViewModelProvider).put(ServiceActivityInfoViewModel.class, (Provider) serviceActivityInfoViewModelProvider).put(ServiceActivityEditFragmentViewModel.class, (Provider) serviceActivityEditFragmentViewModelProvider).put(AdminActivityViewViewModel.class, (Provider) adminActivityViewViewModelProvider).put(AdminActivityCreateViewModel.class, (Provider) adminActivityCreateViewModelProvider).put(AdminActivityEditViewModel.class, (Provider) adminActivityEditViewModelProvider).put(EditProfileViewModel.class, (Provider) editProfileViewModelProvider).build();
    // Must be last because it keeps the map provider; it is cached, so viewModelFactory() always
    // returns one factory instance.
    this.viewModelsProvider = DoubleCheck.provider(ApplicationModule_ViewModelsFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Returns the same factory object on every call, creating it on the first.
  @Override
  public ViewModelProvider.Factory viewModelFactory() {
    return viewModelsProvider.get();
  }

  // The same ActivityService instance the navigator was built with.
  @Override
  public ActivityService activityService() {
    return activityServiceProvider.get();
  }

  // The first call builds the state, and with it a SessionManager and an AuthRepository; later
  // calls return the same object.
  @Override
  public ApplicationState applicationState() {
    return getApplicationStateProvider.get();
  }

  // Builds a new SessionManager from the stored context on every call without going through
  // sessionManagerProvider, so two calls return two distinct objects.
  @Override
  public SessionManager sessionManager() {
    return new SessionManager(context);
  }

  // The cached navigator, the same instance the application state and every ViewModel receive.
  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  // Holds the one required input until build(); build() does not clear it, so each further build()
  // makes a separate component with its own cached instances.
  private static final class Builder implements ApplicationComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null context fails here with a NullPointerException instead of at build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // If context(...) was never called this throws an IllegalStateException naming Context, so
      // no component is built without one.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Each call constructs a new component, which runs initialize() again and shares no cached
      // instances with any earlier component.
      return new DaggerApplicationComponent(context);
    }
  }
}
