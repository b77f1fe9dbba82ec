/*
 * Holds the library's name as one public string constant.
 */
package app.cache;

public final class LibraryInfo {
    @org.jetbrains.annotations.NotNull
    public static final String LIBRARY_NAME = "Fentevia";
}
