/*
 * Holds the player screen's state and drives two audio paths: streaming through a MediaController
 * bound to PlaybackService, and analog tuning through FmRadioManager. All state lives in one
 * MutableStateFlow of PlayerUiState. Controller listener callbacks, a once-a-minute programming
 * refresh, the signal-strength collector, headphone events and the public actions all write to it.
 * The controller is built asynchronously in init, so streaming actions do nothing until it
 * arrives. Analog start walks a fallback chain from the first FM frequency to the second, then the
 * default AM and each AM alternative, recording its progress in two index fields.
 */
package com.calteto.rebelde.ui.player

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.calteto.rebelde.HeadphoneMonitor
import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.playback.PlaybackService
import com.calteto.rebelde.radio.FmRadioManager
import com.calteto.rebelde.radio.RadioBand
import com.calteto.rebelde.radio.RadioRebeldeFrequency
import com.calteto.rebelde.util.ProgrammingProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the application context, so the controller, tuner and headphone monitor are tied
 * to the app rather than to an activity.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context
) : ViewModel() {
    
    /**
     * Stays null until the async build in initializeController succeeds, and remains null if the
     * build throws; it is released in onCleared.
     */
    private var mediaController: MediaController? = null
    private var fmJob: Job? = null
    /**
     * Built here with the context instead of injected; observeFmSignal mirrors its signalStrength
     * flow into the UI state.
     */
    private val fmRadioManager = FmRadioManager(context)
    
    /**
     * Every write goes through update, which applies the lambda atomically, so the listener, the
     * minute loop and the actions do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = _uiState.asStateFlow()
    
    private val headphoneMonitor = HeadphoneMonitor(context)

    /**
     * Set to 1 after the first FM failure and back to 0 only when the chain moves on to AM, so
     * after a success on the second frequency the next analog start begins there.
     */
    private var fmFallbackIndex = 0 // 0: 96.7, 1: 91.7
    /**
     * Pre-incremented in the AM failure branch, so the sequence is default, then
     * AM_ALTERNATIVES[0], [1] and so on.
     */
    private var amFallbackIndex = -1 // -1: default

    /**
     * The controller build only starts here; the other three observers run immediately and do not
     * depend on it.
     */
    init {
        initializeController()
        startProgrammingUpdates()
        observeHeadphones()
        observeFmSignal()
    }

    private fun initializeController() {
        val sessionToken = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
        
        // The listener runs on the main executor. Until it assigns mediaController, the playback
        // actions return early because mediaController is still null.
        controllerFuture.addListener({
            try {
                // get() does not block here because the listener runs after completion; if the
                // build failed it throws, and the catch leaves mediaController null.
                mediaController = controllerFuture.get()
                mediaController?.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        _uiState.update { it.copy(isPlaying = isPlaying) }
                    }
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // isBuffering is true only in STATE_BUFFERING, and READY clears any error
                        // text left by onPlayerError once playback recovers.
                        _uiState.update { it.copy(isBuffering = playbackState == Player.STATE_BUFFERING) }
                        if (playbackState == Player.STATE_READY) _uiState.update { it.copy(message = null) }
                    }
                    override fun onPlayerError(error: PlaybackException) {
                        // Two error codes map to fixed Spanish messages; any other code shows the
                        // exception's localized message.
                        val msg = when (error.errorCode) {
                            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "Sin conexión a internet"
                            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "Archivo no encontrado"
                            else -> "Error de reproducción: ${error.localizedMessage}"
                        }
                        _uiState.update {
                            it.copy(
                                isPlaying = false,
                                isBuffering = false,
                                message = msg
                            )
                        }
                    }
                    // Null title or subtitle fall back to fixed strings; the minute loop also
                    // writes these two fields, so whichever runs last is shown.
                    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                        _uiState.update { state ->
                            state.copy(
                                programTitle = mediaMetadata.title?.toString() ?: "Radio Rebelde",
                                channelName = mediaMetadata.subtitle?.toString() ?: "En Vivo"
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * The loop lives in viewModelScope and stops when the scope is cancelled on clear, since delay
     * is cancellable.
     */
    private fun startProgrammingUpdates() {
        viewModelScope.launch {
            while (isActive) {
                val currentState = _uiState.value
                // currentChannelIndex is kept in range by switchChannel's wrap-around, so this
                // lookup relies on that invariant.
                val channel = currentState.channels[currentState.currentChannelIndex]
                
                val currentProg = ProgrammingProvider.getCurrentProgram(channel.isFM)
                _uiState.update { it.copy(
                    programTitle = currentProg,
                    channelName = channel.name
                )}
                delay(60000)
            }
        }
    }

    private fun observeHeadphones() {
        // Only a disconnect while in analog mode acts: the message is set first, and
        // toggleSignalSource(false) does not clear it, so the user still sees why the tuner
        // stopped.
        headphoneMonitor.isHeadphoneConnected.observeForever { connected ->
            if (!connected && _uiState.value.isAnalog) {
                _uiState.update { 
                    it.copy(
                        message = "Auriculares desconectados (Antena necesaria)"
                    )
                }
                toggleSignalSource(false)
            }
        }
    }

    private fun observeFmSignal() {
        viewModelScope.launch {
            // Collects for the whole life of viewModelScope, so the UI keeps the tuner's latest
            // strength until stopAnalogRadio resets it to 0.
            fmRadioManager.signalStrength.collect { strength ->
                _uiState.update { it.copy(signalStrength = strength) }
            }
        }
    }

    /**
     * Does nothing in analog mode or before the controller exists; the first play loads the
     * current channel because the playlist starts empty.
     */
    fun togglePlayPause() {
        val controller = mediaController ?: return
        if (_uiState.value.isAnalog) return

        if (controller.isPlaying) {
            controller.pause()
        } else {
            if (controller.mediaItemCount == 0) {
                loadCurrentChannel()
            }
            controller.play()
        }
    }

    /**
     * The media id is the channel name, and the title is the program airing now; prepare is called
     * here so play can follow directly.
     */
    private fun loadCurrentChannel() {
        val channel = _uiState.value.channels[_uiState.value.currentChannelIndex]
        mediaController?.setMediaItem(MediaItem.Builder()
            .setMediaId(channel.name)
            .setUri(channel.url)
            .setMediaMetadata(MediaMetadata.Builder()
                .setTitle(ProgrammingProvider.getCurrentProgram(channel.isFM))
                .setSubtitle(channel.name)
                .build())
            .build())
        mediaController?.prepare()
    }

    /**
     * Silently ignored while the controller is null; isBuffering is set optimistically and later
     * corrected by onPlaybackStateChanged.
     */
    fun playPodcast(podcast: Podcast) {
        mediaController?.let { controller ->
            val mediaItem = MediaItem.Builder()
                .setMediaId(podcast.id)
                .setUri(podcast.audioUrl)
                .setMediaMetadata(MediaMetadata.Builder()
                    .setTitle(podcast.title)
                    .setSubtitle("Podcast")
                    .setArtworkUri(podcast.imageUrl?.let { Uri.parse(it) })
                    .build())
                .build()
            
            controller.setMediaItem(mediaItem)
            controller.prepare()
            controller.play()
            
            _uiState.update { it.copy(
                programTitle = podcast.title,
                channelName = "Podcast",
                isBuffering = true
            ) }
        }
    }

    fun playNext() = switchChannel(1)
    fun playPrevious() = switchChannel(-1)

    /**
     * Wraps at both ends: with three channels, index 0 with offset -1 becomes 2, and index 2 with
     * offset +1 becomes 0. The new item is always loaded, but play resumes only if the old one was
     * playing.
     */
    private fun switchChannel(offset: Int) {
        val controller = mediaController ?: return
        val wasPlaying = controller.isPlaying
        _uiState.update { state ->
            var nextIndex = state.currentChannelIndex + offset
            if (nextIndex < 0) nextIndex = state.channels.size - 1
            else if (nextIndex >= state.channels.size) nextIndex = 0
            state.copy(currentChannelIndex = nextIndex)
        }
        
        // Read after the update so the wrapped index is used.
        val channel = _uiState.value.channels[_uiState.value.currentChannelIndex]
        val prog = ProgrammingProvider.getCurrentProgram(channel.isFM)
        _uiState.update { it.copy(programTitle = prog, channelName = channel.name) }

        loadCurrentChannel()
        if (wasPlaying) controller.play()
    }

    /**
     * Enabling always resets the band to FM, so every analog start walks the fallback chain from
     * its beginning band; disabling stops the tuner before the flag clears.
     */
    fun toggleSignalSource(isAnalog: Boolean) {
        if (isAnalog) {
            _uiState.update { it.copy(isAnalog = true, currentBand = RadioBand.FM, message = null) }
            startAnalogRadio()
        } else {
            stopAnalogRadio()
            _uiState.update { it.copy(isAnalog = false) }
        }
    }

    /**
     * Each failure changes an index or the band and then recurses. With two AM alternatives the
     * attempts are FM first, FM second, AM default, alternative 0 and alternative 1, five in all
     * before the final error.
     */
    private fun startAnalogRadio() {
        val band = _uiState.value.currentBand
        val frequency = when (band) {
            RadioBand.FM -> {
                if (fmFallbackIndex == 0) RadioRebeldeFrequency.FM_HAVANA
                else RadioRebeldeFrequency.FM_ALTERNATIVE
            }
            RadioBand.AM -> {
                if (amFallbackIndex == -1) RadioRebeldeFrequency.AM_DEFAULT // 0.67 MHz
                else RadioRebeldeFrequency.AM_ALTERNATIVES.getOrNull(amFallbackIndex) ?: RadioRebeldeFrequency.AM_DEFAULT
            }
            else -> RadioRebeldeFrequency.AM_DEFAULT // Default to AM for general analog requests
        }
        
        // start returns a Result, and only its failure flag and exception message are used below.
        val result = fmRadioManager.start(frequency)
        Log.e("", "fm radio manager $frequency")

        if (result.isFailure) {
            if (band == RadioBand.FM) {
                if (fmFallbackIndex == 0) {
                    fmFallbackIndex = 1
                    _uiState.update { it.copy(message = "96.7 FM no disponible, intentando 91.7 FM...") }
                    startAnalogRadio()
                } else {
                    fmFallbackIndex = 0
                    amFallbackIndex = -1 // Reset AM index to default before switching
                    _uiState.update { it.copy(currentBand = RadioBand.AM, message = "FM no disponible, intentando AM 670 kHz...") }
                    startAnalogRadio()
                }
            } else if (band == RadioBand.AM && ++amFallbackIndex < RadioRebeldeFrequency.AM_ALTERNATIVES.size) {
                // Dividing by 1000 turns the stored alternative into the kHz figure shown in the
                // message.
                val freqKHz = RadioRebeldeFrequency.AM_ALTERNATIVES[amFallbackIndex] / 1000
                _uiState.update { it.copy(message = "Intentando AM alternativa: $freqKHz kHz...") }
                Log.e("", "Intentando AM alternativa: $freqKHz kHz...")
                startAnalogRadio()
            } else {
                // No alternatives left
                val msg = result.exceptionOrNull()?.message
                // A failure message containing "sistema" sets status to IDLE and leaves analog
                // mode; any other failure, including a null message, sets status to ERROR and
                // keeps the mode.
                val isErrorSystem = msg?.contains("sistema") == true
                _uiState.update { it.copy(message = msg, status = if (isErrorSystem) "IDLE" else "ERROR", isAnalog = if (isErrorSystem) false else it.isAnalog) }
            }
        } else {
            // Success clears any fallback progress message left by earlier attempts.
            _uiState.update { it.copy(status = "ACTIVE", message = null) }
        }
    }

    /**
     * Resets signal strength to 0 and status to IDLE but leaves both fallback indices as they are.
     */
    private fun stopAnalogRadio() {
        fmJob?.cancel()
        fmJob = null
        fmRadioManager.stop()
        _uiState.update { it.copy(signalStrength = 0, status = "IDLE") }
    }

    /**
     * Stops the tuner, unregisters the headphone receiver and releases the controller before
     * handing off to ViewModel cleanup.
     */
    override fun onCleared() {
        stopAnalogRadio()
        headphoneMonitor.unregister(context)
        mediaController?.release()
        super.onCleared()
    }
}
