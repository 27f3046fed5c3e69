/*
 * Runs the login screen: login-button clicks become Login events, pass through the view model, and
 * come back as LoginFragmentModel states that show toasts. onStart fetches the view model and
 * sends Init, so each start rebuilds the click stream, which onStop disposes. A back-press
 * callback registered in onCreate, with this fragment as its lifecycle owner, asks before closing
 * the activity.
 */
package com.jalriza.lions306c2.lions_306c2.components.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.BaseViewModel
import com.jalriza.lions306c2.lions_306c2.util.getViewModel
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class LoginFragment: Fragment(R.layout.fragment_login) {

  lateinit var viewModel: BaseViewModel<LoginFragmentModel, LoginFragmentEvent>
  lateinit var disposable: Disposable
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.onBackPressedDispatcher?.apply {
        // Enabled from the start, so it receives back presses whenever the fragment is at least
        // started.
        val callback = object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
              AlertDialog.Builder(context)
                .setMessage("Exit the app?")
                .setPositiveButton("Ok", object : DialogInterface.OnClickListener {
                  override fun onClick(p0: DialogInterface?, p1: Int) {
                    // disable this back callback before closing the activity
                    isEnabled = false
                    activity!!.finish()
                  }

                })
                .setNegativeButton("Cancel", null)
                .create()
                .show()
          }

        }
        addCallback(this@LoginFragment, callback)
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel = getViewModel(LoginFragmentViewModel::class)
    viewModel.dispactEvent(Init)
    disposable = Observable.mergeArray(
      requireView().findViewById<Button>(R.id.login_btn).clicks()
          .map {
            // The fields are read when the click happens, so each event holds whatever the user
            // has typed at that moment.
            Login(
              requireView().findViewById<EditText>(R.id.member_id).text.toString(),
              requireView().findViewById<EditText>(R.id.login_password).text.toString()
            )
          }
    )
      .compose(viewModel)
        .subscribe { model ->
          if (model.error) {
            Toast.makeText(context, "error ${model.error_message}", Toast.LENGTH_SHORT).show()
          }
          // error and login are checked separately, so a model with both set shows two toasts.
          if (model.login) {
            Toast.makeText(context, "Login Success", Toast.LENGTH_SHORT).show()
          }
        }
  }

  override fun onStop() {
    disposable.dispose()
    super.onStop()
  }

  override fun onDestroy() {
    disposable.dispose()
    super.onDestroy()
  }
}
