/*
 * Supplies one inflated view per entry of ReaderTutorialFragment.pages to a ViewPager, using the
 * page's root View itself as its key object. instantiateItem adds that view and returns it,
 * isViewFromObject matches by equality, and destroyItem removes it. All three must keep treating
 * the key as the same View.
 */
package com.galrelor.cardpresent.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.galrelor.cardpresent.R

class TutorialPagerAdapter : PagerAdapter() {

    override fun destroyItem(viewPager: ViewGroup, position: Int, view: Any) {
        viewPager.removeView(view as View)
    }

    override fun getCount(): Int {
        // The page count comes straight from the shared list, so adding an entry there adds a page
        // here.
        return ReaderTutorialFragment.pages.size
    }

    override fun instantiateItem(viewPager: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the pager explicitly below.
        val root = LayoutInflater.from(viewPager.context)
            .inflate(R.layout.layout_tutorial_item, viewPager, false)
        val textviewTitle = root.findViewById<TextView>(R.id.cpTutorialItemTxtTitle)!!
        // ViewPager passes positions from 0 until getCount, so the index stays inside the list.
        val item = ReaderTutorialFragment.pages[position]
        textviewTitle.setText(item.second.first)
        // The drawable is resolved against the page's theme, and its bounds are then set to its
        // intrinsic size.
        val drawableImg = root.context.resources.getDrawable(item.first, root.context.theme)
        drawableImg.setBounds(0, 0, drawableImg.intrinsicWidth, drawableImg.intrinsicHeight)
        val imageView = root.findViewById<ImageView>(R.id.cpTutorialItemImgIcon)!!
        imageView.setImageDrawable(drawableImg)
        val textview = root.findViewById<TextView>(R.id.cpTutorialItemTxtDescription)!!
        textview.setText(item.second.second)
        // The view has to be in the pager before it is returned, or the pager has nothing to show
        // for this key.
        viewPager.addView(root)
        return root
    }

    override fun isViewFromObject(view: View, objectIsView: Any): Boolean {
        return view == objectIsView
    }

}
