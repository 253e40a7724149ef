package tasting

import android.app.Application
import app.support3.AppSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Fetches one tasting's data from Firestore and inserts its rows into dataStore; fetch returns
 * before the asynchronous result arrives, and failures are only printed.
 */
class TastingDataFetcher(application: Application) {

    // Zugriffe auf die lokale Datenbank
    val dataStore = AppSupport.getDatabase(application).tastingDataDao()
    val settingsStore = AppSupport.getDatabase(application).userDao()
    // The rows read from the cloud by CallbackAdapter kinds 16 and 13, in arrival order
    val items = ArrayList<TastingData>()

    // Funktion zum Abrufen von Tasting-Daten
    fun fetch(tastingID: String) {
        // Zugriff auf Firebase Authentication und Firestore initialisieren
        val firebaseAuth = FirebaseAuth.getInstance() // FirebaseAuth-Instanz
        val firestore = FirebaseFirestore.getInstance() // Zugriff auf FirebaseFirestore

        // Übernimmt das geladene Tasting in die lokale Speicherung
        val onLoaded: (List<TastingInstanceFirebase>) -> Unit = { rows ->
            rows.forEach { dataStore.insert(TastingData(it.id, tastingID, it.fileStructure, it.customTitle, it.amount, it.note, it.rating)) }
        }

        // Wird aufgerufen, wenn der Abruf fehlschlägt
        val onError: (Exception) -> Unit = { exception ->
            exception.printStackTrace()
        }

        // Without a signed-in user nothing is requested and neither callback runs. The document id
        // is the uid immediately followed by tastingID, with no separator; a missing document
        // gives no rows and nothing is inserted. The rows are the document's TastingData list, as
        // TastingSyncLambda uploads them.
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
                    val rows = snapshot.get("TastingData") as List<Map<String, Any?>>? ?: emptyList()
                    onLoaded(rows.map { TastingInstanceFirebase(it["ID"] as String, it["FileStructure"] as String,
                        it["CustomItem"] as String?, (it["Amount"] as Long).toInt(), it["Note"] as String?, it["Result"] as String?) })
                }
                // Wenn der Abruf fehlschlägt, Fehlerbehandlung aufrufen
                .addOnFailureListener { exception ->
                    onError(exception)
                }

        }
    }

}
