/*
 * Lets tests run the download screens against a real local HTTP server. The constructor binds to
 * server_url's host and port and serves files from stubs/server by request path; close stops the
 * server. finishDownloads drives AsyncTask work and the main-thread callbacks to completion.
 */
package com.garritro.harbourtownmartialarts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Serves stubs/server at the address of the server_url setting, as the README's python server
 * does, for tests of the screens that download from the club's site.
 */
final class StubSite implements AutoCloseable {
    private final HttpServer server;

    StubSite(Context context) throws IOException {
        Uri url = Uri.parse(context.getString(R.string.server_url));
        // Backlog 0 means the system default; a port already in use makes construction throw.
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", exchange -> {
            // The request path is joined to stubs/server relative to the working directory, so
            // /events.json maps to stubs/server/events.json.
            Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath());
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            else {
                // A length of -1 sends no body, so a missing file reads as a failed download.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * Lets the queued downloads finish and their results reach the main thread, also those that a
     * result starts.
     */
    static void finishDownloads() throws InterruptedException {
        // Each round lets one wave of downloads finish: the JSON first, then the image that a JSON
        // callback starts.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The serial executor runs tasks in order, so this marker runs only after every
            // download queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
