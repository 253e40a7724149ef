package tastings

import android.net.Uri

// The tasting callbacks CallbackAdapter hands a picked image, a text or nothing to.
typealias TastingImageCallback = (Uri) -> Any?
typealias TastingTextCallback = (String) -> Any?
typealias TastingActionCallback = () -> Any?
