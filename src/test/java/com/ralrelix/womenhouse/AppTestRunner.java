package com.ralrelix.womenhouse;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Robolectric, with the stand-in backend started before the app loads and kept outside the sandboxes,
 * so every test and the app talk to one server and one store.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            String base = backend.Backend.start();
            System.setProperty("ulive.config.url", base + "mobileconfig");
        } catch (java.io.IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.").build();
    }

    /**
     * Static state that outlives a test: FileProvider's cached storage roots (each test has new
     * folders), the progress dialog Tips keeps, and ButterKnife's guard against a second tap, which
     * only the main looper clears.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ((Map<?, ?>) field(sandbox, "android.support.v4.content.FileProvider", "sCache").get(null)).clear();
        field(sandbox, "com.ralrelix.womenhouse.util.Tips", "progressDialog").set(null, null);
        field(sandbox, "butterknife.internal.DebouncingOnClickListener", "enabled").set(null, true);
    }

    /** Lets the test's last requests land in it, so that no answer reaches the next test's screens. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.ralrelix.womenhouse.TestEnv")
                    .getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    private static Field field(Sandbox sandbox, String className, String name) throws Exception {
        Field field = sandbox.getRobolectricClassLoader().loadClass(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
