/*
 * Outcome of an editor event; it succeeds exactly when no error message was collected.
 */
package io.fentadex.model

data class EventResult(
    val errorMessages: List<String> = emptyList(),
) {
    fun isSuccessful() = errorMessages.isEmpty()
}
