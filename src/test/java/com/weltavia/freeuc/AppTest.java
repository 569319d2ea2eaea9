/*
 * Base class for Robolectric tests. Before each test it starts AppServer on the port in
 * AppConfig.SERVER, which loads fresh users from its CSV, and signs Ann in through SessionManager.
 * After each test it stops the server. launch opens the manifest's launcher activity, and waitFor
 * polls a condition while running the main looper.
 */
package com.weltavia.freeuc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.weltavia.freeuc.Helper.AppConfig;
import com.weltavia.freeuc.Models.UserModel;
import com.weltavia.freeuc.Registration.SessionManager;

import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * Starts the server stand-in at AppConfig.SERVER and signs in Ann from its data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String ANN = "ann@example.com";
    protected AppServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A new server each test discards the user changes earlier tests made.
        server = new AppServer(new URL(AppConfig.SERVER).getPort());
        AppServer.User ann = server.users.get(ANN);
        SessionManager.loginUser(context, new UserModel(ann.name, ann.email, ann.myref));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher activity of the manifest, as the host does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs the activity through create, start and resume; the unchecked cast fails
        // only where the caller assigns the result.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of idling and a 20 ms sleep, so posted callbacks such as Volley
        // deliveries get to run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.call());
    }
}
