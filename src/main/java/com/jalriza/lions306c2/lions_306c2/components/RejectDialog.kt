/*
 * Shows an alert with the given title and a text field from reject_message_alert, and passes the
 * typed text to onReject when Submit is pressed. Cancel discards the text.
 */
package com.jalriza.lions306c2.lions_306c2.components

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.jalriza.lions306c2.lions_306c2.R

class RejectDialog(
    val onReject: RejectEvent?,
    val title: String
    ) : DialogFragment() {
    // A rotation or a restore recreates the dialog without its onReject, so it closes at once.
    constructor() : this(null, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onReject == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The dialog is built only while the fragment is attached to an activity; otherwise error
        // throws IllegalStateException with the message "Activity is null".
        return activity?.let{
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater

            builder.setTitle(title)

            val view: View = inflater.inflate(R.layout.reject_message_alert, null)
            val message: EditText = view.findViewById(R.id.reject_popup_message)

            // Both buttons close the dialog, as AlertDialog buttons do by default. Submit reads
            // the field when clicked, so an untouched field gives an empty string.
            builder.setView(view)
                .setPositiveButton("Submit",
                    DialogInterface.OnClickListener { dialog, id ->
                        onReject?.onReject(message.text.toString())
                    })
                .setNegativeButton("Cancel",
                    DialogInterface.OnClickListener { dialog, id ->})
            builder.create()
        }?: error("Activity is null")
    }
}
