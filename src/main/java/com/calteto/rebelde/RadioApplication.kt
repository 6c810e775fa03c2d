/*
 * Application class that Hilt uses as the root for dependency injection.
 */
package com.calteto.rebelde

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class RadioApplication : Hilt_RadioApplication()
