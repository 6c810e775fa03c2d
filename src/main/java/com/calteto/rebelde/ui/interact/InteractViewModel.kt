package com.calteto.rebelde.ui.interact

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class InteractViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(InteractUiState())
    val uiState: StateFlow<InteractUiState> = _uiState.asStateFlow()

    private var recorder: MediaRecorder? = null
    private var audioFile: File? = null

    fun onMessageChange(newMessage: String) {
        _uiState.update { it.copy(message = newMessage) }
    }

    fun startRecording() {
        // The millisecond timestamp gives each recording its own file name in the cache directory.
        val file = File(context.cacheDir, "audio_msg_${System.currentTimeMillis()}.m4a")
        audioFile = file
        // From API 31 (S) the recorder takes a Context; older versions only have the no-argument
        // constructor.
        recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()).apply {
            // MediaRecorder needs source, format, encoder and output file set in this order before
            // prepare() and start().
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
        _uiState.update { it.copy(isRecording = true) }
    }

    fun stopRecording() {
        // A second stop finds recorder null and skips stop() and release(). stop() throws when no
        // audio was captured yet; that file holds nothing to send, so it is dropped.
        recorder?.apply {
            try {
                stop()
            } catch (e: RuntimeException) {
                audioFile?.delete()
                audioFile = null
            } finally {
                release()
            }
        }
        recorder = null
        // The file is exposed only after stop(), once the recorder has finished writing it.
        _uiState.update { it.copy(isRecording = false, recordedFile = audioFile) }
    }

    fun sendMessage() {
        // Clears the composed message and the recorded audio
        _uiState.update { it.copy(recordedFile = null, message = "") }
        audioFile = null
    }

    /** Leaving while recording frees the microphone and the recorder. */
    override fun onCleared() {
        recorder?.release()
        recorder = null
        super.onCleared()
    }
}
