/*
 * Checks the uncaught-exception handler the application installs in onCreate. The test first
 * installs a recording default handler, then re-runs onCreate, then lets a worker thread die with
 * an error. The error must reach the recorder exactly once, which shows the app's handler passes
 * errors on to the one set before it. The handler that was in place before the test is put back in
 * all cases.
 */
package com.cyrovex.bricksbreackerhunt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The crash printer WordSearchApp sets at start. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchAppTest {
    @Test
    public void uncaughtErrorIsPrintedAndStillReachesTheEarlierHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        // This must be set before onCreate runs, so that the app's handler sees the recorder as
        // the earlier handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> seen.add(error));
        try {
            // Robolectric has already created the application, so onCreate is called again to
            // install the handler over the recorder.
            RuntimeEnvironment.getApplication().onCreate();
            RuntimeException error = new RuntimeException("worker failed");
            Thread worker = new Thread(() -> {
                throw error;
            });
            worker.start();
            // The uncaught handler runs on the worker before it terminates, so joining makes the
            // recorded list complete before the check.
            worker.join();
            // Exactly one entry, the same exception object, so the error is passed on once and not
            // wrapped or duplicated.
            assertEquals(List.of(error), seen);
        } finally {
            // Restoring the earlier handler keeps the recorder out of later tests, even when an
            // assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
