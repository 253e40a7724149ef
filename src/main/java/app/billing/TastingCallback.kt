/*
 * Turns one invocation into one of many small actions, chosen by the integer `kind` with two
 * captured values: Firestore query parsing, Room-style inserts on a supplied SQLite connection,
 * user saving, view-model state updates and link opening. Several branches build further
 * TastingCallback instances and chain them. For example, branch 25 wires a Firestore query result
 * through branch 14 (parse friends' entries), then branch 12 (merge with local wine data), then a
 * ScreenActionHandler. Every branch casts `receiver`, `argument` and `p0` to the types it expects,
 * so a mismatched construction fails only when invoked.
 */
package app.billing

import com.bravavex.mibetra.MibeTraApp
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import app.account.ui.ScreenActionHandler
import app.account.ui.StateToggleAction
import app.tasting5.ProductViewModel
import app.tasting5.TastingViewModel2
import app.tasting5.AccountViewModel
import app.tasting4.Tasting
import app.tasting4.TastingSyncLambda
import app.tasting4.TastingActionLambda
import app.tasting4.TastingManager
import app.tasting3.CurrentTasting
import app.tasting3.WineDataInstance
import app.tasting3.CurrentTastingDao
import app.tasting3.TastingQuery
import app.tasting3.DatabaseQuery
import app.tasting3.WineDataDao
import app.firebase.FirebaseRepository
import app.firebase.NicknameHandler
import app.promo.PromoInfo
import app.tastingstore.TastingDao
import app.tastingdatastore.TastingDataDao
import app.userstore.UserDao
import app.user.User
import app.user.TastingRepository
import app.ui.screens.AuthStateHandler
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.bravavex.mibetra.MainActivity
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import analytics.Analytics
import androidx.compose.ui.text.AnnotatedString
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import tasting.TastingData
import tasting.TastingDataExtended
import tasting.TastingDataFetcher
import tasting.TastingInstanceFirebase
import tasting.FriendTastingData

