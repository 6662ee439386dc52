/*
 * Gives each featured list its response shape; the variants differ only in the list property's
 * name and element type.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other

/** A featured theme: its thumbnail and its entry list. */
data class ResponseItem(val id: Int, val thumb: String?, val feature: List<FeatureItem>)

/**
 * Same as ResponseItem, with the list under "hotlist".
 */
data class ResponseItemHot(val id: Int, val thumb: String?, val hotlist: List<FeatureItemHot>)

data class ResponseItemForyou(val id: Int, val thumb: String?, val foryoulist: List<FeatureItemForyou>)

data class ResponseItem3D(val id: Int, val thumb: String?, val d3: List<FeatureItem3D>)

data class ResponseItemGifs(val id: Int, val thumb: String?, val gifslist: List<FeatureItemGifs>)

/** A wallpaper. */
data class NewResponseItem(val id: Int, val wall_thumb: String?)
