/*
 * Immutable value holding a task's money, progress and integer state.
 */
package com.gartazo.android.net.model

data class Task(
    val money: Float,
    val progress: Float,
    val state: Int,
)
