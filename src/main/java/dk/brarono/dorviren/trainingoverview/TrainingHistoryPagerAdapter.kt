/*
 * Feeds a pager a single page. getCount is 1, so getItem and getPageTitle ignore position: getItem
 * returns a new ActivitiesFragment, and getPageTitle reads a title from resources through the held
 * context. Only the current fragment is resumed.
 */
package dk.brarono.dorviren.trainingoverview

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorviren.freshfitness.R
import dk.brarono.dorviren.ui.trainingoverview.activities.ActivitiesFragment

/**
 * The training overview's pages: the sessions list.
 */
class TrainingHistoryPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 1

    override fun getItem(position: Int): Fragment = ActivitiesFragment()

    override fun getPageTitle(position: Int): CharSequence = context.getString(R.string.labelTitle_trainingOverview_activities)
}
