/*
 * Feeds ResponseItemForyou items to the Paging library one numbered page at a time from
 * apiService. Each page is shuffled, and load success or an offline failure is shown in the given
 * progress bar and error text.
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
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemForyou
import java.util.Collections

class ResponsePagingSourceForyou(
    private val context: Context,
    private val apiService: ApiServiceForyou,
    private val progressBar: ProgressBar,
    private val errorView: TextView
) : PagingSource<Int, ResponseItemForyou>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseItemForyou> {
        return try {
            // Without a key, as on the first load, page 1 is requested.
            val page = params.key ?: 1
            val response = apiService.fetchPage(page)
            val dataList = response.response
            Collections.shuffle(dataList)
            val nextKey = if (dataList.isNotEmpty()) page + 1 else null
            // A successful load hides both the progress bar and the error text.
            progressBar.visibility = View.GONE
            errorView.visibility = View.GONE
            LoadResult.Page(dataList, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                progressBar.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
            // The exception is handed to the Paging library as an error result whether or not the
            // network is up.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResponseItemForyou>): Int? {
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey?.minus(1) }
    }
}
