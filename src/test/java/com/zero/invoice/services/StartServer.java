package com.zero.invoice.services;

import org.junit.Test;

import java.io.File;

import uni.server.UniServer;

/**
 * Not a test: the start command of the server stand-in, for trying the app by hand.
 *
 *     mvn -q test -Dtest=StartServer [-Dserver.port=8080] [-Dserver.minutes=60] [-Dserver.data=DIR]
 *
 * serves on 127.0.0.1 (the app's default address, ServiceLocator.DEFAULT_URL) until stopped or the
 * minutes are up; the data folder (default ~/.uni-server) keeps what it is sent between runs.
 * The pom leaves it out of a full test run.
 */
public class StartServer {

    @Test
    public void serve() throws Exception {
        int port = Integer.getInteger("server.port", 8080);
        File dir = new File(System.getProperty("server.data", System.getProperty("user.home") + "/.uni-server"));
        UniServer server = new UniServer(port, dir).start();
        System.out.println("server stand-in on " + server.getUrl() + " data in " + dir);
        Thread.sleep(Integer.getInteger("server.minutes", 60) * 60_000L);
        server.stop();
    }
}
