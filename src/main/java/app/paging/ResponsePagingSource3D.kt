/*
 * Supplies ResponseItem3D pages to the Paging library. It fetches page numbers from apiService
 * upward from 1, shuffles each result, and updates the passed progress bar and error text after
 * each load.
 */
package app.paging

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.util.NetworkUtils
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem3D
import java.util.Collections

class ResponsePagingSource3D(
    private val context: Context,
    private val apiService: ApiService3D,
    private val progressBar: ProgressBar,
    private val errorView: TextView
) : PagingSource<Int, ResponseItem3D>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseItem3D> {
        return try {
            val page = params.key ?: 1
            val response = apiService.fetchPage(page)
            val dataList = response.response
            // Shuffles the fetched list in place, so the same list object is returned in random
            // order.
            Collections.shuffle(dataList)
            // A non-empty page points to the next number, and an empty one returns null so no more
            // pages load.
            val nextKey = if (dataList.isNotEmpty()) page + 1 else null
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE
            LoadResult.Page(dataList, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                progressBar.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResponseItem3D>): Int? {
        // An anchor inside a page whose nextKey is 5 refreshes from page 4, and no anchor gives
        // null and page 1.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
