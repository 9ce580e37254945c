package com.cytetix.bjnettelecom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.ServerConfig;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;
import provider.ProviderServer;

/**
 * Starts the stand-in server on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ProviderServer server;

    @Before
    public void startServer() throws Exception {
        server = ProviderServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.baseUrl());
    }

    /** Starts the server again on the port the app was pointed at. */
    public void restartServer() throws Exception {
        server = ProviderServer.start(server.http.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static SharedPreferences session() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences("sessao", Context.MODE_PRIVATE);
    }

    /** The next activity the screens started, waiting for it. */
    public static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = app.getNextStartedActivity()) != null);
        return found[0];
    }

    /** The TextView under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * Whether a snackbar shows this text as a user sees it: the bar around the text's content
     * layout has a background and, laid out, sits at the bottom of its parent (less its margin).
     */
    public static boolean showsBar(Activity activity, String text) {
        TextView message = find(activity.getWindow().getDecorView(), text);
        if (message == null) {
            return false;
        }
        View bar = (View) message.getParent().getParent();
        View parent = (View) bar.getParent();
        int margin = ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).bottomMargin;
        return bar.getBackground() != null && bar.getHeight() > 0 && bar.getBottom() + margin == parent.getHeight();
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Signs a technician in through the login screen; returns the intent it started. */
    public static Intent loginTecnico(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.setSecretMode(true);
        login.binding.userInput.setText(user);
        login.binding.passwordInput.setText(password);
        login.binding.loginButton.performClick();
        return nextStarted();
    }
}
