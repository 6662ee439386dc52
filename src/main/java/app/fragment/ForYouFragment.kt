/*
 * Shows a paged two-column grid of items fetched over HTTP. On view creation the fragment binds
 * its progress bar, grid and retry view and starts a load. onStart restarts the load if the retry
 * view is showing. Each load builds a Retrofit service and a Pager whose paging source gets the
 * progress bar and retry view. The cached flow feeds a fresh adapter inside a scope tied to the
 * lifecycle.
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
import app.click.ActionClickListener
import app.keyboard.theme.ForYouAdapter
import app.paging.ApiServiceForyou
import app.paging.ResponsePagingSourceForyou
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ForYouFragment : Fragment() {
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
        val view = inflater.inflate(R.layout.fragment_for_you, container, false)
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        progressBar = view.findViewById(R.id.progressbarforyou)
        recyclerView = view.findViewById(R.id.recyclerviewforyoutheme)
        retryButton = view.findViewById(R.id.retry)
        // The views must be bound first, since the paging source factory captures progressBar and
        // retryButton.
        loadContent()
        retryButton.setOnClickListener(ActionClickListener(this, 2))
        return view
    }

    override fun onStart() {
        super.onStart()

        // Coming back to the fragment while the retry view shows reloads without a tap, with the
        // progress bar in its place.
        if (retryButton.visibility == View.VISIBLE) {
            retryButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            loadContent()
        }
    }

    fun loadContent() {
        val sharedPreferences =
            requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)

        requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)

        sharedPreferences.edit()

        requireContext().applicationContext

        // Retrofit's build throws if this base URL does not end with a slash.
        val builder = Retrofit.Builder()
        builder.baseUrl(getString(R.string.base_url))
        builder.addConverterFactory(GsonConverterFactory.create())

        val retrofit = builder.build().create(ApiServiceForyou::class.java)

        // The factory runs on each invalidation to make a new paging source; with pageSize 10 the
        // first load asks for 30 items by default, later ones 10.
        val pager = Pager(PagingConfig(pageSize = 10)) {
            ResponsePagingSourceForyou(requireContext(), retrofit, progressBar, retryButton)
        }
        loadJob?.cancel()
        // As a child of the lifecycle job, this load ends when the fragment is destroyed; being a
        // supervisor, it is not cancelled by a failed child.
        loadJob = SupervisorJob(lifecycleScope.coroutineContext.job)
        val loadScope = lifecycleScope + loadJob!!
        // Caching in this load's scope keeps loaded pages across re-collection.
        val flow = pager.flow.cachedIn(loadScope)
        // A new adapter per load means a reload replaces the grid rather than adding to the old
        // list.
        val adapterforyou = ForYouAdapter()
        val gridLayoutManagerfor3d = GridLayoutManager(requireContext(), 2)

        gridLayoutManagerfor3d.spanSizeLookup = ForYouSpanSizeLookup(adapterforyou)

        recyclerView.layoutManager = gridLayoutManagerfor3d
        recyclerView.adapter = adapterforyou

        loadScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            flow.collectLatest {
                adapterforyou.submitData(it)
            }
        }

    }

    /**
     * Both branches return 1, so every item takes one of the grid's two columns.
     */
    private class ForYouSpanSizeLookup(private val adapter: ForYouAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == ForYouAdapter.ITEM_3D) {
                1
            } else {
                1
            }
        }
    }

}
