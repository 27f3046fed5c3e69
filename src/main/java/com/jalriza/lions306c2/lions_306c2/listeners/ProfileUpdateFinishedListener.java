/*
 * Callback with one no-argument method, run to signal completion.
 */
package com.jalriza.lions306c2.lions_306c2.listeners;

public interface ProfileUpdateFinishedListener {
    void run();
}
