/*
 * drawable is a getter that returns the DrawableScope object itself, so Res.drawable.x reaches
 * that object's properties.
 */
package onboarding.resources

/**
 * The onboarding module's resource accessors as its pages name them (`Res.drawable.x`): the
 * drawables are the getters on [ResourceReader.DrawableScope].
 */
object Res {
    val drawable get() = ResourceReader.DrawableScope
}