/**
 * Callback whose behaviour is selected by [kind]; [receiver] and [argument] are the captured values.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class TastingCallback(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : (Any?) -> Any? {

    /**
     * Dispatches on `kind`. The insert branches (6, 13, 1, 2, 20) return null and all others
     * return Unit. Any kind not listed, such as 27 or -1, falls to the last branch, which unlocks
     * the captured Mutex. Per kotlinx.coroutines, that unlock throws IllegalStateException if the
     * mutex is not locked.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Sign-in branch: the receiver is the activity and the argument is the signed-in
                // Google account. Both go to `accountSignInCoroutine` inside a coroutine started
                // on the activity. `p0` is ignored.
                val activity = this.receiver as MainActivity
                val account = this.argument as GoogleSignInAccount
                // `launch` returns at once, so this branch finishes before the sign-in coroutine
                // has run.
                activity.launch { accountSignInCoroutine(activity, account) }
                return Unit
            }
            4 -> {
                // Stores the tasting first, then logs the analytics event, then runs the
                // no-argument callback. The callback therefore runs only after `insertTasting` has
                // returned without throwing.
                val tasting = p0 as Tasting
                (this.receiver as TastingManager).tastingDao.insertTasting(tasting)
                Analytics.getInstance().log("friends_tasting")
                (this.argument as Function0<*>).invoke()
                return Unit
            }
            5 -> {
                // Like branch 4, but with no analytics log, and the callback receives the inserted
                // tasting itself.
                val p0In = p0 as Tasting
                p0In.also { tasting ->
                    val p0 = this.receiver as TastingManager
                    p0.tastingDao.insertTasting(tasting)
                    val p1 = this.argument as (Any?) -> Any?
                    p1.invoke(tasting)
                }
                return Unit
            }
            6 -> {
                // Insert step run on a caller-supplied connection. The entity is captured in
                // `argument` when the callback is built, and `p0` only provides the connection.
                // Branches 13, 1, 2 and 20 follow the same pattern for other DAOs and entity
                // types.
                val connection = p0 as SQLiteConnection
                (this.receiver as TastingDao).insertAdapter.insert(connection, this.argument as Tasting)
                return null
            }
            13 -> {
                val connection = p0 as SQLiteConnection
                (this.receiver as TastingDataDao).insertAdapter.insert(connection, this.argument as TastingData)
                return null
            }
            1 -> {
                val connection = p0 as SQLiteConnection
                (this.receiver as CurrentTastingDao).insertAdapter.insert(connection, this.argument as CurrentTasting)
                return null
            }
            2 -> {
                val connection = p0 as SQLiteConnection
                (this.receiver as WineDataDao).insertAdapter.insert(connection, this.argument as WineDataInstance)
                return null
            }
            10 -> {
                // Converts every document of a Firestore query into a Tasting and hands the filled
                // list to the receiver callback.
                val snapshot = p0 as QuerySnapshot
                val iterator = snapshot.documents.iterator()
                // The list comes from `argument`, not a fresh one. Invoking the same instance
                // twice appends to the list already filled by the first call.
                val finalResult = argument as ArrayList<Tasting>

                while (iterator.hasNext()) {
                    val document = iterator.next()
                    val data = document.data
                    // Documents whose `data` is null are skipped and add nothing to the list.
                    if (data != null) {
                        // Each non-null field uses a hard cast, so a missing or differently typed
                        // field throws and stops the whole loop. Only Image and Locked may be
                        // absent. Firestore integers arrive as Long, and `toInt()` keeps the low
                        // 32 bits, so 3000000000 would become -1294967296.
                        val tastingObject = Tasting(
                            tastingId = data["ID"] as String,
                            wineName = data["WineName"] as String,
                            wineProducer = data["WineProducer"] as String,
                            wineRegion = data["WineRegion"] as String,
                            image = data["Image"] as String?,
                            createdAt = data["CreatedAt"] as String,
                            owner = data["Owner"] as String,
                            friendsTasting = data["FriendsTasting"] as Boolean,
                            inviteCode = data["InviteCode"] as String,
                            groupLimit = (data["GroupLimit"] as Long).toInt(),
                            blindTasting = data["BlindTasting"] as Boolean,
                            scoringSystem = (data["ScoringSystem"] as Long).toInt(),
                            winePseudo = data["WinePseudo"] as String,
                            showWineData = data["ShowWineData"] as Boolean,
                            showSummary = data["ShowSummary"] as Boolean,
                            showDetailed = data["ShowDetailed"] as Boolean,
                            locked = data["Locked"] as Boolean?
                        )

                        finalResult.add(tastingObject)
                    }
                }

                (receiver as (Any?) -> Any?).invoke(finalResult)
                return Unit
            }
            // Ignores `p0` and re-dispatches the captured Tasting to another TastingCallback.
            11 -> {
                (receiver as TastingCallback).invoke(argument as Tasting)
                return Unit
            }
            // Ignores `p0` and passes the captured Tasting to the sync lambda.
            7 -> {
                (receiver as TastingSyncLambda).invoke(argument as Tasting)
                return Unit
            }
            // Reports success (`true`) together with the captured string to the action lambda.
            // `p0` is ignored.
            8 -> {
                (receiver as TastingActionLambda).invoke(true, argument as String)
                return Unit
            }
            9 -> {
                // User tries to join a friends tasting
                val snapshot = p0 as QuerySnapshot

                // An empty result, or one whose first document is no friends' tasting (a personal
                // tasting's code is empty), gives "invalid code". Otherwise only the first document
                // is used.
                if (snapshot.documents.isEmpty() || snapshot.documents[0].data?.get("FriendsTasting") != true) {
                    // Invalid invite code
                   (receiver as TastingActionLambda).invoke(false, "invalid code")
                    return Unit
                }

                // The check above guarantees the first document has data with FriendsTasting set
                // to true.
                val document = snapshot.documents[0]
                val data = document.data

                if (data != null) {
                    // A missing Locked field counts as unlocked. Only an explicit true stops the
                    // join.
                    val locked = data["Locked"] as Boolean?

                    if (locked == true) {
                        // Tasting is locked
                       (receiver as TastingActionLambda).invoke(false, "Tasting Locked")
                        return Unit
                    }

                    // The tasting ID read here is then used to query the TastingData collection
                    // for that tasting.
                    val tastingID = data["ID"] as String
                    val firebaseRepository = argument as FirebaseRepository

                    // The success handler captures the tasting's raw data, the repository and the
                    // caller's action lambda. The failure handler reports back to the same lambda.
                    val onSuccess = TastingSyncLambda(data, firebaseRepository, receiver as TastingActionLambda, 3)
                    val onFailure = NicknameHandler(receiver as TastingActionLambda, 0)
                    // When no user is signed in, no query runs and the caller's lambda is never
                    // invoked for this join attempt.
                    if (firebaseRepository.auth.currentUser != null) {
                        // Query success is passed through CallbackAdapter and SuccessDispatcher to
                        // the success handler. Failure goes through FailureHandler to the failure
                        // handler.
                        val task = firebaseRepository.firestore.collection("TastingData").whereEqualTo("TastingID", tastingID).get()
                        val resultCallback = CallbackAdapter(onSuccess, 2)
                        task.addOnSuccessListener(SuccessDispatcher(resultCallback, 7))
                            .addOnFailureListener(FailureHandler(onFailure, 5))
                    }
                }
                return Unit
            }
            // Get friends tasting full dataset
            14 -> {
                // Builds one FriendTastingData per document, tagged with the tasting ID captured
                // in `argument`. The list is passed to the receiver, which branch 25 sets up as a
                // branch-12 callback.
                val p0In = p0 as QuerySnapshot
                val finalResult = ArrayList<FriendTastingData>()
                val iterator1 = p0In.documents.iterator()

                while (iterator1.hasNext()) {
                    val friendTastingDataUnit = iterator1.next()
                    val friendTastingData = friendTastingDataUnit.data

                    // Documents with no data are skipped. A document with data but no TastingData
                    // list still yields an entry with an empty item list.
                    if (friendTastingData != null) {
                        // UserID is a hard cast and must be present. Nickname may be absent and
                        // then stays null.
                        val friendTastingInstances = friendTastingData["TastingData"] as List<HashMap<String, Any?>>?
                        val userID = friendTastingData["UserID"] as String
                        val dataItems = ArrayList<TastingInstanceFirebase>()
                        val nickname = friendTastingData["Nickname"] as String?

                        if (friendTastingInstances != null) {
                            for (item in friendTastingInstances) {
                                // Field names differ from property names: CustomItem fills
                                // customTitle and Result fills rating. ID, FileStructure and
                                // Amount must be present, or the cast throws.
                                val dataItem = TastingInstanceFirebase(
                                    id = item["ID"] as String,
                                    fileStructure = item["FileStructure"] as String,
                                    customTitle = item["CustomItem"] as String?,
                                    amount = (item["Amount"] as Long).toInt(),
                                    note = item["Note"] as String?,
                                    rating = (item["Result"] as String?)
                                )
                                dataItems.add(dataItem)
                            }
                        }

                        // `argument` is the tasting ID that branch 25 passes when it builds this
                        // callback.
                        val mergedUnit = FriendTastingData(argument as String, userID, dataItems, nickname)
                        finalResult.add(mergedUnit)
                    }
                }
                (receiver as TastingCallback).invoke(finalResult)
                return Unit
            }
            // Merge each friend's tasting entries with the locally stored wine data
            12 -> {
                // For each friend's entries, looks up the local wine data whose key is the entry's
                // fileStructure. The result is one map entry per user ID, handed to the
                // ScreenActionHandler receiver.
                val p0In = p0 as List<FriendTastingData>
                val map = HashMap<String, ArrayList<TastingDataExtended>>()

                for (p0forEach in p0In) {
                    val resultList = ArrayList<TastingDataExtended>()
                    for (instance in p0forEach.data) {
                        // The fetcher is read for every entry. Its dataStore provides the database
                        // that the blocking lookup runs on.
                        val wineDataDao = (argument as TastingDataFetcher).dataStore
                        val query = TastingQuery(instance.fileStructure, 2)
                        // `performBlocking` runs the query synchronously on the calling thread,
                        // once per entry. With three friends of four entries each, that makes
                        // twelve database reads before the handler is called.
                        val wineData = performBlocking(wineDataDao.database as MibeTraDatabase_Impl, true, false, query) as WineDataInstance?
                        val thisTastingData = TastingDataExtended(
                            parentID = p0forEach.tastingID,
                            tastingID = instance.fileStructure,
                            customItem = instance.customTitle,
                            amount = instance.amount,
                            note = instance.note,
                            fileName_DE = wineData?.fileNameDE,
                            fileName_EN = wineData?.fileNameEN,
                            fileName_FR = wineData?.fileNameFR,
                            desc_DE = wineData?.descriptionDE,
                            desc_EN = wineData?.descriptionEN,
                            desc_FR = wineData?.descriptionFR,
                            fileStructure = wineData?.fileStructure,
                            tastingParameter = wineData?.tastingParameter,
                            deguNameLittle_FR = wineData?.deguNameLittleFR,
                            deguNameLittle_EN = wineData?.deguNameLittleEN,
                            deguNameLots_DE = wineData?.deguNameLotsDE,
                            deguNameLots_EN = wineData?.deguNameLotsEN,
                            deguNameLots_FR = wineData?.deguNameLotsFR,
                            result = instance.rating,
                            userID = p0forEach.userID,
                            nickname = p0forEach.nickname
                        )
                        // When no local wine data matches, every wine-derived field is null, but
                        // the entry is still added with its amount, note and rating.
                        resultList.add(thisTastingData)
                    }
                    // Keyed by user ID. If two documents share a user ID, the later list replaces
                    // the earlier one.
                    map[p0forEach.userID] = resultList
                }
                (receiver as ScreenActionHandler).invoke(map)
                return Unit
            }
            3 -> {
                // Reads promotion settings from the first document of the query and reports them
                // as a PromoInfo through the `argument` callback. An empty result reports "no
                // objects" through the DatabaseQuery receiver instead.
                val data = p0 as QuerySnapshot
                // Only document 0 is read; any further documents are ignored.
                if (data.documents.size > 0) {
                    // Data exists
                    val document = data.documents.get(0)
                    val limitNumber = (document.data)
                    // If the first document has no data, neither callback is invoked.
                    if (limitNumber != null) {
                        // All 23 fields are required and hard cast. One missing or non-matching
                        // field throws before any callback runs. Numeric fields arrive as Long and
                        // are narrowed with `toInt()`.
                        val showDialog = (limitNumber.get("showDialog") as Long).toInt()
                        val iapCodeString = limitNumber.get("IAPcode") as String
                        val timeout = (limitNumber.get("secondsAfterStart") as Long).toInt()
                        val pausePeriod = (limitNumber.get("pauseDays") as Long).toInt()
                        val promoImage = limitNumber.get("imageName") as String
                        val promoTitle_EN = limitNumber.get("titleEN") as String
                        val promoTitle_DE = limitNumber.get("titleDE") as String
                        val promoTitle_FR = limitNumber.get("titleFR") as String
                        val promoText_EN = limitNumber.get("textEN") as String
                        val promoText_DE = limitNumber.get("textDE") as String
                        val promoText_FR = limitNumber.get("textFR") as String
                        val promoTextMainScreen_EN = limitNumber.get("textMainScreenEN") as String
                        val promoTextMainScreen_DE = limitNumber.get("textMainScreenDE") as String
                        val promoTextMainScreen_FR = limitNumber.get("textMainScreenFR") as String
                        val promoButton1_EN = limitNumber.get("button1EN") as String
                        val promoButton1_DE = limitNumber.get("button1DE") as String
                        val promoButton1_FR = limitNumber.get("button1FR") as String
                        val promoButton2_EN = limitNumber.get("button2EN") as String
                        val promoButton2_DE = limitNumber.get("button2DE") as String
                        val promoButton2_FR = limitNumber.get("button2FR") as String
                        val promoButton3_EN = limitNumber.get("buttonPromoEN")  as String
                        val promoButton3_DE = limitNumber.get("buttonPromoDE")  as String
                        val promoButton3_FR = limitNumber.get("buttonPromoFR") as String

                        // The Firestore keys map onto PromoInfo names: showDialog becomes type,
                        // secondsAfterStart becomes delaySeconds, pauseDays becomes maxAgeDays,
                        // and buttonPromo* becomes buttonPromo*.
                        val promoInfo = PromoInfo(
                            type = showDialog,
                            iapCode = iapCodeString,
                            delaySeconds = timeout,
                            maxAgeDays = pausePeriod,
                            imageName = promoImage,
                            titleEN = promoTitle_EN,
                            titleDE = promoTitle_DE,
                            titleFR = promoTitle_FR,
                            textEN = promoText_EN,
                            textDE = promoText_DE,
                            textFR = promoText_FR,
                            textMainScreenEN = promoTextMainScreen_EN,
                            textMainScreenDE = promoTextMainScreen_DE,
                            textMainScreenFR = promoTextMainScreen_FR,
                            button1EN = promoButton1_EN,
                            button1DE = promoButton1_DE,
                            button1FR = promoButton1_FR,
                            button2EN = promoButton2_EN,
                            button2DE = promoButton2_DE,
                            button2FR = promoButton2_FR,
                            buttonPromoEN = promoButton3_EN,
                            buttonPromoDE = promoButton3_DE,
                            buttonPromoFR = promoButton3_FR
                        )

                        (this.argument as (Any?) -> Any?).invoke(promoInfo)  // Return PromoInfo
                    }
                }
                else {
                    (this.receiver as DatabaseQuery).invoke("no objects")
                }
                return Unit
            }
            15 -> {
                // Saves the given user, or with null saves whatever the repository currently
                // returns from `getUser()`. In both cases the completion callback runs afterwards.
                // Branches 16 and 17 behave the same way.
                val p0In = p0 as User?
                val user = p0In
                if (user != null) {
                    (this.receiver as TastingRepository).saveUser(user)
                }
                else {
                    (this.receiver as TastingRepository).saveUser((this.receiver as TastingRepository).getUser())
                }
                (this.argument as Function0<*>).invoke()
                return Unit
            }
            16 -> {
                // Same steps as branch 15: save the given or current user, then run the callback.
                val p0In = p0 as User?
                val user = p0In
                if (user != null) {
                    (this.receiver as TastingRepository).saveUser(user)
                }
                else {
                    (this.receiver as TastingRepository).saveUser((this.receiver as TastingRepository).getUser())
                }
                (this.argument as Function0<*>).invoke()
                return Unit
            }
            17 -> {
                // Same steps as branch 15: save the given or current user, then run the callback.
                val p0In = p0 as User?
                val user = p0In
                if (user != null) {
                    (this.receiver as TastingRepository).saveUser(user)
                }
                else {
                    (this.receiver as TastingRepository).saveUser((this.receiver as TastingRepository).getUser())
                }
                (this.argument as Function0<*>).invoke()
                return Unit
            }
            // Passes the captured string to the auth state handler. `p0` is ignored.
            18 -> {
                (this.receiver as AuthStateHandler).invoke(this.argument as String)
                return Unit
            }
            19 -> {
                // Save first, then run the toggle, then the analytics log. The toggle runs whether or
                // not a user was passed in.
                val p0In = p0 as User?
                val user = p0In
                if (user != null) {
                    (this.receiver as TastingRepository).saveUser(user)
                }
                else {
                    (this.receiver as TastingRepository).saveUser((this.receiver as TastingRepository).getUser())
                }
                (this.argument as StateToggleAction)()
                Analytics.getInstance().log("pro_user_android")
                return Unit
            }
            20 -> {
                val connection = p0 as SQLiteConnection
                (this.receiver as UserDao).insertAdapter.insert(connection, this.argument as User)
                return null
            }
            21 -> {
                // Builds a User from a Firestore document and passes it to the receiver callback.
                // A missing document gives null data, and then nothing is passed.
                val userData = (p0 as DocumentSnapshot).data

                if (userData != null) {
                    // AccessPlan, Nickname, StoreReview and Scoring must all be present with these
                    // types, or the cast throws before the callback.
                    val accessPlan = userData["AccessPlan"] as String
                    val nickname = userData["Nickname"] as String
                    val storeReview = userData["StoreReview"] as Boolean
                    val scoring = (userData["Scoring"] as Long).toInt()
                    // The email comes from the current Firebase auth session, not from the
                    // document.
                    val currentUser = (this.argument as FirebaseRepository).auth.currentUser
                    // email is null when no user is signed in.
                    val email = if (currentUser != null)
                        currentUser.email else null

                    // the id is always "1" for users built here.
                    val constructedUser = User(
                        scoring = scoring,
                        id = "1",
                        accessPlan = accessPlan,
                        nickname = nickname,
                        email = email,
                        storeReview = storeReview
                    )

                    (this.receiver as (Any?) -> Any?).invoke(constructedUser)
                }
                return Unit
            }
            22 -> {
                // `p0` is a character offset into the annotated text, typically from a click.
                val offset = p0 as Int
                // Finds URL annotations covering that single offset and takes the first one. An
                // offset outside any link gives null, and nothing is opened.
                val range = (this.receiver as AnnotatedString).getStringAnnotations("URL", offset, offset).firstOrNull()
                if (range != null) {
                    // The annotation's item is parsed as a URI and opened with an ACTION_VIEW
                    // intent on the captured context.
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(range.item))
                    (this.argument as Context).startActivity(browserIntent)
                }
                return Unit
            }
            // Sets the busy flag, stores the incoming string as the message, then forwards the
            // same string to the `argument` callback.
            23 -> {
                (this.receiver as ProductViewModel).busyState.value = true
                (this.receiver as ProductViewModel).messageState.value = p0 as String
                (this.argument as (Any?) -> Any?).invoke(p0)
                return Unit
            }
            // Sets the uploading flag, stores the incoming string as the filter, then forwards the
            // same string to the `argument` callback.
            24 -> {
                (this.receiver as TastingViewModel2).isUploading.value = true
                (this.receiver as TastingViewModel2).filter.value = p0 as String
                (this.argument as (Any?) -> Any?).invoke(p0)
                return Unit
            }
            // Stores the tasting as active, then, if the network is available, starts loading the
            // friends' data for tasting `id`. Results flow from the query into branch 14, then
            // branch 12, then the ScreenActionHandler.
            25 -> {
                (this.receiver as AccountViewModel).activeTastingState.value = p0 as Tasting
                val id = this.argument as String
                // verifiedState is set, and loading ends, only when d() is false. The fetch path
                // leaves verifiedState unchanged.
                if ((this.receiver as AccountViewModel).getApplication<MibeTraApp>().isNetworkAvailable()) {
                    // The fetcher's dataStore is what branch 12 later queries for wine data.
                    val tastingFetcher = (this.receiver as AccountViewModel).getApplication<MibeTraApp>().dataFetcher.value
                    val onSuccess = ScreenActionHandler(receiver as AccountViewModel, 3)
                    val auth = FirebaseAuth.getInstance()
                    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
                    // The chain is built inside out. The merge step (12) wraps the final handler,
                    // and the parse step (14) built below wraps the merge step.
                    val success = TastingCallback(12,
                        onSuccess,
                        tastingFetcher
                    )

                    // Query failures are routed to this DatabaseQuery through FailureHandler.
                    val failure = DatabaseQuery(11)

                    // When no user is signed in, no query is sent and no state changes on this
                    // path.
                    if (auth.currentUser != null) {
                        val task = firestore.collection("TastingData").whereEqualTo("TastingID", id).get()
                        // The parser gets `id` as its argument, so every parsed FriendTastingData
                        // carries this tasting's ID as its parent.
                        val parser = TastingCallback(14, success, id)
                        task.addOnSuccessListener(SuccessDispatcher(parser, 24))
                            .addOnFailureListener(FailureHandler(failure, 11))
                    }
                }
                else {
                    (this.receiver as AccountViewModel).verifiedState.value = true
                    (this.receiver as AccountViewModel).signedInState.value = false
                }

                return Unit
            }
            // Cancels any pending posts of the captured Runnable on the captured Handler. Already
            // running code is not affected.
            26 -> {
                (this.receiver as android.os.Handler).removeCallbacks(this.argument as Runnable)
                return Unit
            }
            else -> {
                (this.receiver as kotlinx.coroutines.sync.Mutex).unlock(null)
                return Unit
            }
        }
    }
}
