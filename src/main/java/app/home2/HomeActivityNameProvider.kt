/*
 * Implements Environment2 by returning HomeActivity's fully qualified JVM class name, annotated
 * with ComponentBinding.
 */
package app.home2

import annotations.ComponentBinding
import appenv.Environment2
import com.pelneren.moss.business.home.impl.ui.HomeActivity

@ComponentBinding(Environment2::class)
class HomeActivityNameProvider : Environment2 {
    override fun getClassName(): String = HomeActivity::class.java.name
}
