package app.user

import android.app.Application

/** The app's repository service (ServiceFactory ordinal 0), built on first use. */
class TastingRepository(val application: Application)
