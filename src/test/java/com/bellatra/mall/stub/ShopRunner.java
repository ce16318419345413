/*
 * Starts one ShopServer for the whole JVM on the first runner construction and publishes its
 * addresses as system properties. Before each test it resets app singletons inside the Robolectric
 * class loader by reflection, so each test begins as in a fresh process. offline() lets a test
 * stop the server around a block and restart it on the same port, so the published addresses stay
 * valid.
 */
package com.bellatra.mall.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Runs a test class under Robolectric with the shop's REST stand-in on a loopback port, which the
 * app's address settings point at before the app first reads them. The stand-in's package is
 * shared with the sandbox, so a test can stop and start the one server the app talks to.
 */
public class ShopRunner extends RobolectricTestRunner {

    /**
     * Static so every test class shares one server; offline() replaces it with a new instance when
     * it restarts.
     */
    private static ShopServer server;

    public ShopRunner(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        // Only the first runner starts a server; later test classes reuse it and its port.
        if (server == null) {
            // Port 0 lets the system pick a free port, which getPort() and baseUrl() then report.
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

    /**
     * Robolectric keeps one class loader for all tests, so the app's process-wide singletons
     * (the first Application, the Room store, the preferences and toast) would outlive the test
     * that made them. They are dropped before each test's application is created, as in a new process.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Fields are looked up through the sandbox's loader, because the app classes the test uses
        // are loaded there, separate from the runner's own.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        clear(loader, "com.bellatra.mall.base.AppSdk", "app");
        clear(loader, "com.bellatra.mall.db.RecordStore", "instance");
        clear(loader, "com.bellatra.mall.util.SharedPrefsCache", "prefs", "editor");
        clear(loader, "com.bellatra.mall.util.ToastUtil", "toast", "textView");
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void clear(ClassLoader loader, String className, String... fields) throws ReflectiveOperationException {
        // initialize is false, so the class is not initialized just to clear it; a missing class
        // or field throws and fails the test before it runs.
        Class<?> type = Class.forName(className, false, loader);
        for (String name : fields) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The null target works because these fields are static.
            field.set(null, null);
        }
    }

    /** Stops the server while the block runs, so every request fails, then starts it on the same port. */
    public static void offline(Runnable block) throws IOException {
        // The port is kept so the restarted server listens at the address the app already uses.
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
