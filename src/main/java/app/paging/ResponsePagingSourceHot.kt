/*
 * Pages ResponseItemHot data for the Paging library by fetching numbered pages from apiService. It
 * shuffles each page and switches the given progress bar and error text on load success or offline
 * failure.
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
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemHot
import java.util.Collections

class ResponsePagingSourceHot(
    private val context: Context,
    private val apiService: ApiServiceHot,
    private val progressBar: ProgressBar,
    private val errorView: TextView
) : PagingSource<Int, ResponseItemHot>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseItemHot> {
        return try {
            // Initial loads carry no key and start at page 1.
            val page = params.key ?: 1
            val response = apiService.fetchPage(page)
            val dataList = response.response
            Collections.shuffle(dataList)
            // For page 2 with items the next key is 3; an empty page gives null and appending
            // stops.
            val nextKey = if (dataList.isNotEmpty()) page + 1 else null
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE
            // prevKey is null, so nothing is prepended before the first loaded page.
            LoadResult.Page(dataList, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                progressBar.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResponseItemHot>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
