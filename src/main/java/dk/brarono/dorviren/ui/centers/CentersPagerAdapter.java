/*
 * Supplies a two-page pager with the center list at position 0 and the map at position 1, each
 * titled from a string resource. Other positions fall back to an activities fragment and a generic
 * error title, but getCount limits the pager to those two pages.
 */
package dk.brarono.dorviren.ui.centers;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.ui.trainingoverview.activities.ActivitiesFragment;
import dk.brarono.dorviren.ui.centers.adapter.CentersListFragment;
import dk.brarono.dorviren.ui.centers.map.CentersMapFragment;

public final class CentersPagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            String string = this.context.getString(R.string.segment_title_list);
            return string;
        } else if (position != 1) {
            String string2 = this.context.getString(R.string.error_message_generic);
            return string2;
        } else {
            String string3 = this.context.getString(R.string.segment_title_map);
            return string3;
        }
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CentersListFragment();
        }
        if (position != 1) {
            return new ActivitiesFragment();
        }
        return new CentersMapFragment();
    }

    @Override
    public int getCount() {
        // Must stay in step with the positions handled by getPageTitle and getItem.
        return 2;
    }

    public CentersPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, 1);
        // The context is kept only to resolve the page title strings.
        this.context = context;
    }
}
