package Jokes.hindi.jokes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tarike.hindi.bhabhikopatana.R;

// The start command (README): does the host's part of launching the app, under Robolectric. Runs the
// store server stand-in on a free port (-Dstore.data=FOLDER, default stubs/store/data) unless
// -Dstore.server=URL is given, starts the manifest's launcher activity and the activity that it starts,
// and prints what the screen shows. Not a test: its name keeps it out of the test run.
@RunWith(RobolectricTestRunner.class)
public class Start {

    // Starts the store server stand-in on a free port of 127.0.0.1; returns its address.
    static String startServer(String dataFolder, List<Process> servers) throws Exception {
        int port;
        // The probe socket is closed before the server starts, so the server can bind the port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Runs the server as a single-file source program on this JVM's java. Both paths are
        // relative, so it must run from the project root.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/store/StoreServer.java", String.valueOf(port), dataFolder).redirectErrorStream(true).start();
        servers.add(server);
        // Waits for the server's first line, printed once it listens. If the server exits first,
        // readLine gives null and the address is returned anyway.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        return "http://127.0.0.1:" + port;
    }

    // Runs the main thread, as the host does, until the condition holds (10 s at most).
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 × 50 ms = 10 s. On timeout it returns without error, and the caller's checks decide.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Runs the main thread until an activity is started or a dialog shows; returns what was started.
    static Intent nextStarted(Application app) throws InterruptedException {
        // Peek leaves the intent in place for the get below. The result is null when only a dialog
        // shows or time runs out.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(app).getNextStartedActivity();
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Walks the tree depth first and takes only shown TextViews. Buttons count too, since they
     * extend TextView.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown())
            into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void start() throws Exception {
        List<Process> servers = new ArrayList<>();
        if (System.getProperty("store.server") == null)
            System.setProperty("store.server", startServer(System.getProperty("store.data", "stubs/store/data"), servers));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            System.out.println("started " + splash.getLocalClassName() + ", store server " + System.getProperty("store.server"));
            Intent next = nextStarted(app);
            if (next == null) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("dialog: " + (dialog == null ? "none" : texts(dialog.getWindow().getDecorView(), new ArrayList<>())));
                return;
            }
            Activity home = launch(next);
            runUntil(() -> ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.recycle_ad)).getChildCount() > 0
                    && home.findViewById(R.id.relative_native).isShown());
            System.out.println("started " + home.getLocalClassName() + ", showing: " + texts(home.getWindow().getDecorView(), new ArrayList<>()));
        } finally {
            // Destroys the started server even when a launch throws.
            servers.forEach(Process::destroy);
        }
    }
}
