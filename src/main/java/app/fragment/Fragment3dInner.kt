/*
 * Loads themed items page by page from a web service into a two-column grid. onCreateView binds
 * the progress bar, grid and retry view, then starts the first load. onStart starts another if the
 * retry view is still visible. loadContent cancels any earlier load and creates a Retrofit service
 * and a Pager. The pager's sources receive the progress bar and retry view. It then collects the
 * pages into a newly made adapter within a child scope of the lifecycle.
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
import app.click.KeyboardClickListener
import app.keyboard.theme.ThemeGridAdapter
import app.paging.ApiService3D
import app.paging.ResponsePagingSource3D
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Fragment3dInner : Fragment() {
    private lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var retryButton: TextView
    // The running load's scope; the next load cancels it with its cache and collector.
    private var loadJob: Job? = null
    companion object {
        const val INITIAL_INDEX: Int = 0
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for the fragment
        val view = inflater.inflate(R.layout.fragment_fragment3d_inner, container, false)
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        progressBar = view.findViewById(R.id.progressbar3d)
        recyclerView = view.findViewById(R.id.recyclerview3dthemeinner)
        retryButton = view.findViewById(R.id.retry)
        // loadContent reads the three views bound just above, so it must not run before them.
        loadContent()
        retryButton.setOnClickListener(KeyboardClickListener(this, 1))
        return view
    }

    override fun onStart() {
        super.onStart()

        // A retry view left visible when the fragment starts again is swapped for the progress bar
        // and a new load begins.
        if (retryButton.visibility == View.VISIBLE) {
            retryButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            loadContent()
        }
    }

        fun loadContent(){
            val sharedPreferences =
                requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)

            requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)

            sharedPreferences.edit()

            requireContext().applicationContext

            val builder = Retrofit.Builder()
            // The base URL is a string resource; Retrofit rejects one without a trailing slash
            // when building.
            builder.baseUrl(getString(R.string.base_url))
            builder.addConverterFactory(GsonConverterFactory.create())

            val retrofit = builder.build().create(
                ApiService3D

                    ::class.java
            )

            // Each invalidation calls this factory for a fresh paging source; pages are 10 items,
            // and the first load fetches 30 by default.
            val pager = Pager(PagingConfig(pageSize = 10)) {
                ResponsePagingSource3D(requireContext(),retrofit, progressBar,retryButton)
            }
            loadJob?.cancel()
            // The new job's parent is the lifecycle job, so leaving the fragment for good cancels
            // the load, and a failing child does not cancel the supervisor.
            loadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
            val loadScope = lifecycleScope + loadJob!!
            // Cached pages live in loadScope, so the next call's cancel of loadJob drops them.
            val flow = pager.flow.cachedIn(loadScope)
            // Every load installs a new adapter and layout manager, discarding items shown by the
            // previous load.
            val adapter = ThemeGridAdapter()
            val gridLayoutManagerfor3d = GridLayoutManager(requireContext(), 2)
            // for 3d theme

            gridLayoutManagerfor3d.spanSizeLookup = Fragment3dInnerSpanSizeLookup(adapter)

            recyclerView.layoutManager = gridLayoutManagerfor3d
            recyclerView.adapter = adapter

            loadScope.launch {
                // A newer PagingData cancels the submitData still running for the older one.
                flow.collectLatest {
                    adapter.submitData(it)
                    Log.d("dshdjskdhsds", "onCreateView: ")
                }
            }

        }
    private class Fragment3dInnerSpanSizeLookup(private val adapter: ThemeGridAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        /**
         * Either way the span is 1, so every position fills one of two columns.
         */
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == ThemeGridAdapter.ITEM_3D) {
                1
            } else {
                1
            }
        }
    }

}
