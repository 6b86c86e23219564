/*
 * Maps twenty common icon names to Material's Rounded icon vectors. Each entry exposes its vector
 * as imageVector through ImageVectorHolder, so code that holds that interface can draw the icon
 * without knowing its style.
 */
package io.fentadex.materialicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.*
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Same twenty entry names, in the same order, as Sharp and TwoTone; only the icon set behind them
 * differs.
 */
enum class Rounded(override val imageVector: ImageVector) : ImageVectorHolder {
    Home(Icons.Rounded.Home),
    Search(Icons.Rounded.Search),
    Settings(Icons.Rounded.Settings),
    Person(Icons.Rounded.Person),
    Favorite(Icons.Rounded.Favorite),
    Star(Icons.Rounded.Star),
    Info(Icons.Rounded.Info),
    Email(Icons.Rounded.Email),
    Phone(Icons.Rounded.Phone),
    ShoppingCart(Icons.Rounded.ShoppingCart),
    Notifications(Icons.Rounded.Notifications),
    Delete(Icons.Rounded.Delete),
    Edit(Icons.Rounded.Edit),
    Add(Icons.Rounded.Add),
    Check(Icons.Rounded.Check),
    Close(Icons.Rounded.Close),
    Menu(Icons.Rounded.Menu),
    Share(Icons.Rounded.Share),
    Lock(Icons.Rounded.Lock),
    Place(Icons.Rounded.Place),
}
