/*
 * Success depends on the message alone: error always sets one, so an error carrying a value still
 * reports isSuccess false.
 */
package rest

/**
 * The outcome of one backend call: a success with its value, or an error with its message and an
 * optional value.
 */
class RestResult<T> private constructor(val value: T?, val message: String?) {

    val isSuccess: Boolean
        get() = message == null

    companion object {
        fun <T> success(value: T) = RestResult(value, null)

        fun <T> error(message: String, value: T? = null) = RestResult(value, message)
    }
}
