package pageindicator

import androidx.viewpager2.widget.ViewPager2
import com.pelneren.moss.common.uikit.widget.PageIndicator

/** Shows one dot per page of [pager]'s adapter and follows the page it settles on. */
fun PageIndicator.attachViewPager(pager: ViewPager2) {
    pageCount = pager.adapter?.itemCount ?: 0
    setCurrentPage(pager.currentItem, false)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCurrentPage(position)
        }
    })
}
