/*
 * Supplies NewResponseItem pages to the Paging library. Each load requests one page number from
 * apiService starting at 1, shuffles the result, logs its size, and updates the given progress bar
 * and error text.
 */
package app.paging

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.util.NetworkUtils
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.NewResponseItem
import java.util.Collections

class ResponsePagingSourceWallpaper(
    private val context: Context,
    private val apiService: ApiServiceWallpaper,
    private val progressBar: ProgressBar,
    private val errorView: TextView
) : PagingSource<Int, NewResponseItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewResponseItem> {
        return try {
            val page = params.key ?: 1
            val response = apiService.fetchPage(page)
            val dataList = response.response
            // The in-place shuffle means items within a page arrive in random order on each load.
            Collections.shuffle(dataList)
            val nextKey = if (dataList.isNotEmpty()) page + 1 else null
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE
            Log.d("dhsjdsjkdhsk", "load: "+dataList.size)
            LoadResult.Page(dataList, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // When the network is still available, the views stay untouched and only the error
            // result is returned.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                progressBar.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, NewResponseItem>): Int? {
        // A page keyed 4 has nextKey 5, so refresh resumes at 4; a null nextKey falls back to page
        // 1.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
