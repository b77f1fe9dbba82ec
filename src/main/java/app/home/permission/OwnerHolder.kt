/*
 * Keeps the latest HomeFragment passed to onEvent; onFinished leaves it unchanged.
 */
package app.home.permission

import app.home2.HomeFragment

class OwnerHolder : OwnerBinder {
    var owner: HomeFragment? = null

    override fun onEvent(homeFragment: HomeFragment) {
        owner = homeFragment
    }

    override fun onFinished() {

    }
}
