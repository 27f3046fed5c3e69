/*
 * Callback that receives the text entered in a reject dialog.
 */
package com.jalriza.lions306c2.lions_306c2.components

interface RejectEvent {
    fun onReject(msg: String)
}
