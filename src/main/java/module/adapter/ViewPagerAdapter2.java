/*
 * Supplies tab pages to a ViewPager: position 0 builds a SubmitteLink, 1 a FavouriteLink, and
 * every later position a LinkGroup, each created fresh whenever the pager asks. Titles come from
 * the constructor's array while the page count is the separate tab count, so the array needs at
 * least that many entries.
 */
package module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import beldavia.FavouriteLink;
import beldavia.LinkGroup;
import beldavia.SubmitteLink;

import module.base.FragmentBase;

public class ViewPagerAdapter2 extends FragmentStatePagerAdapter {
    CharSequence Titles[];
    int NumbOfTabs;

    public ViewPagerAdapter2(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentBase f = null;
        if (position == 0) {
            f = new SubmitteLink();
        } else if (position == 1) {
            f = new FavouriteLink();
        }
        else {
            f = new LinkGroup();

        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
