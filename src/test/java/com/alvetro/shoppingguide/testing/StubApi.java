package com.alvetro.shoppingguide.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test support: starts the stub API server (stubs/server) once per JVM and points the app at it through the system
 * property api.base. Surefire runs it as a listener before any test (pom.xml), so every test sees api.base set;
 * the start command and tests may call start() too (it is idempotent). Robolectric loads test classes again in each
 * sandbox's class loader, so the server is reached through the system class loader: one server for the whole JVM.
 */
public class StubApi extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        start();
    }

    /** Starts the server unless it runs, sets api.base and returns it, e.g. "http://127.0.0.1:PORT/". */
    public static String start() {
        try {
            Class<?> server = Class.forName("com.alvetro.shoppingguide.stub.StubServer", true,
                    ClassLoader.getSystemClassLoader());
            String base = (String) server.getMethod("shared").invoke(null);
            System.setProperty("api.base", base);
            return base;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the server answer HTTP 500 to that route (path or "r" value) until fail(null). */
    public static void fail(String route) {
        if (route == null) {
            System.clearProperty("stub.fail");
        } else {
            System.setProperty("stub.fail", route);
        }
    }
}
