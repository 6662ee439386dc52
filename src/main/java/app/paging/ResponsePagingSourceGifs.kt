/*
 * Loads ResponseItemGifs pages for the Paging library. Keys count up from 1, each fetched page is
 * shuffled in place, and the supplied progress bar and error text are updated from inside the
 * load.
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
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemGifs
import java.util.Collections

class ResponsePagingSourceGifs(
    private val context: Context,
    private val apiService: ApiServiceGifs,
    private val progressBar: ProgressBar,
    private val errorView: TextView
) : PagingSource<Int, ResponseItemGifs>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseItemGifs> {
        return try {
            val page = params.key ?: 1
            val response = apiService.fetchPage(page)
            val dataList = response.response
            Collections.shuffle(dataList)
            // An empty page ends the list; otherwise the next key is one more, so page 1 leads to
            // 2.
            val nextKey = if (dataList.isNotEmpty()) page + 1 else null
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE
            LoadResult.Page(dataList, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // Only an offline failure hides the progress bar and shows the error text.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                progressBar.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResponseItemGifs>): Int? {
        // Recovers the key of the page nearest the anchor from its nextKey; a null result restarts
        // at page 1.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
