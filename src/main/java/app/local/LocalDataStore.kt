package app.local

import android.app.Application

/** The app's fourth service (ServiceFactory's default ordinal), built on first use. */
class LocalDataStore(val application: Application)
