/*
 * Empty interface that declares no methods and only supplies a type.
 */
package app.http;

public interface PluginMarker {
}
