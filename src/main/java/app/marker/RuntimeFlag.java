package app.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

/** Marker annotation kept at runtime. */
@Retention(RetentionPolicy.RUNTIME)
@RequiresOptIn
public @interface RuntimeFlag {
}
