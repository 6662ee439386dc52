/*
 * Pages ResponseItem data for the Paging library. Each load fetches one numbered page from
 * apiService, shuffles it, and toggles the given progress bar and error text.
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
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem
import java.util.Collections

class ResponsePagingSource(
    private val context: Context,
    private val apiService: ApiService,
    private val progressBar: ProgressBar,
    private val errorView: TextView
) : PagingSource<Int, ResponseItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseItem> {
        return try {
            // A null key marks the first load, so numbering starts at 1.
            val page = params.key ?: 1
            val response = apiService.fetchPage(page)
            val dataList = response.response
            Collections.shuffle(dataList)
            // Page 3 with items yields key 4, while an empty page stops further appends.
            val nextKey = if (dataList.isNotEmpty()) page + 1 else null
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE
            LoadResult.Page(dataList, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // The error text appears only when no network is found; other failures leave both
            // views as they were.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                progressBar.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResponseItem>): Int? {
        // The key returned is the closest page's nextKey minus one; a null nextKey after the last
        // page, or no anchor, restarts at page 1.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
