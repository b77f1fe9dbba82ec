package app.relink

/**
 * Relink 类用于表示不同类型的 Relink 数据，包括 Facebook、AppsFlyer 和 MM。
 */
open class Relink(val type: String, open val url: String, open val duration: Long) {

    /**
     * FBRelink 用于表示 Facebook Relink 数据。
     *
     * @property url Facebook 的 URL。
     * @property duration 持续时间。
     */
    data class FBRelink(
        override val url: String,
        override val duration: Long
    ) : Relink("facebook", url, duration)

    /**
     * AFRelink 用于表示 AppsFlyer Relink 数据。
     *
     * @property url AppsFlyer 的 URL。
     * @property duration 持续时间。
     */
    data class AFRelink(
        override val url: String,
        override val duration: Long
    ) : Relink("appflyer", url, duration)

    /**
     * MMRelink 用于表示 MM Relink 数据。
     *
     * @property url MM 的 URL。
     * @property duration 持续时间。
     */
    data class MMRelink(
        override val url: String,
        override val duration: Long
    ) : Relink("mm", url, duration)

    /**
     * SensorRelink 用于表示 Sensors Relink 数据。
     *
     * @property url Sensor 的 URL。
     * @property duration 持续时间。
     */
    data class SensorRelink(
        override val url: String,
        override val duration: Long
    ) : Relink("sensordata", url, duration)

    /**
     * Same shape as the other variants, tagged "google"; data-class equality uses only url and
     * duration, so a GoogleRelink never equals another subclass only by value.
     */
    data class GoogleRelink(
        override val url: String,
        override val duration: Long
    ) : Relink("google", url, duration)
}
