package com.calteto.rebelde

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.calteto.rebelde.playback.PlaybackService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Plays the host's part for a test of the whole app: creates PlaybackService and hands its real
 * binder to every bindService (Robolectric otherwise answers with a null binder), and points each
 * outside address the app names at a closed local port, unless the test has pointed it elsewhere.
 */
class AppHostRule : ExternalResource() {
    private lateinit var controller: ServiceController<PlaybackService>
    private val offline = mutableListOf<String>()

    override fun before() {
        val closed = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        for (setting in listOf("news", "programs", "podcasts", "stream.am", "stream.fm", "api").map { "rebelde.$it.url" }) {
            if (System.getProperty(setting) == null) {
                System.setProperty(setting, closed)
                offline += setting
            }
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE)
        controller = Robolectric.buildService(PlaybackService::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), controller.get().onBind(intent)
        )
    }

    /** Releases the session, whose id media3 keeps in a process-wide registry, for the next test. */
    override fun after() {
        controller.destroy()
        offline.forEach(System::clearProperty)
    }
}

/** A local HTTP server for the tests: each path answers with the body its route gives now. */
class LocalServer(private val routes: MutableMap<String, () -> Pair<Int, ByteArray>> = mutableMapOf()) : ExternalResource() {
    private lateinit var server: HttpServer
    val requests = mutableListOf<String>()
    val base get() = "http://127.0.0.1:${server.address.port}"

    fun route(path: String, status: Int = 200, body: () -> String) {
        routes[path] = { status to body().toByteArray() }
    }

    fun routeBytes(path: String, body: ByteArray) {
        routes[path] = { 200 to body }
    }

    override fun before() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            synchronized(requests) { requests.add("${exchange.requestMethod} $path") }
            val (status, body) = routes[path]?.invoke() ?: (404 to ByteArray(0))
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    override fun after() = server.stop(0)
}
