package com.draleza.project.activity

import android.os.Bundle
import com.draleza.project.fragment.DownloadedSubFragment
import com.draleza.project.util.AppPreferences
import com.draleza.project.viewmodel.DownloadedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One "my files" list (the "status" extra: unlocked, liked or imported); viewing it stores its
 * count as the last viewed one, which clears the list's marker on the my files tab.
 */
class MyFilesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = intent.getStringExtra("status") ?: ""
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content,
                DownloadedSubFragment().apply { arguments = Bundle().apply { putString("status", status) } }).commit()
        }
        CoroutineScope(Dispatchers.IO).launch {
            val count = DownloadedViewModel.getInstance().getFilesCount(status)
            when (status) {
                "unlocked" -> AppPreferences.setLastViewedUnlockedFiles(count)
                "liked" -> AppPreferences.setLastViewedLikedFiles(count)
                "imported" -> AppPreferences.setLastViewedImportedFiles(count)
            }
        }
    }
}
