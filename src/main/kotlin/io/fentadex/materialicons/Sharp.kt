/*
 * Pairs each of twenty icon names with its Sharp-style Material icon and exposes the vector
 * through ImageVectorHolder. Traits such as the drawer item and the tab can therefore store any
 * style behind one interface.
 */
package io.fentadex.materialicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.*
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Entries line up by name and order with Rounded and TwoTone.
 */
enum class Sharp(override val imageVector: ImageVector) : ImageVectorHolder {
    Home(Icons.Sharp.Home),
    Search(Icons.Sharp.Search),
    Settings(Icons.Sharp.Settings),
    Person(Icons.Sharp.Person),
    Favorite(Icons.Sharp.Favorite),
    Star(Icons.Sharp.Star),
    Info(Icons.Sharp.Info),
    Email(Icons.Sharp.Email),
    Phone(Icons.Sharp.Phone),
    ShoppingCart(Icons.Sharp.ShoppingCart),
    Notifications(Icons.Sharp.Notifications),
    Delete(Icons.Sharp.Delete),
    Edit(Icons.Sharp.Edit),
    Add(Icons.Sharp.Add),
    Check(Icons.Sharp.Check),
    Close(Icons.Sharp.Close),
    Menu(Icons.Sharp.Menu),
    Share(Icons.Sharp.Share),
    Lock(Icons.Sharp.Lock),
    Place(Icons.Sharp.Place),
}
