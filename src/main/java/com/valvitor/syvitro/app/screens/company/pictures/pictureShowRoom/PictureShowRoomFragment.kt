/*
 * Displays one picture per pager page. newInstance stores the URL in the fragment arguments, which
 * the framework keeps when it recreates the fragment. onViewCreated then loads that URL into the
 * layout's ImageView with Picasso, or falls back to a placeholder when the URL is empty. After
 * either case it posts an analytics screen-name event.
 */
package com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.syvitro.library.crosscutting.EventBus
import com.syvitro.library.crosscutting.utils.StringUtils
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent
import com.squareup.picasso.Picasso

class PictureShowRoomFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_picture_show_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Without arguments, neither an image nor the analytics event is set.
        if(args != null){
            val url = args.getString(ARG_IMAGE_URL)
            if(!StringUtils.isEmpty(url)) {
                // view is non-null here because onViewCreated runs after onCreateView returned it.
                Picasso.with(activity).load(url).into(this.view!!.findViewById(R.id.picture_show_room_imv) as ImageView?)
            } else {
                // No picture URL: show the default placeholder image
                (this.view!!.findViewById(R.id.picture_show_room_imv) as ImageView).setImageResource(R.drawable.ico_user_profile)
            }
            // Posted each time the pager creates this page's view, not once per gallery.
            EventBus.getInstance().post(ActivityNameStartedEvent(getString(R.string.pictureshowroomfragment)))
        }
    }

    companion object {
        val ARG_IMAGE_URL = "arg_image_url"
        /**
         * The URL travels in the arguments Bundle, not in a field, so it is still there after
         * recreation.
         */
        fun newInstance(url: String): PictureShowRoomFragment{
            val args = Bundle()
            args.putString(ARG_IMAGE_URL, url)
            val frg = PictureShowRoomFragment()
            frg.arguments = args
            return frg
        }
    }
}
