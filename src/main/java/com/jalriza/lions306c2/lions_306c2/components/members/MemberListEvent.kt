/*
 * Sealed root for member-list events that update folds into the model.
 */
package com.jalriza.lions306c2.lions_306c2.components.members

sealed class MemberListEvent
