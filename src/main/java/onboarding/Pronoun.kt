/*
 * Ids run from 1 to 3 in declaration order. label resolves the string resource on every call
 * rather than caching it.
 */
package onboarding

import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * The pronoun chosen in onboarding; [id] is the gender value stored and sent with it (0 stands for
 * none chosen).
 */
enum class Pronoun(val id: Int, private val labelRes: Int) {
    He(1, R.string.onboarding_pronoun_he),
    She(2, R.string.onboarding_pronoun_she),
    They(3, R.string.onboarding_pronoun_they);

    fun label(): String = ResourceUtils.getString(labelRes)
}
