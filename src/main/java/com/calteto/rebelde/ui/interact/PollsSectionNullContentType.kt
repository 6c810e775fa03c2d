package com.calteto.rebelde.ui.interact

/** Default content type: every poll has no content type. */
object PollsSectionNullContentType : (Any?) -> Any? {
    /**
     * The argument is ignored, so every poll shares one type.
     */
    override operator fun invoke(item: Any?): Any? { return null }
}
