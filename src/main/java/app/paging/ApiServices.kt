/*
 * Declares the Retrofit interfaces for the six paged lists. Each has one suspend method that sends
 * a GET to its path relative to the base URL, with the page number as the "page" query. Each
 * returns a PageResponse that wraps that list's item type.
 */
package app.paging

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.NewResponseItem
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem3D
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemForyou
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemGifs
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemHot
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * One page of a list as the server sends it: {"response": [...]}, empty after the last page.
 */
class PageResponse<T>(val response: MutableList<T>)

/** Featured themes. */
interface ApiService {
    /**
     * For example, fetchPage(2) requests themes?page=2 under the base URL.
     */
    @GET("themes")
    suspend fun fetchPage(@Query("page") page: Int): PageResponse<ResponseItem>
}

interface ApiServiceHot {
    @GET("hot")
    suspend fun fetchPage(@Query("page") page: Int): PageResponse<ResponseItemHot>
}

interface ApiServiceForyou {
    @GET("foryou")
    suspend fun fetchPage(@Query("page") page: Int): PageResponse<ResponseItemForyou>
}

interface ApiService3D {
    @GET("3d")
    suspend fun fetchPage(@Query("page") page: Int): PageResponse<ResponseItem3D>
}

interface ApiServiceGifs {
    @GET("gifs")
    suspend fun fetchPage(@Query("page") page: Int): PageResponse<ResponseItemGifs>
}

/**
 * The wallpaper grid's service, created in WallpaperFragmentInner.setUp.
 */
interface ApiServiceWallpaper {
    @GET("wallpapers")
    suspend fun fetchPage(@Query("page") page: Int): PageResponse<NewResponseItem>
}
