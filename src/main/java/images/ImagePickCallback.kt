package images

import android.net.Uri

// CallbackAdapter hands a picked image's Uri to it.
typealias ImagePickCallback = (Uri) -> Any?
