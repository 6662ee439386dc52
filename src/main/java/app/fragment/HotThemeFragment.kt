/*
 * Shows a two-column grid of paged items, loaded over Retrofit through a Paging 3 Pager into a
 * HotThemeAdapter, where ad-type items take the full width. onCreateView binds the views and
 * starts the first load. onStart reloads when the retry button is showing, and RetryClickListener
 * with kind 0 reloads when a network is connected. Each onload cancels the last load's job and
 * builds a fresh service, Pager, adapter and child scope, so the old cache and collector stop.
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
import app.keyboard.theme.HotThemeAdapter
import app.paging.ApiServiceHot
import app.paging.ResponsePagingSourceHot
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HotThemeFragment : Fragment() {
    override fun onStart() {
        super.onStart()
        // On restart, a visible retry button is swapped for the progress bar before loading again.
        // The views exist by now, since onCreateView precedes onStart.
        if (retrybutton.visibility==View.VISIBLE) {
            retrybutton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onload()
        }
    }

    fun onload() {
        // Create and configure the PagingSource, Pager, and RecyclerView adapter
        val prefs = requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val sharedApi = requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)
        val edit = prefs.edit()

        val applicationContext = requireContext().applicationContext

        val converterFactory = GsonConverterFactory.create()

        // Retrofit's baseUrl must end in a slash, or the builder throws.
        val apiService = Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(converterFactory)
            .build()
            .create(ApiServiceHot::class.java)

        val pageSize = 10
        // With Paging's default initialLoadSize of three pages, the first load asks for 30 items
        // and later ones for 10.
        val config = PagingConfig(pageSize = pageSize)
        // The factory runs again for every new PagingSource after an invalidation. It calls
        // requireContext() at that time, which throws if the fragment is no longer attached.
        val pager =
            Pager(config = config, pagingSourceFactory = { ResponsePagingSourceHot(
                requireContext(),
                apiService,
                progressBar,
                retrybutton
            ) })
        loadJob?.cancel()
        // Parenting to lifecycleScope's job ties the load to the fragment. SupervisorJob keeps a
        // failure in the cache coroutine or the collector from cancelling the other.
        loadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
        val loadScope = lifecycleScope + loadJob!!
        // cachedIn keeps loaded pages until the next onload or the fragment's end.
        val responseDataFlow = pager.flow.cachedIn(loadScope)

        val adapter = HotThemeAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = HotThemeSpanSizeLookup(adapter)
        recyclerview.layoutManager = layoutManager

        recyclerview.adapter = adapter

        loadScope.launch {
            // collectLatest drops the previous submitData as soon as newer PagingData arrives.
            responseDataFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }


    class HotThemeSpanSizeLookup(private val adapter: HotThemeAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // An AD_TYPE item spans both columns, so it sits on a row of its own; any other type
            // takes one of the two.
            return when (adapter.getItemViewType(position)) {
                HotThemeAdapter.AD_TYPE -> 2
                else -> 1
            }
        }
    }

    lateinit var recyclerview: RecyclerView
    lateinit var retrybutton: TextView
    // The running load's scope; the next load cancels it with its cache and collector.
    private var loadJob: Job? = null
    lateinit var progressBar: ProgressBar


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout
        val root = inflater.inflate(R.layout.fragment_hot_theme, container, false)
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")


        // Initialize views
        progressBar = root.findViewById(R.id.progressbarhot)
        recyclerview = root.findViewById(R.id.recyclerviewhotthemeinner)
        // All three views are assigned before onload runs, because the layout code and the paging
        // source factory use them.
        retrybutton = root.findViewById(R.id.retry)

        onload()





        // Set onClickListener for retryButton

        retrybutton.setOnClickListener(RetryClickListener(this,0))

        return root
    }
}
