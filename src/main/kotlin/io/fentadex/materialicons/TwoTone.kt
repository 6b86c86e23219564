/*
 * Gives the TwoTone style of the same twenty icons as an enum. Each constant hands its vector out
 * as imageVector, so a holder of ImageVectorHolder draws it the same way as a Rounded or Sharp
 * one.
 */
package io.fentadex.materialicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.*
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each vector comes from Icons.TwoTone, imported by wildcard from the twotone package; the names
 * mirror Rounded and Sharp.
 */
enum class TwoTone(override val imageVector: ImageVector) : ImageVectorHolder {
    Home(Icons.TwoTone.Home),
    Search(Icons.TwoTone.Search),
    Settings(Icons.TwoTone.Settings),
    Person(Icons.TwoTone.Person),
    Favorite(Icons.TwoTone.Favorite),
    Star(Icons.TwoTone.Star),
    Info(Icons.TwoTone.Info),
    Email(Icons.TwoTone.Email),
    Phone(Icons.TwoTone.Phone),
    ShoppingCart(Icons.TwoTone.ShoppingCart),
    Notifications(Icons.TwoTone.Notifications),
    Delete(Icons.TwoTone.Delete),
    Edit(Icons.TwoTone.Edit),
    Add(Icons.TwoTone.Add),
    Check(Icons.TwoTone.Check),
    Close(Icons.TwoTone.Close),
    Menu(Icons.TwoTone.Menu),
    Share(Icons.TwoTone.Share),
    Lock(Icons.TwoTone.Lock),
    Place(Icons.TwoTone.Place),
}
