package com.jalriza.lions306c2.lions_306c2.state

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next

/**
 * Mobius update: it must stay pure and hand all work to effects. dispatch keeps the model
 * unchanged. UpdateAuthState always marks the model initialized, hides the flash and requests
 * FcmTokeEffect. RefreshToken and RefreshSession show the flash until RefreshTokenSuccess or
 * RefreshFailed hides it. Logout changes no field here, so auth data stays until a later
 * UpdateAuthState.
 */
fun applicationUpdate(model: ApplicationModel, event: ApplicationEvent): Next<ApplicationModel, ApplicationEffect>{
    return when(event){
        is DisplayLoading -> next(model.copy(loading = true))
        is HideLoading -> next(model.copy(loading = false))
        is ShowProcessing -> next(model.copy(waiting = true))
        is HideProcessing -> next(model.copy(waiting = false))
        is InitAuth -> dispatch(setOf(InItAuthEffect))
        is UpdateAuthState -> next(model.copy(
            initialized = true,
            user_name = event.user_name,
            user_id = event.user_id,
            email = event.email,
            token = event.token,
            is_logged_in = event.is_loged_id,
            permissions = event.permissions,
            roles = event.roles,
            ranks = event.ranks,
            show_flash = false,
            exp = event.exp,
            image = event.image
        ),
        setOf((FcmTokeEffect)))
        is NavigateToPosts -> dispatch(setOf(NavigateToPostsEffect))
        is NavigateEditProfile -> dispatch(setOf(NavigateEditProfileEffect))
        is NavigateToAdd -> dispatch(setOf(NavigateToAddEffect))
        is NavigateToAnnouncements -> dispatch(setOf(NavigateToAnnouncementsEffect))

        is ShowBottomNav -> next(model.copy(show_bottom_nav = event.show))
        is ShowFlash -> next(model.copy(show_flash = event.visibility))
        is SetToolbarText -> next(model.copy(toolbar_text = event.text))
        is ShowDrawer -> next(model.copy(show_navigation_drawer = event.visibility))
        is OnLoginScreen -> next(model.copy(is_in_login_screen = event.value))
        is RefreshToken -> next(model.copy(show_flash = true),
            setOf(RefreshTokenEffect))
        is Logout -> dispatch(setOf(LogoutEffect))
        is RefreshTokenSuccess -> next(
            model.copy(token = event.token, show_flash = false),
            setOf(RefreshTokenSuccessEffect(event.token))
        )
        is RefreshSession -> next(model.copy(show_flash = true),
            setOf(RefreshSessionEffect))
        is RefreshFailed -> next(model.copy(show_flash = false))
    }
}
