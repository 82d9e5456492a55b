/*
 * Builds guide-category fragments, one per icon URL, each given its category and that URL as its
 * query in its arguments.
 */
package tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.draleza.project.evteVel.fragment.GuideCategoryFragment

/**
 * One GuideCategoryFragment per sub-category, showing the items whose icon URL is its query.
 */
object GuideTabFactory {
    fun createTab(iconUrl: String, category: String): List<Fragment> = createTabs(listOf(iconUrl), category)

    fun createTabs(iconUrls: List<String>, category: String): List<Fragment> =
        iconUrls.sorted().mapIndexed { index, iconUrl ->
            GuideCategoryFragment().apply {
                arguments = Bundle().apply {
                    // Titles count from 1 in sorted order: the URLs b and a give a titled 1 and b
                    // titled 2.
                    putString("title", "${index + 1}")
                    putString("guide_category", category)
                    putString("query", iconUrl)
                }
            }
        }
}
