/*
 * Keeps the server replacement out of Robolectric's sandboxes, so every test in the JVM shares one
 * server and one store.
 */
package com.telnonia.aishuye;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the server replacement kept out of the sandboxes: one server and one
 * store serve every test of the JVM, and the tests read the store that serves the app.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under "stubserver." are loaded by the parent class loader instead of the
        // instrumenting one, so tests and the app's sandbox share the same Store class and its
        // static state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.").build();
    }
}
