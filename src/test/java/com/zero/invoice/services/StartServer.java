package com.zero.invoice.services;

import org.junit.Assume;
import org.junit.Test;

import java.io.File;

import uni.server.UniServer;

/**
 * Not a test: the start command of the server stand-in, for trying the app by hand.
 *
 *     mvn -q test -Dtest=StartServer -Dserver.run=true [-Dserver.port=8080] [-Dserver.minutes=60] [-Dserver.data=DIR]
 *
 * serves on 127.0.0.1 (the app's default address, ServiceLocator.DEFAULT_URL) until stopped or the
 * minutes are up; the data folder (default ~/.uni-server) keeps what it is sent between runs.
 * Without -Dserver.run it does nothing, so a full test run passes over it.
 */
public class StartServer {

    @Test
    public void serve() throws Exception {
        Assume.assumeTrue(Boolean.getBoolean("server.run"));
        int port = Integer.getInteger("server.port", 8080);
        File dir = new File(System.getProperty("server.data", System.getProperty("user.home") + "/.uni-server"));
        UniServer server = new UniServer(port, dir).start();
        System.out.println("server stand-in on " + server.getUrl() + " data in " + dir);
        Thread.sleep(Integer.getInteger("server.minutes", 60) * 60_000L);
        server.stop();
    }
}
