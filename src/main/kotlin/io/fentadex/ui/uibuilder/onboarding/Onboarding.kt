/*
 * Runs a one-time guided tour over the UI builder's palette, canvas and inspector.
 * OnboardingManager holds the current step and the bounds each area reports, and Skip or Finish
 * saves that the tour has been shown. Nothing shows until initializeOnboarding is called with
 * false, since the step starts as null. OnboardingOverlay dims the window, outlines the current
 * area and blocks clicks until the step is cleared.
 */
package io.fentadex.ui.uibuilder.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import io.fentadex.model.settings.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Declaration order is the tour order, because Next moves by ordinal.
 */
enum class TargetArea(val title: String, val description: String) {
    Palette("Palette and screens", "Add screens; a component chosen here goes onto the selected one."),
    Canvas("Canvas", "The selected screen: a click selects a component."),
    Inspector("Inspector", "The selected component's modifiers."),
}

sealed interface OnboardingAction {
    data class UpdateTargetBounds(val targetArea: TargetArea, val bounds: Rect) : OnboardingAction

    data object Next : OnboardingAction

    data object Skip : OnboardingAction

    data object Finish : OnboardingAction
}

class OnboardingManager(
    private val settingsRepository: SettingsRepository,
) {
    val hasShownOnboarding: Flow<Boolean> = settingsRepository.settings.map { it.hasShownOnboarding }

    var currentStep by mutableStateOf<TargetArea?>(null)
        private set

    /**
     * A Compose state map, so a bounds update redraws the overlay, which treats these bounds as
     * root coordinates.
     */
    val targetBounds = mutableStateMapOf<TargetArea, Rect>()

    fun initializeOnboarding(hasShownOnboarding: Boolean) {
        currentStep = if (hasShownOnboarding) null else TargetArea.entries.first()
    }

    fun handleAction(action: OnboardingAction) {
        when (action) {
            is OnboardingAction.UpdateTargetBounds -> targetBounds[action.targetArea] = action.bounds
            // Palette goes to Canvas, then to Inspector. Next on Inspector finds no following
            // entry, and Next with no current step finds none either, so both cases finish the
            // tour.
            OnboardingAction.Next ->
                currentStep?.let { step -> TargetArea.entries.getOrNull(step.ordinal + 1) }
                    ?.let { currentStep = it } ?: handleAction(OnboardingAction.Finish)

            // Both actions clear the step and save the flag, so a skipped tour counts as shown.
            OnboardingAction.Skip, OnboardingAction.Finish -> {
                currentStep = null
                settingsRepository.saveHasShownOnboarding(true)
            }
        }
    }
}

/**
 * While the tour runs, outlines its area and takes every click.
 */
@Composable
fun OnboardingOverlay(onboardingManager: OnboardingManager) {
    // With no step, the function draws nothing and blocks no clicks.
    val step = onboardingManager.currentStep ?: return
    // The overlay's own root position moves each target's root bounds into local space. A target
    // at (300, 100) with the overlay at (0, 40) is outlined at (300, 60). Until the first layout,
    // the origin is zero.
    var origin by remember { mutableStateOf(Offset.Zero) }
    val bounds = onboardingManager.targetBounds[step]?.translate(-origin)
    val outline = MaterialTheme.colorScheme.primary
    // The empty pointerInput gives the overlay a hit-test target above the builder, so clicks stop
    // here instead of reaching the controls below.
    Box(
        modifier = Modifier.fillMaxSize()
            .onGloballyPositioned { origin = it.positionInRoot() }
            .background(Color.Black.copy(alpha = 0.4f))
            .drawBehind { bounds?.let { drawRect(outline, it.topLeft, it.size, style = Stroke(6f)) } }
            .pointerInput(Unit) {},
    ) {
        Card(modifier = Modifier.align(Alignment.Center).width(360.dp)) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(step.title, style = MaterialTheme.typography.titleMedium)
                Text(step.description)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = { onboardingManager.handleAction(OnboardingAction.Skip) }) { Text("Skip") }
                    // The last entry shows Finish instead of Next.
                    val last = step == TargetArea.entries.last()
                    Button(onClick = { onboardingManager.handleAction(if (last) OnboardingAction.Finish else OnboardingAction.Next) }) {
                        Text(if (last) "Finish" else "Next")
                    }
                }
            }
        }
    }
}
