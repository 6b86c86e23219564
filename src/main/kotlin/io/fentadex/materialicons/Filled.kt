/*
 * Lists the filled Material icons that MaterialIcon.Filled returns, each wrapping the Icons.Filled
 * vector of the same name. A saved icon is stored as this enum's class name and the entry's name,
 * so renaming or removing an entry makes saved icons with that name fail to load.
 */
package io.fentadex.materialicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.ui.graphics.vector.ImageVector

enum class Filled(override val imageVector: ImageVector) : ImageVectorHolder {
    Home(Icons.Filled.Home),
    Search(Icons.Filled.Search),
    Settings(Icons.Filled.Settings),
    Person(Icons.Filled.Person),
    Favorite(Icons.Filled.Favorite),
    Star(Icons.Filled.Star),
    Info(Icons.Filled.Info),
    Email(Icons.Filled.Email),
    Phone(Icons.Filled.Phone),
    ShoppingCart(Icons.Filled.ShoppingCart),
    Notifications(Icons.Filled.Notifications),
    Delete(Icons.Filled.Delete),
    Edit(Icons.Filled.Edit),
    Add(Icons.Filled.Add),
    Check(Icons.Filled.Check),
    Close(Icons.Filled.Close),
    Menu(Icons.Filled.Menu),
    Share(Icons.Filled.Share),
    Lock(Icons.Filled.Lock),
    Place(Icons.Filled.Place),
}
