/*
 * Push-related string keys held as constants in a source-retained annotation type; uses of the
 * annotation are dropped at compile time, while the constants stay readable as PushConfig.PushKeys
 * fields.
 */
package app.settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConfig {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushKeys {
        String REGISTER_KEY = "push_register";
        String TRANSMIT_KEY = "push_transmit";
        String NO_SHOW_BY_FOLD_KEY = "push_no_show_by_fold";
        String DELETE_BY_FOLD_KEY = "push_delete_by_fold";
    }
}
