/*
 * Holds one theme's image URLs, colours and name as nullable strings, with one empty subclass per
 * featured list.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other

/**
 * The one entry of a theme: its image URLs, colours ("#RRGGBB") and name, as the server sends them.
 * Each list names its entries with its own subclass below.
 */
open class FeatureItem(
    val key_icon: String? = null,
    val special_button: String? = null,
    val key_preview: String? = null,
    val theme: String? = null,
    val done_button: String? = null,
    val delete_button: String? = null,
    val smallshift_button: String? = null,
    val bigshift_button: String? = null,
    val space_button: String? = null,
    val font_color: String? = null,
    val fontcolor_icon: String? = null,
    val name: String? = null,
    val thumb: String? = null
)

/**
 * The subclasses add nothing: they call the no-argument constructor and keep FeatureItem's fields
 * as they are.
 */
class FeatureItemHot : FeatureItem()

class FeatureItemForyou : FeatureItem()

class FeatureItem3D : FeatureItem()

class FeatureItemGifs : FeatureItem()
