/*
 * Pages through full-screen pictures, one PictureShowRoomFragment per id, and lets callers append
 * more ids and detect when the user nears the end.
 */
package com.valvitor.syvitro.app.adapters.offersDetail

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom.PictureShowRoomFragment

class PictureShowRoomViewPagerAdapter(fm: FragmentManager, val mIds: ArrayList<String>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return PictureShowRoomFragment.newInstance(mIds[position])
    }

    override fun getCount(): Int {
        return mIds.size
    }

    fun addNewData(newIds: MutableList<String>?) {
        if (newIds != null) {
            // Ids are appended, so the positions already shown stay the same.
            mIds.addAll(newIds)
            notifyDataSetChanged()
        }
    }

    fun checkForNewData(position: Int): Boolean {
        // True only on the second-to-last picture; with 6 ids this is position 4.
        return position == mIds.size - 2
    }
}
