/*
 * State that LoginFragment reacts to; error and login each trigger their own toast.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

data class LoginFragmentModel(
  val error: Boolean = false,
  val error_message: String = "",
  val login: Boolean = false
)
