package com.cyvolor;

/**
 * Stand-in for the deferred start-up tasks MainPagePresenter runs 500 ms after the main screen
 * opens; the app does not hold their body and the caller expects no result.
 */
public class StartupTasks {
    private static int runs;

    public static void run() {
        runs++;
    }
}
