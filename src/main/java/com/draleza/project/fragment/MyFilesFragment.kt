/*
 * Shows how many unlocked, liked and imported files exist and opens MyFilesActivity for the tapped
 * row, passing that row's category as the "status" extra. On each onResume, updateView reads the
 * three counts from DownloadedViewModel on the IO dispatcher. It then moves to the main thread to
 * fill the text views and compare each count with the last-viewed value in AppPreferences. A
 * differing count makes that row's marker image visible.
 */
package com.draleza.project.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draleza.masterforminecraft.R
import com.draleza.project.activity.MyFilesActivity
import com.draleza.project.managers.firebase.FirebaseAnalyticsManager
import com.draleza.project.util.AppPreferences
import com.draleza.project.viewmodel.DownloadedViewModel
import app.binding.FragmentMyFilesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyFilesFragment : BindingFragment<FragmentMyFilesBinding>(R.layout.fragment_my_files) {

    private val tag = MyFilesFragment::class.java.simpleName

    /**
     * updateView runs its count queries in this IO scope, so any view change made inside it must
     * first switch to Dispatchers.Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The "status" value is the same string updateView passes to getFilesCount, so each row opens
     * the list whose count it shows.
     */
    private fun openUnlockedFiles(view: View) {
        val intent = Intent(requireContext(), MyFilesActivity::class.java)
        intent.putExtra("status", "unlocked")
        startActivity(intent)
    }

    private fun openLikedFiles(view: View) {
        val intent = Intent(requireContext(), MyFilesActivity::class.java)
        intent.putExtra("status", "liked")
        startActivity(intent)
    }

    private fun openImportedFiles(view: View) {
        val intent = Intent(requireContext(), MyFilesActivity::class.java)
        intent.putExtra("status", "imported")
        startActivity(intent)
    }

    private fun updateView() {
        scope.launch {
            val unlockedCount = DownloadedViewModel.getInstance().getFilesCount("unlocked")
            val likedCount = DownloadedViewModel.getInstance().getFilesCount("liked")
            val importedCount = DownloadedViewModel.getInstance().getFilesCount("imported")

            // Views may only be changed on the main thread, so every binding write and the marker
            // checks happen inside this block.
            withContext(Dispatchers.Main) {
                binding.hintText.text = unlockedCount.toString()
                binding.countText.text = likedCount.toString()
                binding.valueText.text = importedCount.toString()

                val lastViewedUnlockedFiles = AppPreferences.getLastViewedUnlockedFiles()
                val lastViewedLikedFiles = AppPreferences.getLastViewedLikedFiles()
                val lastViewedImportedFiles = AppPreferences.getLastViewedImportedFiles()

                // Any difference shows the marker, not only growth. A stored 3 against a current 5
                // and a stored 5 against a current 3 both show thumbImage, while equal values
                // leave the layout's visibility as it is.
                if (lastViewedUnlockedFiles != unlockedCount) {
                    binding.thumbImage.visibility = View.VISIBLE
                }

                if (lastViewedLikedFiles != likedCount) {
                    binding.badgeImage.visibility = View.VISIBLE
                }

                if (lastViewedImportedFiles != importedCount) {
                    binding.iconImage.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(tag, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Calling updateView here, not only once at creation, refreshes the counts and markers each
     * time the user comes back, for example after closing MyFilesActivity.
     */
    override fun onResume() {
        super.onResume()
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag, "onViewCreated")

        FirebaseAnalyticsManager.logEvent(requireContext(), "open_downloaded_fragment")

        binding.bottomLayout.setOnClickListener {
            openUnlockedFiles(it)
        }

        binding.footerLayout.setOnClickListener {
            openLikedFiles(it)
        }

        binding.leftLayout.setOnClickListener {
            openImportedFiles(it)
        }
    }
}
