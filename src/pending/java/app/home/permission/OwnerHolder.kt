package app.home.permission

import app.home2.HomeFragment

class OwnerHolder : ButtonAction {
    var owner: HomeFragment? = null

    override fun HomeFragment.setOwner() {
        // Extension receiver is the fragment; the qualified this stores it on this holder.
        this@OwnerHolder.owner = this
    }

    override fun release() {

    }
}
