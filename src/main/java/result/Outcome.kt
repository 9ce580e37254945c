package result

/**
 * A kotlin.Result as Java reads it: value is the success value, or an OutcomeFailure holding the
 * exception.
 */
class Outcome(@JvmField val value: Any?) {
    companion object {
        /**
         * Reads the kotlin.Result that the coroutines post to their LiveData.
         */
        @JvmStatic
        fun of(result: Any?): Outcome {
            val boxed = result as Result<*>
            val exception = boxed.exceptionOrNull()
            return Outcome(if (exception != null) OutcomeFailure(exception) else boxed.getOrNull())
        }
    }
}

class OutcomeFailure(@JvmField val exception: Throwable)
