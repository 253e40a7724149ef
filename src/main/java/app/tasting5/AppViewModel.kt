/*
 * View model holding only the application reference, with nothing added.
 */
package app.tasting5

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AppViewModel(application: Application) : AndroidViewModel(application)
