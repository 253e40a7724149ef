/*
 * Holds a target object and a kind number, and invoke(p0, p1) dispatches on kind. The kinds
 * compose a profile or onboarding screen, handle a tasting-code result, find the next char or
 * string delimiter, or fold a coroutine context element against a flow collector's context. The
 * file suppressions permit the unchecked casts and the calls to internal Compose and coroutines
 * members. Arguments must match the kind, or the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.screens

import com.bravavex.mibetra.MibeTraApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import app.tasting.ProfileContent
import app.support3.AppSupport
import app.tasting3.CurrentTasting
import app.tasting4.TastingManager
import app.tasting5.SplashViewModel
import app.util3.OnboardingContent
import app.tasting5.TastingViewModel2
import app.tasting5.TastingViewModel3
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class MultiStepLambda: (Any?, Any?) -> Any? {

   val kind: Int
   val target: Any

   constructor(target: ViewModel, unused: Int, kind: Int) {
      this.target = target
      this.kind = kind
   }

   constructor(target: Any, kind: Int) {
      this.target = target
      this.kind = kind
   }

   override fun invoke(
      p0: Any?,
      p1: Any?
   ): Any? {
      return when(kind) {
         // Casts the composable lambda to (Composer, Int) -> Unit and calls it with the Composer
         // taken from p0.
         0 -> {
            (@Composable { ProfileContent(target as TastingViewModel3, rememberNavController()) } as (Composer, Int) -> Unit)(
               p0 as Composer, updateChangedFlags(1)
            )
            Unit
         }
         1 -> {
            OnboardingContent(
               target as SplashViewModel, p0 as Composer, updateChangedFlags(1)
            )
            Unit
         }
         // p0 is the success flag. p1 holds the code on success, or an error text otherwise.
         2 -> {
            val success: Boolean = p0 as Boolean
            val codeOrError: String = p1 as String
            val model: TastingViewModel2 = target as TastingViewModel2
            if (success) {
               val currentTastingDao = AppSupport.getDatabase(model.getApplication<MibeTraApp>()).currentTastingDao()
               currentTastingDao.deleteByTastingId(codeOrError)
               currentTastingDao.insert(CurrentTasting(codeOrError))
               model.saveTasting.value = true
               val nickname = model.getApplication<MibeTraApp>().tastingRepository().user.nickname
               model.headerText.value = nickname
               model.getApplication<MibeTraApp>().tastingManager().fetchTastingForUser(codeOrError) {
               }
            }
            else {
               // Failure always clears isBusy. Then "invalid code" sets isFilteringHolder, "error"
               // sets errorMessage, and any other text sets showDialog and is stored in
               // errorTextState.
               model.isBusy.value = false
               if (codeOrError == "invalid code") model.isFilteringHolder.value = true
               else if (codeOrError == "error") model.errorMessage.value = true
               else {
                  model.showDialog.value = true
                  model.errorTextState.value = codeOrError
               }
            }
            Unit
         }
         3 -> {
            // Finds the first position at or after p1 holding any char of target,
            // case-sensitively. For example, target [',', ';'] with p0 "a;b,c" and p1 0 gives
            // Pair(1, 1); the second value is the match length.
            val indexOfAny: Int = (p0 as CharSequence).indexOfAny(
               target as CharArray,
               p1 as Int,
               false
            )
            if (indexOfAny >= 0) {
               return Pair(indexOfAny, 1)
            }
            return null
         }
         4 -> {
            val charSequence: CharSequence = p0 as CharSequence
            var startIndex: Int = p1 as Int
            val strings = target as List<String>
            var match: Pair<Int, String>? = null
            // A single string uses plain indexOf from p1. Otherwise a negative start is clamped to
            // 0 and positions are scanned in order.
            if (strings.size == 1) {
               val string = strings.single()
               val index = charSequence.indexOf(string, startIndex, false)
               if (index >= 0) {
                  match = Pair(index, string)
               }
            } else {
               if (startIndex < 0) {
                  startIndex = 0
               }
               // the end of the range is inclusive: a match may start at the very end
               for (index in startIndex..charSequence.length) {
                  // At each position the first string in list order that matches wins. For "abc",
                  // the list ["a", "ab"] yields Pair(0, 1), while ["ab", "a"] yields Pair(0, 2).
                  val element = strings.firstOrNull {
                     it.regionMatches(0, charSequence, index, it.length, false)
                  }
                  if (element != null) {
                     match = Pair(index, element)
                     break
                  }
               }
            }
            if (match != null) Pair(match.first, match.second.length) else null
         }
         else -> {
            // p0 is the running count and p1 one element. The element is compared with the element
            // under the same key in the collector's collectContext.
            var count: Int = p0 as Int
            val element = p1 as CoroutineContext.Element
            val key = element.key
            val collectElement = (target as SafeCollector<*>).collectContext[key]
            if (key === Job) {
               val collectJob = collectElement as Job?
               // walk up through scope coroutines until the collecting job or another job is reached
               var emissionParentJob: Job? = element as Job?
               while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ScopeCoroutine<*>) {
                  emissionParentJob = emissionParentJob.parent
               }
               // After scope coroutines are skipped, any job other than the collector's own means
               // emission from another coroutine. That case is rejected with
               // IllegalStateException.
               if (emissionParentJob !== collectJob) {
                  throw IllegalStateException(
                     "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                        "$emissionParentJob, expected child of $collectJob" +
                        ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                  )
               }
               // A matching Job counts only when the collector has one.
               if (collectJob != null) {
                  count++
               }
            } else if (element !== collectElement) {
               // A differing element sets the count to Int.MIN_VALUE. Increments from the
               // remaining elements then keep it negative, so it never equals a count of matches.
               count = Int.MIN_VALUE
            } else {
               count++
            }
            count
         }
      }
   }
}
