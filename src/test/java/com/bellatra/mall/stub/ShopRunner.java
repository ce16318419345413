package com.bellatra.mall.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

/**
 * Runs a test class under Robolectric with the shop's REST stand-in on a loopback port, which the
 * app's address settings point at before the app first reads them. The stand-in's package is
 * shared with the sandbox, so a test can stop and start the one server the app talks to.
 */
public class ShopRunner extends RobolectricTestRunner {

    private static ShopServer server;

    public ShopRunner(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        if (server == null) {
            server = new ShopServer(0);
            server.start();
            System.setProperty("mall.restBaseUrl", server.baseUrl());
            System.setProperty("mall.bannerImageBaseUrl", "http://127.0.0.1:" + server.getPort() + "/img");
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.bellatra.mall.stub")
                .build();
    }

    /** Stops the server while the block runs, so every request fails, then starts it on the same port. */
    public static void offline(Runnable block) throws IOException {
        int port = server.getPort();
        server.stop();
        try {
            block.run();
        } finally {
            server = new ShopServer(port);
            server.start();
        }
    }
}
