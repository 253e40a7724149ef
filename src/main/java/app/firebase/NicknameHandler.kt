package app.firebase

import app.tasting4.TastingActionLambda

class NicknameHandler(private val resultCallback: TastingActionLambda, private val invokedAction: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        // Passes false together with the nickname for action 1, or with "error" otherwise
        val nickname = value as String

        when (invokedAction) {
            0 -> resultCallback(false, "error")

            1 -> resultCallback(false, nickname)

            else -> resultCallback(false, "error")
        }
        return Unit
    }
}
