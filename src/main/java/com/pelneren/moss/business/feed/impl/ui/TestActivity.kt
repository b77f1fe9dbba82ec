/*
 * Hosts a TestFragment as the content of a ContainerActivity.
 */
package com.pelneren.moss.business.feed.impl.ui

import com.pelneren.moss.common.ui.activity.ContainerActivity
import feedtest.TestFragment

class TestActivity : ContainerActivity<TestFragment>() {

    override fun createContentFragment(): TestFragment {
        return TestFragment()
    }

}
