package app.firebase

import R8.q_2
import app.tasting4.TastingActionLambda
import f9.c_2

class NicknameHandler(private val resultCallback: TastingActionLambda, private val invokedAction: Int) : c_2 {

    override operator fun invoke(value: Any?): Any? {
        // Passes false together with the nickname for action 1, or with "error" otherwise
        val nickname = value as String

        when (invokedAction) {
            0 -> resultCallback(false, "error")

            1 -> resultCallback(false, nickname)

            else -> resultCallback(false, "error")
        }
        return q_2.a
    }
}
