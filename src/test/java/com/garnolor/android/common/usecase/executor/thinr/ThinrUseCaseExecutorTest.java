/*
 * Uses a plain FragmentActivity and a trivial GreetUseCase to test result delivery through
 * CookieHelper: register ties the use case to a handler, and build makes the UseCaseExecutor for
 * the activity. Results arrive asynchronously, so waitFor polls by sleeping and idling the main
 * looper. The second test pauses the activity before execute and checks that polling yields
 * nothing. It then resumes the activity and expects the held result.
 */
package com.garnolor.android.common.usecase.executor.thinr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.CookieHelper;
import unnamed.UseCase;
import unnamed.UseCaseExecutor;

/**
 * A screen runs a use case through the executor its injected builder makes: the result reaches the
 * handler registered for the use case while the screen is resumed, and waits while it is paused.
 */
@RunWith(RobolectricTestRunner.class)
public class ThinrUseCaseExecutorTest {

    static class GreetUseCase implements UseCase<String, String> {
        @Override
        public String execute(String param) {
            return "Hello " + param;
        }
    }

    /**
     * Polls at most 200 times at 10 ms, about two seconds, and returns early once the reference is
     * set; it never fails by itself, so callers assert afterwards.
     */
    private static void waitFor(AtomicReference<String> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            // Each pass idles the main looper so anything posted by the background work runs
            // before the next check.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void deliversTheResultToTheRegisteredHandlerWhileResumed() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        AtomicReference<String> result = new AtomicReference<>();
        GreetUseCase useCase = new GreetUseCase();
        UseCaseExecutor executor = new CookieHelper(activity).register(useCase, result::set).build(activity);

        executor.execute(useCase, "Anna");
        waitFor(result);

        assertEquals("Hello Anna", result.get());
    }

    @Test
    public void keepsTheResultWhilePausedAndDeliversItOnResume() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        AtomicReference<String> result = new AtomicReference<>();
        GreetUseCase useCase = new GreetUseCase();
        UseCaseExecutor executor = new CookieHelper(activity).register(useCase, result::set).build(activity);
        controller.pause();

        executor.execute(useCase, "Ben");
        waitFor(result);
        // Here the whole two-second wait passes with nothing delivered, because the activity is
        // paused.
        assertNull(result.get());

        controller.resume();
        ShadowLooper.idleMainLooper();

        assertEquals("Hello Ben", result.get());
    }
}
