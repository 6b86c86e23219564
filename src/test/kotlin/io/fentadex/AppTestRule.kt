package io.fentadex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import io.fentadex.auth.AuthRepository
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.ui.top.ProjectEditor
import moe.tlaster.precompose.LocalWindow
import moe.tlaster.precompose.PreComposeApp
import org.jetbrains.jewel.window.DecoratedWindowScope
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.rules.TestRule
import java.awt.Frame

/**
 * A fresh data folder, signed out, and a compose rule that shows content inside PreComposeApp.
 */
class AppTestRule : TestRule {
    val dataFolder = TemporaryFolder()
    val compose: ComposeContentTestRule = createComposeRule()
    private val chain =
        RuleChain.outerRule(dataFolder).around(
            object : ExternalResource() {
                override fun before() {
                    System.setProperty("fentadex.data.dir", dataFolder.root.path)
                    AuthRepository().signOut()
                }
            },
        ).around(compose)

    override fun apply(base: org.junit.runners.model.Statement, description: org.junit.runner.Description) =
        chain.apply(base, description)

    fun setContent(content: @Composable () -> Unit) =
        compose.setContent {
            CompositionLocalProvider(LocalWindow provides Frame()) {
                PreComposeApp { content() }
            }
        }

    /** The editor of a project saved first, as the project list opens it. */
    fun setProjectEditor(project: Project = Project(name = "Test")): Project {
        ProjectRepository().saveProject(project)
        setContent { ProjectEditor(project) }
        return project
    }

    /** The project as a reopening would read it from its file. */
    fun reopen(project: Project): Project = ProjectRepository().loadProject(project.id).getOrThrow()!!

    /** The whole app, as main() shows it. */
    fun setApp() = setContent { App(object : DecoratedWindowScope { override val window = ComposeWindow() }) }
}
