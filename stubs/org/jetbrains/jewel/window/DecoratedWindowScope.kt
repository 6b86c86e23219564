// Stand-in for Jewel's DecoratedWindowScope (Jewel is not served by the registry here): only the
// scope type the project's title-bar content uses, handing on to Compose's FrameWindowScope.
package org.jetbrains.jewel.window

import androidx.compose.ui.window.FrameWindowScope

interface DecoratedWindowScope : FrameWindowScope
