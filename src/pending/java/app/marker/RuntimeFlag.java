package app.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.r_2;

/** Marker annotation kept at runtime. */
@Retention(RetentionPolicy.RUNTIME)
@r_2
public @interface RuntimeFlag {
}
