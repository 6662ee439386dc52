/*
 * Shows a two-column grid of themes loaded page by page from a Retrofit API. onCreateView binds
 * the views, calls setUp and attaches the retry listener, and onStart calls setUp again while the
 * retry button is showing. setUp builds the service and a Pager whose paging source receives the
 * progress bar and retry button. It caches the paged flow in a child scope of lifecycleScope and
 * feeds it into a new ThemeAdapter. Each setUp cancels the previous load scope, so only one cache
 * and one collector run at a time.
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
import app.click.RetryDialogClickListener
import app.keyboard.theme.ThemeAdapter
import app.paging.ApiService
import app.paging.ResponsePagingSource
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ThemeFragmentInner : Fragment() {

    lateinit var recyclerview: RecyclerView
    lateinit var retrybutton: TextView
    // The running load's scope; the next load cancels it with its cache and collector.
    private var loadJob: Job? = null
    lateinit var progressBar: ProgressBar

    /**
     * onCreateView runs before onStart in the fragment lifecycle, so the lateinit views read here
     * are already assigned.
     */
    override fun onStart() {
        super.onStart()
        // Reload when the previous attempt left the retry button showing
        if (retrybutton.visibility == View.VISIBLE) {
            retrybutton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            setUp()
        }
    }

    /**
     * Each call builds a fresh service, pager and adapter and replaces the RecyclerView's adapter.
     */
    fun setUp() {
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        val apiService: ApiService

        val sharedPreferences =
            requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val updatedSharedPreferences =
            requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)

        val editor = sharedPreferences.edit()

        val applicationContext = requireContext().applicationContext
        val builder = Retrofit.Builder()
        builder.baseUrl(getString(R.string.base_url))
        builder.addConverterFactory(GsonConverterFactory.create())
        val service = builder.build()
        apiService = service.create(ApiService::class.java)

        // Each page asks for 12 items, and the factory makes a new ResponsePagingSource whenever
        // paging needs one.
        val pager = Pager(PagingConfig(pageSize = 12), pagingSourceFactory = {
            ResponsePagingSource(
                requireContext(),
                apiService,
                progressBar,
                retrybutton
            )
        })

        // The new job is a child of the lifecycle's job, so destroying the lifecycle cancels it
        // too, while cancelling it leaves lifecycleScope running.
        loadJob?.cancel()
        loadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
        // The non-null assertion holds because loadJob was assigned on the line above.
        val loadScope = lifecycleScope + loadJob!!
        // The cached flow lives only as long as loadScope, so the next setUp drops it together
        // with the old collector.
        val pagingData = pager.flow.cachedIn(loadScope)
        val adapter = ThemeAdapter()
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = SpanLookup(adapter)
        recyclerview.layoutManager = gridLayoutManager
        recyclerview.adapter = adapter

        loadScope.launch {
            // collectLatest cancels the pending submitData when newer paging data arrives.
            pagingData.collectLatest(adapter::submitData)
        }
    }

    /**
     * Every position takes one span of the two-span grid, which places two items on each row.
     */
    class SpanLookup(private val adapter: ThemeAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun invalidateSpanIndexCache() {
            adapter.javaClass
        }

        // One column per item.
        override fun getSpanSize(position: Int): Int = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_theme_inner, container, false)

        progressBar = view.findViewById(R.id.progressbar)
        recyclerview = view.findViewById(R.id.recyclerviewthemeinner)
        retrybutton = view.findViewById(R.id.retry)
        setUp()
        retrybutton.setOnClickListener(RetryDialogClickListener(this, 1))
        return view
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
