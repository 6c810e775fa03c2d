/*
 * Lists the kinds of FM hardware access as singleton objects, so a when over them can be
 * exhaustive.
 */
package com.calteto.rebelde.radio.chips

sealed class FmChipType {
    object Exynos : FmChipType()
    object MediaTek : FmChipType()
    object Qualcomm : FmChipType()
    object V4L2Root : FmChipType()
    object Generic : FmChipType()
    object NotSupported : FmChipType()
}
