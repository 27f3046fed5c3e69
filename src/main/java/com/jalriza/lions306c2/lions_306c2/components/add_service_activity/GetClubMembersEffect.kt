/*
 * Effect with no payload; as an object, one instance serves every request.
 */
package com.jalriza.lions306c2.lions_306c2.components.add_service_activity

object GetClubMembersEffect : AddServiceActivityFragmentEffect()
