package com.velmeria.course;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import l.f.i.r;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private HttpServer server;

    /** Serves DIR with the config server stand-in and points the app at it. */
    void serve(Path dir) throws Exception {
        stopServer();
        server = ConfigServer.start(0, dir);
        r.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A data folder holding one reply, written with ' for ". */
    static Path data(String api, String key, String json) throws Exception {
        Path dir = Files.createTempDirectory("data");
        Files.createDirectories(dir.resolve(api));
        Files.write(dir.resolve(api).resolve(key + ".json"), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextClass() {
        return next().getComponent().getClassName();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }
}
