/*
 * Creates one VideoDetailItemFragment per pager page and passes it the handler's event model and
 * that position's DetailItem in its arguments.
 */
package detail.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.params.putContainerData
import app.ui.context.putEventModel
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import pager.BasePagerAdapter
import video.detail.VideoDetailItemFragment

class DetailPagerAdapter(val fragment: VideoListHandler) : BasePagerAdapter<DetailItem>(fragment, arrayListOf()) {
    override fun createFragment(position: Int): Fragment {
        val item = dataList[position] as DetailItem
        return VideoDetailItemFragment().apply {
            // The arguments are set before the fragment is returned, so they are already attached
            // when the pager adds it.
            arguments = Bundle().also {
                it.putEventModel(fragment.getEventModel())
                it.putContainerData(item)
            }
        }
    }
}
