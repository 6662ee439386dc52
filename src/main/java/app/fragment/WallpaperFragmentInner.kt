/*
 * Shows a paged three-column grid of wallpapers fetched with Retrofit. onCreateView binds the
 * recycler, the progress bar and the retry text, then calls setUp. setUp builds the service, a
 * Pager whose paging source gets the progress bar and the retry view, and a cached flow collected
 * into a new WallpaperAdapter. Each load runs in its own child job of the lifecycle scope, so
 * setUp cancels the previous load before it starts another. When the retry text is showing,
 * onStart calls setUp again.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.DialogRetryClickListener
import app.keyboard.theme.WallpaperAdapter
import app.paging.ApiServiceWallpaper
import app.paging.ResponsePagingSourceWallpaper
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WallpaperFragmentInner : Fragment() {

    /**
     * Bound in onCreateView before setUp, which sets its layout manager and adapter on each call.
     */
    lateinit var recyclerview: RecyclerView
    lateinit var progressBar: ProgressBar
    /**
     * onCreateView has already run by now, so reading retrybutton here does not hit an
     * uninitialized lateinit property.
     */
    override fun onStart() {
        super.onStart()
        // Reload when the previous attempt left the retry button showing
        if (retrybutton.visibility == View.VISIBLE) {
            // The retry text is hidden and the progress bar shown before setUp starts the new
            // load.
            retrybutton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            setUp()
        }
    }

    lateinit var retrybutton: TextView
    // The running load's scope; the next load cancels it with its cache and collector.
    private var loadJob: Job? = null
    /**
     * Each call creates a fresh Pager, adapter and layout manager, replacing whatever the recycler
     * view showed before.
     */
    fun setUp() {
        Log.d("kjkhjkhkkjkk", "onCreateView: WallpaperFragmentInner ")
        val apiService: ApiServiceWallpaper

        val sharedPreferences =
            requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val updatedSharedPreferences =
            requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)

        val editor = sharedPreferences.edit()

        // A new Retrofit instance on every call; a base URL with a path must end in a slash, or
        // baseUrl throws IllegalArgumentException.
        val builder = Retrofit.Builder()
        builder.baseUrl(getString(R.string.base_url))
        // Gson maps each JSON page into a PageResponse of NewResponseItem.
        builder.addConverterFactory(GsonConverterFactory.create())
        val service = builder.build()
        apiService = service.create(ApiServiceWallpaper::class.java)

        // The factory is called again on every refresh because an invalidated PagingSource cannot
        // be reused. requireContext() inside it throws if the fragment has been detached by then.
        val pager = Pager(config = PagingConfig(pageSize = 12), pagingSourceFactory = {
            ResponsePagingSourceWallpaper(
                requireContext(),
                apiService,
                progressBar,
                retrybutton
            )
        })
        loadJob?.cancel()
        // A SupervisorJob parented to the lifecycle job: destroying the fragment still cancels it,
        // and one failing child does not cancel the other.
        loadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
        // Adding the job replaces the scope's Job but keeps lifecycleScope's main-thread
        // dispatcher, so submitData runs on the main thread.
        val loadScope = lifecycleScope + loadJob!!
        // initialize Flow
        val pagingData = pager.flow.cachedIn(loadScope)
        // A new adapter per load, so the grid starts again from the first page instead of diffing
        // against the old list.
        val adapter = WallpaperAdapter()

        // Three columns with 12 items per page give four full rows per page.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)

        gridLayoutManager.spanSizeLookup =
            SpanLookup(adapter)
        recyclerview.layoutManager = gridLayoutManager
        // Setting the new adapter drops the previous adapter's items at once; submitData fills
        // this one as pages arrive.
        recyclerview.adapter = adapter

        // set collectLatest Function
        loadScope.launch {
            // it is available Paging States and Data
            pagingData.collectLatest {
                // collectLatest cancels this call when newer PagingData arrives, and
                // lifecycleScope stops collection when the fragment is destroyed.
                adapter.submitData(it)
            }
        }
    }

    class SpanLookup(private val adapter: WallpaperAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun invalidateSpanIndexCache() {
            adapter.javaClass
        }

        // One column per item.
        override fun getSpanSize(position: Int): Int = 1
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val inflate = layoutInflater.inflate(R.layout.fragment_custom, viewGroup, false)

        // These views are bound before setUp() because it hands progressBar and retrybutton to the
        // paging source and sets the adapter.
        recyclerview = inflate.findViewById(R.id.recyclerViewwallpaper)
        progressBar = inflate.findViewById(R.id.progressbar)
        retrybutton = inflate.findViewById(R.id.retry)
        // Runs on every view creation, for example when the fragment returns from the back stack,
        // so each new view gets its own load.
        setUp()
        retrybutton.setOnClickListener(DialogRetryClickListener(this, 1))
        return inflate
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
