/*
 * Holds a constant web form address string and a singleton instance, with no behavior.
 */
package app.webview3;

import org.jetbrains.annotations.NotNull;

public final class FormPageUrls {

    @NotNull
    public static final String FORM_URL = "https://biaodan.info/web/formview/63524e45fc918f703a847849";

    @NotNull
    public static final FormPageUrls INSTANCE = new FormPageUrls();

}
