/*
 * Hands out settings sources: each createSource call yields the ConfigSource describing one
 * category.
 */
package config

/**
 * A remote settings category, registered with ClaymoreServiceLoader; Ultron builds one settings
 * holder per source.
 */
interface ConfigProvider {
    fun createSource(): ConfigSource
}
