/*
 * Lists the outlined Material icons that MaterialIcon.Outlined returns, each wrapping the
 * Icons.Outlined vector of the same name. It holds the same twenty names in the same order as
 * Filled, so a name found under one of the two styles is also found under the other.
 */
package io.fentadex.materialicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.*
import androidx.compose.ui.graphics.vector.ImageVector

enum class Outlined(override val imageVector: ImageVector) : ImageVectorHolder {
    Home(Icons.Outlined.Home),
    Search(Icons.Outlined.Search),
    Settings(Icons.Outlined.Settings),
    Person(Icons.Outlined.Person),
    Favorite(Icons.Outlined.Favorite),
    Star(Icons.Outlined.Star),
    Info(Icons.Outlined.Info),
    Email(Icons.Outlined.Email),
    Phone(Icons.Outlined.Phone),
    ShoppingCart(Icons.Outlined.ShoppingCart),
    Notifications(Icons.Outlined.Notifications),
    Delete(Icons.Outlined.Delete),
    Edit(Icons.Outlined.Edit),
    Add(Icons.Outlined.Add),
    Check(Icons.Outlined.Check),
    Close(Icons.Outlined.Close),
    Menu(Icons.Outlined.Menu),
    Share(Icons.Outlined.Share),
    Lock(Icons.Outlined.Lock),
    Place(Icons.Outlined.Place),
}
