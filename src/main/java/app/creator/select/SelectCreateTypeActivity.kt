/*
 * Activity shell whose only content is a new SelectCreateTypeFragment, supplied through
 * ContainerActivity's createContentFragment.
 */
package app.creator.select

import com.pelneren.moss.common.ui.activity.ContainerActivity

/** Hosts the create-type picker (CreatorPanel.open); choosing a type or closing finishes it. */
class SelectCreateTypeActivity : ContainerActivity<SelectCreateTypeFragment>() {
    override fun createContentFragment() = SelectCreateTypeFragment()
}
