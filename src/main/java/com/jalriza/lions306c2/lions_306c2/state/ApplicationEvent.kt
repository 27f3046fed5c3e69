/*
 * Base type for every input that drives the application loop's update step.
 */
package com.jalriza.lions306c2.lions_306c2.state

sealed class ApplicationEvent
