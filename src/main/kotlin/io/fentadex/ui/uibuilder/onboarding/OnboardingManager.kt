/*
 * Connects composables to an onboarding manager: tagged elements report their root-layout bounds
 * as UpdateTargetBounds actions, and a manager created once per composition is re-initialized
 * whenever its hasShownOnboarding stream changes value.
 */
package io.fentadex.ui.uibuilder.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import io.fentadex.model.settings.SettingsRepository

/**
 * The callback is remembered per manager and target so recompositions reuse one lambda; it runs on
 * every repositioning, so bounds may be sent repeatedly.
 */
@Composable
fun Modifier.onboardingTarget(
    targetArea: TargetArea,
    onboardingManager: OnboardingManager,
): Modifier =
    this.onGloballyPositioned(
        remember(onboardingManager, targetArea) {
            { layoutCoordinates: LayoutCoordinates ->
                val boundsInRoot = layoutCoordinates.boundsInRoot()
                onboardingManager.handleAction(
                    OnboardingAction.UpdateTargetBounds(targetArea, boundsInRoot),
                )
            }
        },
    )

/**
 * Composable that creates and manages an OnboardingManager instance with proper settings integration.
 */
@Composable
fun rememberOnboardingManager(settingsRepository: SettingsRepository): OnboardingManager {
    val onboardingManager =
        remember {
            // With no remember keys, a later different settingsRepository does not replace this
            // manager.
            OnboardingManager(settingsRepository)
        }

    // Initialize the onboarding manager with the current settings state
    val hasShownOnboarding by onboardingManager.hasShownOnboarding.collectAsState(initial = true)
    // The first run uses the initial true before any emission; a different stored value restarts
    // the effect and initializes again.
    LaunchedEffect(hasShownOnboarding) {
        onboardingManager.initializeOnboarding(hasShownOnboarding)
    }

    return onboardingManager
}
