/*
 * Empty class that only carries the data binding build-info annotation.
 */
package app.galdelin.config;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class ScopedComponent {
}
