package com.calteto.rebelde.ui.interact

/** Default content type: every item has no content type. */
object InteractScreenNullContentType : (Any?) -> Any? {
    /**
     * The argument is ignored, so all items share one type.
     */
    override operator fun invoke(item: Any?): Any? { return null }
}
