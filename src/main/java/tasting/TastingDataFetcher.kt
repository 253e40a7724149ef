package tasting

import android.app.Application
import app.support3.AppSupport
import com.google.firebase.auth.FirebaseAuth
import firebase.FirebaseFirestoreProvider

/**
 * Fetches one tasting from Firestore and inserts it into dataStore; fetchTastingData returns
 * before the asynchronous result arrives, and failures are only printed.
 */
class TastingDataFetcher(application: Application) {

    // Zugriffe auf die lokale Datenbank
    val dataStore = AppSupport.getDatabase(application).wineDao()
    val settingsStore = AppSupport.getDatabase(application).billingCallback()

    // Funktion zum Abrufen von Tasting-Daten
    fun fetchTastingData(tastingID: String) {
        // Zugriff auf Firebase Authentication und Firestore initialisieren
        val firebaseAuth = FirebaseAuth.getInstance() // FirebaseAuth-Instanz
        val firestore = FirebaseFirestoreProvider.getFirestore() // Zugriff auf FirebaseFirestore

        // Übernimmt das geladene Tasting in die lokale Speicherung
        val onLoaded: (TastingInstanceFirebase?) -> Unit = { tasting ->
            tasting?.let { dataStore.insert(it) }
        }

        // Wird aufgerufen, wenn der Abruf fehlschlägt
        val onError: (Exception) -> Unit = { exception ->
            exception.printStackTrace()
        }

        // Without a signed-in user nothing is requested and neither callback runs. The document id
        // is the uid immediately followed by tastingID, with no separator; a missing document
        // gives null and nothing is inserted.
        val currentUser = firebaseAuth.currentUser // Holt den aktuellen Benutzer

        // Wenn ein Benutzer eingeloggt ist, führen wir die folgenden Aktionen aus
        currentUser?.let { user ->

            // Referenz auf das Tasting-Dokument des Benutzers in Firestore
            val tastingDataRef = firestore
                .collection("TastingData")
                .document("${user.uid}$tastingID")

            // Holen des Dokuments mit den Tastingdaten aus Firebase
            tastingDataRef.get()
                .addOnSuccessListener { snapshot ->
                    onLoaded(snapshot.toObject(TastingInstanceFirebase::class.java))
                }
                // Wenn der Abruf fehlschlägt, Fehlerbehandlung aufrufen
                .addOnFailureListener { exception ->
                    onError(exception)
                }

        }
    }

}
