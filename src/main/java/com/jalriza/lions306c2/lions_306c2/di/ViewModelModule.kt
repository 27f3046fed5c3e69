/*
 * Registers each screen's ViewModel with Dagger as an entry in a multibound map. Every abstract
 * @Binds @IntoMap method takes a concrete ViewModel and exposes it as the ViewModel supertype,
 * under the key given by its ViewModelKey annotation. Dagger gathers all these entries into one
 * map, so a component that installs this module can look up a ViewModel by its class without
 * knowing the concrete type. Dagger reads only the method signatures and generates the code behind
 * them, so no method here has a body.
 */
package com.jalriza.lions306c2.lions_306c2.di

import androidx.lifecycle.ViewModel

import com.jalriza.lions306c2.lions_306c2.components.add.AddFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.add_service_activity.AddServiceActivityFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_create.AdminActivityCreateViewModel
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit.AdminActivityEditViewModel
import com.jalriza.lions306c2.lions_306c2.components.admin_activity_view.AdminActivityViewViewModel
import com.jalriza.lions306c2.lions_306c2.components.announcements.AnnouncementListFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.club_admin_activity_list.ClubAdminActivityListViewModel
import com.jalriza.lions306c2.lions_306c2.components.club_service_activity_list.ClubServiceActivityListViewModel
import com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list.CpeAdminActivityViewModel
import com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list.CpeServiceActivityViewModel
import com.jalriza.lions306c2.lions_306c2.components.edit_profile.EditProfileViewModel
import com.jalriza.lions306c2.lions_306c2.components.events.EventListFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.login.LoginFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.logout.LogoutFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.member.MemberViewModel
import com.jalriza.lions306c2.lions_306c2.components.members.MemberListViewModel
import com.jalriza.lions306c2.lions_306c2.components.posts.PostListFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.region_admin_activity_list.RegionAdminActivityViewModel
import com.jalriza.lions306c2.lions_306c2.components.region_service_activity_list.RegionServiceActivityViewModel
import com.jalriza.lions306c2.lions_306c2.components.service_activity_edit.ServiceActivityEditFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.service_activity_info.ServiceActivityInfoViewModel
import com.jalriza.lions306c2.lions_306c2.components.service_activity_view.ServiceActivityViewFragmentViewModel
import com.jalriza.lions306c2.lions_306c2.components.zone_admin_activity_list.ZoneAdminActivityViewModel
import com.jalriza.lions306c2.lions_306c2.components.zone_service_activity_list.ZoneServiceActivityViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger rejects two entries with the same ViewModelKey at compile time, so each ViewModel class
 * may be bound only once across every module contributing to this map.
 */
@Module
abstract class ViewModelModule {
    @ViewModelKey(LoginFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun loginFragmentViewModel(viewModel: LoginFragmentViewModel): ViewModel

    @ViewModelKey(LogoutFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun logoutFragmentViewModel(viewModel: LogoutFragmentViewModel): ViewModel

    @ViewModelKey(ServiceActivityInfoViewModel::class)
    @Binds
    @IntoMap
    abstract fun serviceActivityInfoViewModel(viewModel: ServiceActivityInfoViewModel): ViewModel

    @ViewModelKey(EditProfileViewModel::class)
    @Binds
    @IntoMap
    abstract fun editProfileViewModel(viewModel: EditProfileViewModel): ViewModel

    /**
     * The club, CPE, zone and region admin activity list models are separate bindings with
     * separate keys. Another level would need one more method of this same shape.
     */
    @ViewModelKey(ClubAdminActivityListViewModel::class)
    @Binds
    @IntoMap
    abstract fun clubAdminActivityListViewModel(viewModel: ClubAdminActivityListViewModel): ViewModel

    @ViewModelKey(CpeAdminActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun cpeAdminActivityViewModel(viewModel: CpeAdminActivityViewModel): ViewModel

    @ViewModelKey(ZoneAdminActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun zoneAdminActivityViewModel(viewModel: ZoneAdminActivityViewModel): ViewModel

    @ViewModelKey(RegionAdminActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun regionAdminActivityViewModel(viewModel: RegionAdminActivityViewModel): ViewModel

    /**
     * The service activity list models follow the same four levels as the admin lists above, again
     * one key per class.
     */
    @ViewModelKey(ClubServiceActivityListViewModel::class)
    @Binds
    @IntoMap
    abstract fun clubServiceActivityListViewModel(viewModel: ClubServiceActivityListViewModel): ViewModel

    @ViewModelKey(CpeServiceActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun cpeServiceActivityViewModel(viewModel: CpeServiceActivityViewModel): ViewModel

    @ViewModelKey(ZoneServiceActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun zoneServiceActivityViewModel(viewModel: ZoneServiceActivityViewModel): ViewModel

    @ViewModelKey(RegionServiceActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun regionServiceActivityViewModel(viewModel: RegionServiceActivityViewModel): ViewModel

    /**
     * Edit, create and view of admin activities each have their own model class, so each needs its
     * own entry.
     */
    @ViewModelKey(AdminActivityEditViewModel::class)
    @Binds
    @IntoMap
    abstract fun adminActivityEditViewModel(viewModel: AdminActivityEditViewModel): ViewModel

    @ViewModelKey(AdminActivityCreateViewModel::class)
    @Binds
    @IntoMap
    abstract fun adminActivityCreateViewModel(viewModel: AdminActivityCreateViewModel): ViewModel

    @ViewModelKey(AdminActivityViewViewModel::class)
    @Binds
    @IntoMap
    abstract fun adminActivityViewViewModel(viewModel: AdminActivityViewViewModel): ViewModel

    /**
     * MemberViewModel and MemberListViewModel are distinct keys. A lookup must use the exact
     * class, because map keys are matched by equality, not by subtype.
     */
    @ViewModelKey(MemberViewModel::class)
    @Binds
    @IntoMap
    abstract fun memberViewModel(viewModel: MemberViewModel): ViewModel

    @ViewModelKey(MemberListViewModel::class)
    @Binds
    @IntoMap
    abstract fun memberListViewModel(viewModel: MemberListViewModel): ViewModel

    @ViewModelKey(ServiceActivityViewFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun serviceActivityViewFragmentViewModel(viewModel: ServiceActivityViewFragmentViewModel): ViewModel

    @ViewModelKey(ServiceActivityEditFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun serviceActivityEditFragmentViewModel(viewModel: ServiceActivityEditFragmentViewModel): ViewModel

    @ViewModelKey(AnnouncementListFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun announcementListFragmentViewModel(viewModel: AnnouncementListFragmentViewModel): ViewModel

    /**
     * The method name differs from the class name. Dagger uses only the key and the types, so the
     * method name has no effect on the map.
     */
    @ViewModelKey(AddServiceActivityFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun addServiceActivityViewModel(viewModel: AddServiceActivityFragmentViewModel): ViewModel

    @ViewModelKey(EventListFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun eventListFragmentViewModel(viewModel: EventListFragmentViewModel): ViewModel

    @ViewModelKey(AddFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun addFragmentViewModel(viewModel: AddFragmentViewModel): ViewModel

    /**
     * A new screen is added by appending a method like this one. The order of the methods does not
     * affect the map.
     */
    @ViewModelKey(PostListFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun postListFragmentViewModel(viewModel: PostListFragmentViewModel): ViewModel
}
