package io.fentadex.ai.openrouter.tools

import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.state.AppState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

enum class ToolExecutionStatus { NotExecuted, Success, Error }

/**
 * One tool call, an operation on the project; status and result tell the next request its outcome.
 */
@Serializable
sealed class ToolArgs {
    var status: ToolExecutionStatus = ToolExecutionStatus.NotExecuted
    var result: String? = null

    /**
     * Stands for a round whose answer was an error.
     */
    @Serializable
    @SerialName("fake")
    class FakeArgs : ToolArgs()

    @Serializable
    @SerialName("add_screen")
    class AddScreenArgs(val screenId: String, val screenName: String) : ToolArgs()

    /**
     * Adds a node to the screen, into the node parentId or else into the screen's root.
     */
    @Serializable
    @SerialName("add_node")
    class AddNodeArgs(val screenId: String, val nodeId: String, val trait: ComposeTrait, val parentId: String? = null) : ToolArgs()

    @Serializable
    @SerialName("add_app_state")
    class AddAppStateArgs(val appState: AppState<*>) : ToolArgs()
}
