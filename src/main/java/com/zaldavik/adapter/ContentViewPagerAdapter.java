/*
 * Supplies a fixed list of fragments to a view pager, with optional tab titles, and records every
 * position the pager asks for. getItem adds each requested position to a shared list, and
 * getFragmentList later collapses that list to distinct positions and returns it.
 */
package com.zaldavik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public class ContentViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mList;
    private List mListPos = new ArrayList();
    private String[] mStrings;


    public ContentViewPagerAdapter(FragmentManager fm, List<T> list, String[] titles) {
        super(fm);
        mList = list;
        mStrings = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Recorded on every call, so repeats pile up until getFragmentList removes them.
        mListPos.add(position);
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mStrings == null) {
            return super.getPageTitle(position);
        } else {
            // The titles array must be at least as long as the fragment list, or this index
            // throws.
            return mStrings[position];
        }

    }

    public void setTitle(String[] strings) {
        mStrings = strings;
        // Tells the pager to re-read the data, so new titles are shown.
        notifyDataSetChanged();
    }

    // 获取已请求过的页面位置（去重）
    public List getFragmentList() {
        // Going through a HashSet drops duplicates but does not keep the original order; the same
        // list object is then refilled and returned.
        HashSet hashSet = new HashSet(mListPos);
        mListPos.clear();
        mListPos.addAll(hashSet);
        return mListPos;
    }

}
