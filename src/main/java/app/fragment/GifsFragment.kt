/*
 * Shows a two-column grid of paged items, loaded over Retrofit through a Paging 3 Pager into a
 * GridAdapter. onCreateView binds the three views and starts the first load, and onStart loads
 * again if the retry button is showing. Every load goes through onload. It cancels the last load's
 * job, then builds a child SupervisorJob scope that holds both the page cache and the collector,
 * so only the newest load feeds the list.
 */
package app.fragment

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
import app.click.WallpaperClickListener
import app.keyboard.theme.GridAdapter
import app.paging.ApiServiceGifs
import app.paging.ResponsePagingSourceGifs
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GifsFragment : Fragment() {
    lateinit var recyclerview: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var retrybutton: TextView
    // The running load's scope; the next load cancels it with its cache and collector.
    private var loadJob: Job? = null
    override fun onStart() {
        super.onStart()
        // 0 and 8 are View.VISIBLE and View.GONE, so a reload happens only when the retry button
        // is showing. The views exist by now, because onCreateView runs before onStart.
        if (retrybutton.visibility == 0) {
            retrybutton.visibility = 8
            progressBar.visibility = 0
            onload()
        }
    }

    /**
     * Each call builds a new Pager and adapter and replaces the RecyclerView's adapter and layout
     * manager. It also replaces the last call's collector with a new one.
     */
    fun onload() {
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        val prefs = requireContext().getSharedPreferences("photo_keyboard", 0)
        val sharedApi = requireContext().getSharedPreferences("sharedapi", 0)
        val edit = prefs.edit()

        val applicationContext = requireContext().applicationContext

        val apiService = Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServiceGifs::class.java)
        // Page size 10. With Paging's default initial load of three pages, the first load is given
        // a load size of 30.
        val config2 = PagingConfig(10)
        // Pager calls this for each new PagingSource generation, handing each one the current
        // progress bar and retry button.
        val pagingSourceFactory = {
            ResponsePagingSourceGifs(
                requireContext(),
                apiService,
                progressBar,
                retrybutton
            )
        }

        val pager = Pager(config2, pagingSourceFactory = pagingSourceFactory)

        loadJob?.cancel()
        // Being a child of lifecycleScope's job, the load is also cancelled when the fragment
        // ends. Because it is a supervisor, a failure in the cache coroutine or the collector does
        // not cancel the other.
        loadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
        val loadScope = lifecycleScope + loadJob!!
        // Caching in loadScope keeps loaded pages until the next onload or the fragment's end.
        val responseDataFlow = pager.flow.cachedIn(loadScope)

        val recyclerViewAdapter = GridAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = GifsSpanSizeLookup(recyclerViewAdapter)
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = recyclerViewAdapter

        loadScope.launch {
            // collectLatest cancels a pending submitData when the Pager emits newer PagingData,
            // such as after a refresh.
            responseDataFlow.collectLatest {
                recyclerViewAdapter.submitData(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gifs, container, false)
        progressBar = view.findViewById(R.id.progressbar)
        recyclerview = view.findViewById(R.id.recyclerviewthemeinner)
        retrybutton = view.findViewById(R.id.retry)
        // The views must be assigned before onload, because the layout setup and the paging
        // sources read them.
        onload()

        retrybutton.setOnClickListener(WallpaperClickListener(1,this))

        return view
    }

    class GifsSpanSizeLookup(private val adapter: GridAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Both branches return 1, so every item fills one of the two columns.
            return if (adapter.getItemViewType(position) == 1) 1 else 1
        }
    }
}
