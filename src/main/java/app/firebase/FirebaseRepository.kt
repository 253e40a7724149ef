package app.firebase

import P6.l_2
import R8.i_2
import S8.v_2
import S8.z_2
import app.billing.CallbackAdapter
import app.billing.SuccessDispatcher
import app.tasting4.RepositoryCallback
import app.user.User
import b7.A_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import f9.a_2
import f9.c_2
import x8.b_2

class FirebaseRepository(functionalScope: Int) {

    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val firestore: FirebaseFirestore = b_2.v()

    init {
        // Every scope except 1 also obtains the storage reference
        if (functionalScope != 1) {
            com.google.firebase.storage.b_2.a().c()
        }
    }

    /**
     * Results go through RepositoryCallback with action 2. Failures pass their message to onError
     * with action 3.
     */
    fun fetchTastings(onResult: c_2, onError: c_2) {
        val currentUser: l_2? = auth.f
        if (currentUser != null) {
            firestore.a("TastingData")
                .b((currentUser as Q6.e).b.a, "UserID")
                .a()
                .addOnSuccessListener(
                    SuccessDispatcher(
                        RepositoryCallback(onResult, this, onError, 2),
                        16
                    )
                )
                .addOnFailureListener(ErrorMessageHandler(onError, 3))
        } else {
            // No signed-in user: report an empty list
            onResult(v_2.a)
        }
    }

    /**
     * Without a signed-in user nothing is written and neither callback is called.
     */
    fun saveUser(user: User, onSuccess: a_2, onError: c_2) {
        val currentUser: l_2? = auth.f
        if (currentUser != null) {
            val firebaseUser = currentUser as Q6.e
            val userData = z_2.F(
                i_2("ID", firebaseUser.b.a),
                i_2("AccessPlan", user.accessPlan),
                i_2("Nickname", user.nickname),
                i_2("StoreReview", user.storeReview),
                i_2("Scoring", user.scoring)
            )
            // The document id is the user's id, which is also stored as the "ID" field.
            firestore.a("User")
                .c(firebaseUser.b.a)
                .b(userData, A_2.b)
                .addOnSuccessListener(
                    SuccessDispatcher(
                        CallbackAdapter(onSuccess, 25),
                        27
                    )
                )
                .addOnFailureListener(ErrorMessageHandler(onError, 5))
        }
    }
}
