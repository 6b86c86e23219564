package io.fentadex.model.action

import io.fentadex.model.property.AssignableProperty
import io.fentadex.model.property.StringProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a node does when it is clicked in the built app.
 */
@Serializable
sealed interface Action

@Serializable
sealed interface Navigation : Action {
    /**
     * paramsMap holds the values passed for the destination screen's parameters, by parameter id.
     */
    @Serializable
    @SerialName("NavigateTo")
    data class NavigateTo(
        val screenId: String,
        val paramsMap: Map<String, AssignableProperty> = emptyMap(),
    ) : Navigation

    @Serializable
    @SerialName("NavigateBack")
    data object NavigateBack : Navigation
}

@Serializable
sealed interface ShowMessaging : Action {
    val name: String

    @Serializable
    @SerialName("Snackbar")
    data class Snackbar(
        val message: AssignableProperty = StringProperty.StringIntrinsicValue(""),
        val actionLabel: AssignableProperty? = null,
    ) : ShowMessaging {
        override val name get() = "Snackbar"
    }

    companion object {
        fun entries(): List<ShowMessaging> = listOf(Snackbar())
    }
}
