/*
 * Holds one constant, the string name of the creator bridge, and nothing else.
 */
package app.creator.jsb;

import org.jetbrains.annotations.NotNull;

public final class CreatorBridge {

    @NotNull
    public static final String BRIDGE_NAME = "creator_jsb";
}
