/*
 * Models the stages of a process as a closed set of states: Initial, three Preparing stages, three
 * Generating stages that carry progress, Success, and six Failure kinds. Every state has a
 * message. Preparing and Generating states add a background image string, and Failure states add a
 * detail string. Gson's SerializedName ties each property to a JSON key. Because the hierarchy is
 * sealed, a when over Status2 without an else branch stops compiling once a new subclass is added,
 * until that case is handled.
 */
package app.status

import com.google.gson.annotations.SerializedName

sealed class Status2 {

    /**
     * Each concrete state overrides this through its constructor, and every one of them defaults
     * it to an empty string.
     */
    abstract val message:String

    sealed class Preparing : Status2() {

        /**
         * The subclasses override this with a constructor property, so this empty default is never
         * what their getter returns.
         */
        open val imageBackground:String = ""

        /**
         * The three Preparing classes have identical fields, so only the class itself tells which
         * stage a value is in.
         */
        data class PreparingFirst(
            @SerializedName("message") override val message:String = "",
            @SerializedName("image_background") override val imageBackground:String = ""
        ) : Preparing() {
            // Prefixes the default object representation, not the data class one
            override fun toString():String = "Preparing" + super.toString()
        }
        data class PreparingSecond(
            @SerializedName("message") override val message:String = "",
            @SerializedName("image_background") override val imageBackground:String = ""
        ) : Preparing() {
            // Prefixes the default object representation, not the data class one
            override fun toString():String = "Preparing" + super.toString()
        }
        data class PreparingThird(
            @SerializedName("message") override val message:String = "",
            @SerializedName("image_background") override val imageBackground:String = ""
        ) : Preparing() {
            // Prefixes the default object representation, not the data class one
            override fun toString():String = "Preparing" + super.toString()
        }
    }

    sealed class Generating : Status2() {

        /**
         * This works the same way as the Preparing image background: each Generating subclass
         * overrides it.
         */
        open val imageBackground:String = ""

        /**
         * progressVal has no default, so unlike every other property it must be passed when a
         * state is built in code.
         */
        data class GeneratingFirst(
            @SerializedName("progress") val progressVal:Int,
            @SerializedName("message") override val message:String = "",
            @SerializedName("image_background") override val imageBackground:String = ""
        ) : Generating() {
            // Prefixes the default object representation, not the data class one
            override fun toString():String = "Generating" + super.toString()
        }

        data class GeneratingSecond(
            @SerializedName("progress") val progressVal:Int,
            @SerializedName("message") override val message:String = "",
            @SerializedName("image_background") override val imageBackground:String = ""
        ) : Generating() {
            // Prefixes the default object representation, not the data class one
            override fun toString():String = "Generating" + super.toString()
        }

        data class GeneratingThird(
            @SerializedName("progress") val progressVal:Int,
            @SerializedName("message") override val message:String = "",
            @SerializedName("image_background") override val imageBackground:String = ""
        ) : Generating() {
            // Prefixes the default object representation, not the data class one
            override fun toString():String = "Generating" + super.toString()
        }
    }

    /**
     * Success and Initial carry only the message, with no image or detail.
     */
    data class Success(@SerializedName("message") override val message:String = "") : Status2()

    sealed class Failure : Status2() {

        /**
         * This is read from the camel-case JSON key messageDetail, while the image property uses
         * the snake-case key image_background.
         */
        abstract val messageDetail:String

        /**
         * All six Failure classes have the same two fields, so callers can only tell them apart by
         * type.
         */
        data class FaceDetectFail(
            @SerializedName("message") override val message:String = "",
            @SerializedName("messageDetail") override val messageDetail:String = ""
        ) : Failure()

        data class AppealInProgress(
            @SerializedName("message") override val message:String = "",
            @SerializedName("messageDetail") override val messageDetail:String = ""
        ) : Failure()

        data class AppealRejected(
            @SerializedName("message") override val message:String = "",
            @SerializedName("messageDetail") override val messageDetail:String = ""
        ) : Failure()

        data class AppealPending(
            @SerializedName("message") override val message:String = "",
            @SerializedName("messageDetail") override val messageDetail:String = ""
        ) : Failure()

        data class SensitiveContent(
            @SerializedName("message") override val message:String = "",
            @SerializedName("messageDetail") override val messageDetail:String = ""
        ) : Failure()

        data class GeneralFailure(
            @SerializedName("message") override val message:String = "",
            @SerializedName("messageDetail") override val messageDetail:String = ""
        ) : Failure()
    }

    /**
     * Initial, like Success, is a plain data class with nothing beyond the message.
     */
    data class Initial(@SerializedName("message") override val message:String = "") : Status2()
}
