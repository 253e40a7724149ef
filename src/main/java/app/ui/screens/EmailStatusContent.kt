/*
 * Renders a fixed-width white card with a blue rounded border that reports the result of checking
 * an entered email. The constructor takes the callback and four status flags. invoke() turns the
 * flags into one message placed between a header and an OK button, and both of those run
 * onValueChange.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.screens.ListUtils.Header

class EmailStatusContent(
   private val onValueChange: () -> Unit,
   private val showEmptyError: Boolean,
   private val showTooShortError: Boolean,
   private val showTakenError: Boolean,
   private val isInvalidEmail: Boolean
) {
   /**
    * Renders a header, the status message for the entered email and a button; header and button both call [onValueChange]
    */
   @Composable
   operator fun invoke() {
      // Padding comes after background and border in the modifier chain, so the 20dp inset applies
      // to the content inside the drawn border, not around it.
      Column(
         modifier = Modifier
            .width(600.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color.Blue, RoundedCornerShape(8.dp))
            .padding(20.dp),
         verticalArrangement = Arrangement.spacedBy(15.dp),
         horizontalAlignment = Alignment.Start
      ) {
         val invalidInput = stringResource(R.string.invalidInput)
         Header(invalidInput, onValueChange)

         // The flags are checked in a fixed priority: empty, too short, taken, invalid. The first
         // true one wins, so with showEmptyError and showTakenError both true only the empty-email
         // text shows. With all four false, the generateInvite text shows.
         val validatingText = if(showEmptyError) {
            stringResource(R.string.emptyEmail)
         } else if(showTooShortError) {
            stringResource(R.string.emailTooShort)
         } else if(showTakenError) {
            stringResource(R.string.emailAlreadyTaken)
         } else if(isInvalidEmail) {
             "The email you have entered is not valid!"
         } else stringResource(R.string.generateInvite)

         // show the status text for the entered email
         Text(text = validatingText, fontSize = 16.sp, color = AppColors.Text)
         // The button does not depend on the flags; it runs the same callback whatever message is
         // shown.
         Button(
            onClick = { onValueChange() },
            modifier = Modifier
               .height(36.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            contentPadding = PaddingValues(15.dp, 15.dp)
         ) { Text(text = stringResource(R.string.ok)) }
      }
   }
}
