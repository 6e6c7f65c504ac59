/*
 * Runs the app interactively inside a single test: run starts the stub server and a page server,
 * puts the phone online with other apps installed, and launches the main activity. It then reads
 * one command per line, runs it, lets half a second pass and prints every window. State flows one
 * way: show inspects what the activity started or requested and sets outside, awaited and asked;
 * the touch commands respect these, and pick, back, allow and deny consume them. screens is a
 * stack of activity controllers that share and open push and back pops. Time advances only through
 * pass, which moves the main looper and the wall clock together in 16 ms slices.
 */
package com.dorrolio.android.dorrolio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

/**
 * The program's start here (start.sh): the server replacement on 127.0.0.1:8080, then App and the
 * launcher activity of the manifest booted in Robolectric on a phone-sized screen, driven by commands
 * read from standard input (help lists them). The console does the phone's part and no more: it is
 * online, it has a browser engine (PhoneWebView), a browser and a mail app installed, a gallery and a
 * camera that answer with a given image file, and it hands links and files shared from other apps to
 * the app as the system does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = PhoneWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {

    /**
     * Printed after any line whose first word is not a command; the TARGET and NAME:N forms are
     * the ones show prints and target resolves.
     */
    private static final String HELP = String.join("\n",
            "commands (a TARGET is a text or #id name that show prints; NAME:N is the Nth so named):",
            "  show                      the screen again",
            "  tap TARGET                tap it",
            "  type TARGET TEXT          type into a field (\\n starts a new line)",
            "  key TARGET                the keyboard's action key (Done, Go, Search) on a field",
            "  drag TARGET [X Y] DX DY   a finger from the view's middle (or its point X,Y) moved by DX,DY pixels",
            "  hold TARGET [X Y] DX DY   the same after a long press (a finger held still first)",
            "  scroll TARGET TEXT        drag a list until TEXT shows, or a wheel until TEXT is chosen",
            "  day TARGET N              tap day N of the month a calendar shows",
            "  link TEXT-OR-URL          tap a link on the shown web page",
            "  page NAME FILE-OR-HTML    serve a page of your own at http://127.0.0.1:8081/NAME",
            "  pick FILE                 answer the gallery or camera the app opened with an image file",
            "  allow | deny              answer the app's permission request",
            "  share TEXT                share a text or link from another app into this one",
            "  open FILE                 open a recipe file (JSON) with this app",
            "  back                      the back key: it closes another app the phone shows, else the dialog, sheet or popup on top",
            "  wait [SECONDS]            let time pass, one second unless told",
            "  quit");

    /** The commands that touch the app's screen, which another app in front of it covers. */
    private static final List<String> TOUCHES = java.util.Arrays.asList("tap", "type", "key", "drag", "hold", "scroll", "day", "link");

    /**
     * Activity controllers with the top first: run pushes the launched one, arrive stops the top
     * and pushes a new one for the incoming intent, and back pops a finishing one and restarts the
     * one below. activity() reads the top.
     */
    private final Deque<ActivityController<MainHostActivity>> screens = new ArrayDeque<>();
    /**
     * Page bodies keyed by path without the leading slash; the page command fills it on the main
     * thread while the page server's handler reads it on the server's own thread.
     */
    private final Map<String, byte[]> ownPages = new HashMap<>();
    /** An app the app opened for an answer (a gallery, a camera), in front of it. */
    private ShadowActivity.IntentForResult awaited;
    /** Another app the app started (a browser, a mail app, a chooser, the store), in front of it. */
    private Intent outside;
    /**
     * The permission request show found unanswered; permit needs it and clears it.
     */
    private ShadowActivity.PermissionsRequest asked;
    /**
     * The request permit last handled; getLastRequestedPermission keeps returning it afterwards,
     * so show compares against it by identity to avoid asking again.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * How many toasts show has already reported; the latest toast is printed only when the shown
     * count has risen past it.
     */
    private int toastsSeen;
    /**
     * Scratch bitmap for drawFrame, replaced only when a window is wider or taller than it.
     */
    private Bitmap frame;

    /**
     * The only test method, so the runner sets up the app and its manifest before the console
     * starts; the finally block stops both servers whether input ends, quit returns or an
     * exception escapes.
     */
    @Test
    public void run() throws Exception {
        // The stub server listens before the app is created, so requests the app makes while
        // launching are answered.
        StubServer server = StubServer.start(8080);
        HttpServer pages = servePages();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Network and other apps are set up before the activity exists, so checks the app
            // makes at startup already see them.
            goOnline(app);
            installOtherApps(app);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // setup() takes the activity through create, start and resume, so it is on screen
            // before the first show.
            screens.push(Robolectric.buildActivity(MainHostActivity.class, launcher).setup());
            settle();
            show();
            BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            // End of input ends the loop the same way quit does.
            for (String line; (line = input.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.equals("quit")) {
                    return;
                }
                // Commands are echoed with '>', failures print with '!' and notes with '~', so a
                // transcript tells the three apart.
                System.out.println("> " + line);
                try {
                    // An unknown command prints the help and skips settle and show, since nothing
                    // on the phone changed.
                    if (!run(line)) {
                        System.out.println(HELP);
                        continue;
                    }
                } catch (RuntimeException failed) {
                    // A command that fails at runtime (no such view, a bad number, a wrong state)
                    // is printed and the loop goes on; the screen is still settled and shown,
                    // since the command may have touched it before failing.
                    System.out.println("! " + failed);
                }
                settle();
                show();
            }
        } finally {
            pages.stop(0);
            server.stop();
        }
    }

    /**
     * The activity of the controller on top of screens.
     */
    private MainHostActivity activity() {
        return screens.peek().get();
    }

    /** Runs one command; false if there is no such command. */
    private boolean run(String line) throws Exception {
        // The first word picks the command; rest keeps the remainder whole for commands whose text
        // holds spaces, and args splits it for those that take numbers. For 'drag #list 0 -300',
        // rest is '#list 0 -300' and args is '#list', '0', '-300'.
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.split("\\s+");
        // While another app is in front, commands that touch this app's screen are refused; the
        // message suggests pick FILE only when a gallery or camera is waiting.
        if ((awaited != null || outside != null) && TOUCHES.contains(words[0])) {
            throw new IllegalStateException("another app is in front: " + (awaited != null && picture(awaited.intent) ? "pick FILE, or back" : "back"));
        }
        switch (words[0]) {
            case "show":
                return true;
            case "tap":
                // A false answer from ScreenDriver.tap is reported with the disabled note, and the
                // command still counts as run.
                if (!ScreenDriver.tap(target(rest))) {
                    disabled(rest);
                }
                return true;
            case "type": {
                // Only the first word names the field; the rest is the text, spaces included, with
                // backslash-n turned into a line break. 'type #title Pasta al forno' sets the
                // field to 'Pasta al forno', and no text clears it.
                String[] parts = rest.split("\\s+", 2);
                View field = target(parts[0]);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException(parts[0] + " is no field");
                }
                if (!field.isEnabled()) {
                    disabled(parts[0]);
                    return true;
                }
                String text = parts.length > 1 ? parts[1].replace("\\n", "\n") : "";
                // The field takes focus as a tap would give it, then the cursor goes after the
                // text as it would after typing.
                field.requestFocus();
                ((EditText) field).setText(text);
                ((EditText) field).setSelection(((EditText) field).length());
                return true;
            }
            case "key": {
                TextView field = (TextView) target(rest);
                if (!field.isEnabled()) {
                    disabled(rest);
                    return true;
                }
                // The masked imeOptions give the field's own action, such as Search or Go; a field
                // with no action set gets Done, so key always sends some action.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE
                        ? EditorInfo.IME_ACTION_DONE : action);
                return true;
            }
            case "drag":
            case "hold": {
                View view = target(args[0]);
                // hold keeps the finger still for the long-press timeout plus 100 ms before
                // moving, so the long press has fired when the drag begins.
                long held = words[0].equals("hold") ? ViewConfiguration.getLongPressTimeout() + 100 : 0;
                // The numbers after the target: two are DX DY from the view's middle, four are X Y
                // then DX DY. With none, one or three numbers the command fails with an index
                // error, and numbers past the fourth are ignored.
                float[] n = new float[args.length - 1];
                for (int i = 1; i < args.length; i++) {
                    n[i - 1] = Float.parseFloat(args[i]);
                }
                if (n.length == 2) {
                    drag(view, view.getWidth() / 2f, view.getHeight() / 2f, n[0], n[1], held);
                } else {
                    drag(view, n[0], n[1], n[2], n[3], held);
                }
                return true;
            }
            case "scroll": {
                String[] parts = rest.split("\\s+", 2);
                // Only the first word names the view; the rest is the wanted text, with
                // backslash-n read as a line break.
                scroll(target(parts[0]), parts[1].replace("\\n", "\n"));
                return true;
            }
            case "day":
                // The target must be a CalendarView, or the cast fails and the command is reported
                // as failed.
                tapDay((CalendarView) target(args[0]), Integer.parseInt(args[1]));
                return true;
            case "link":
                link(rest);
                return true;
            case "page": {
                String[] parts = rest.split("\\s+", 2);
                File file = new File(parts[1]);
                // The second part is read as a file when such a file exists, or else served as the
                // page itself: 'page menu <h1>Soup</h1>' serves that markup at /menu. Serving a
                // name again replaces its page.
                ownPages.put(parts[0], file.isFile() ? Files.readAllBytes(file.toPath()) : parts[1].getBytes(StandardCharsets.UTF_8));
                System.out.println("~ serving http://127.0.0.1:8081/" + parts[0]);
                return true;
            }
            case "pick":
                answer(new File(rest));
                return true;
            case "allow":
            case "deny":
                // allow and deny answer the same pending request and differ only in the result.
                permit(words[0].equals("allow"));
                return true;
            case "share":
                // The intent another app's share sends for plain text; arrive starts the app for
                // it only if its manifest accepts it.
                arrive(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, rest));
                return true;
            case "open":
                // An absolute file URI, so a relative FILE resolves against the console's working
                // directory, typed as JSON so the app's view filter can match it.
                arrive(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(rest).getAbsoluteFile()), "application/json"));
                return true;
            case "back":
                back();
                return true;
            case "wait":
                // Seconds may be fractional and are rounded to milliseconds: 'wait 2.5' passes
                // 2500 ms, and plain 'wait' passes 1000 ms.
                pass(Duration.ofMillis(Math.round(1000 * (rest.isEmpty() ? 1 : Double.parseDouble(rest)))));
                return true;
            // false makes the loop print the help.
            default:
                return false;
        }
    }

    private static void disabled(String name) {
        System.out.println("~ " + name + " is disabled: the touch does nothing");
    }

    /**
     * The view so named that show prints (on the screen, with a size) and a touch reaches: in the top
     * window, or below it where it lets touches through.
     */
    private View target(String name) {
        // Windows are walked from the top and each one reached is searched; the walk stops at the
        // first window without FLAG_NOT_TOUCH_MODAL, since such a window takes touches outside
        // itself and the windows under it get none.
        List<View> reached = new ArrayList<>();
        for (View root : ScreenDriver.roots(activity())) {
            reached.add(root);
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                break;
            }
        }
        // backslash-n in the name matches a line break in the text, as show prints texts with
        // their breaks escaped; only views ScreenDriver.onScreen accepts are candidates.
        View view = ScreenDriver.find(reached, name.replace("\\n", "\n"), ScreenDriver::onScreen);
        if (view == null) {
            throw new IllegalArgumentException("nothing shown is named " + name);
        }
        return view;
    }

    // ---- the phone

    /** A connected, validated network, as a phone with a network reports from the start. */
    private static void goOnline(Context context) {
        // The shadowed connectivity service gets Wi-Fi capabilities with internet, validated and
        // unmetered on the network it reports as active, and that default network is marked
        // active.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf(connectivity).setDefaultNetworkActive(true);
    }

    /** A browser and a mail app, as a phone has. */
    private static void installOtherApps(Context context) {
        // A VIEW filter with BROWSABLE for http and https, the shape of the intents that open a
        // link in a browser.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        install(context, new ComponentName("org.example.browser", "org.example.browser.Browser"), web);
        // SENDTO with mailto opens a mail editor; the same component also takes SEND of any type,
        // so a share has a target.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        install(context, new ComponentName("org.example.mail", "org.example.mail.Compose"), mail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException impossible) {
            throw new AssertionError(impossible);
        }
        install(context, new ComponentName("org.example.mail", "org.example.mail.Compose"), send);
    }

    private static void install(Context context, ComponentName component, IntentFilter filter) {
        // addActivityIfNotPresent lets the mail component be installed twice, once per filter: the
        // first entry is kept and the second filter is added to it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Pages of the user's own on this machine, for the web import, discovery and bookmarks. */
    private HttpServer servePages() throws Exception {
        // Listens on loopback port 8081 only, with the system's default backlog (0).
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        pages.createContext("/", exchange -> {
            // The path without its leading slash is the page name: '/menu' looks up 'menu' and
            // '/a/b' looks up 'a/b'. The query string is not part of the path.
            byte[] page = ownPages.get(exchange.getRequestURI().getPath().substring(1));
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // A length of -1 sends the 404 with no body; a page is sent as 200 with its exact
            // length.
            exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : page.length);
            if (page != null) {
                exchange.getResponseBody().write(page);
            }
            // Closing the exchange ends the response in both cases.
            exchange.close();
        });
        pages.start();
        return pages;
    }

    /** A gallery or camera the app opened answers with the image in the file. */
    private void answer(File image) throws Exception {
        // Only a waiting gallery or camera request can be answered.
        if (awaited == null || !picture(awaited.intent)) {
            throw new IllegalStateException("no gallery or camera is open");
        }
        Intent asked = awaited.intent;
        Intent result = null;
        // A camera request that gave EXTRA_OUTPUT gets the file's bytes written to that URI and no
        // result data; without it, the decoded image goes back in the result under 'data'.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = activity().getContentResolver().openOutputStream(output)) {
                    out.write(Files.readAllBytes(image.toPath()));
                }
            } else {
                byte[] bytes = Files.readAllBytes(image.toPath());
                Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                result = new Intent().putExtra("data", photo);
            }
        } else {
            // A gallery or content pick gets the file's absolute URI as the result data.
            result = new Intent().setData(Uri.fromFile(image.getAbsoluteFile()));
        }
        // The request is taken off before the result goes in; receiveResult hands RESULT_OK to the
        // activity's result callback for the request's intent.
        ShadowActivity.IntentForResult request = awaited;
        awaited = null;
        shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Whether the app asks a gallery or a camera for a picture. */
    private static boolean picture(Intent intent) {
        // Camera capture, content get and pick are the requests that pick can answer with a
        // picture; any other request started for a result can only be cancelled with back.
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                || Intent.ACTION_PICK.equals(intent.getAction());
    }

    private void permit(boolean allowed) {
        // Only a request that show has offered can be answered.
        if (asked == null) {
            throw new IllegalStateException("no permission is asked for");
        }
        ShadowActivity.PermissionsRequest request = asked;
        asked = null;
        // Kept as answered, because show still reads the same request as the last one and must not
        // offer it again.
        answered = request;
        // One result per requested permission, all the same: a request for two permissions
        // answered with deny gets two PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allowed) {
            // The permissions are granted to the application only on allow, so later permission
            // checks agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The answer goes straight to the activity's callback with the request code it asked with.
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** What another app hands this one: the system starts the app's activity for it over the screen. */
    private void arrive(Intent intent) {
        // As on a phone, only an activity whose manifest filter matches can take the intent; with
        // no match nothing changes and the command fails.
        List<?> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (handlers.isEmpty()) {
            throw new IllegalStateException("the app takes no " + intent.getAction() + " of " + intent.getType());
        }
        // The covered activity is paused and stopped, then a new activity instance is built for
        // the intent and becomes the top of screens.
        screens.peek().pause().stop();
        screens.push(Robolectric.buildActivity(MainHostActivity.class, intent).setup());
    }

    private void back() {
        // Back closes the nearest thing first: another app in front, then an app awaited for a
        // result, which returns RESULT_CANCELED with no data, then a window over the activity, and
        // only then the activity itself.
        if (outside != null) {
            outside = null;
            return;
        }
        if (awaited != null) {
            ShadowActivity.IntentForResult request = awaited;
            awaited = null;
            shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        View top = ScreenDriver.roots(activity()).get(0);
        // roots lists the top window first; anything but the activity's decor view is a dialog,
        // sheet or popup.
        if (top != activity().getWindow().getDecorView()) {
            // the key goes to the window on top: a cancelable dialog or sheet closes, a popup goes
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Both key down and key up are sent, as a real key press has both and back handling
            // can act on the up event.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
            return;
        }
        // Work posted by the back handling runs before finishing is checked.
        activity().onBackPressed();
        idle();
        if (activity().isFinishing()) {
            // A finishing activity is taken off the stack and driven all the way to destroyed.
            ActivityController<MainHostActivity> gone = screens.pop();
            gone.pause().stop().destroy();
            if (screens.isEmpty()) {
                System.out.println("~ the app is closed");
                // With no activity left, the process exits at once.
                System.exit(0);
            }
            // The activity below comes back to the front through restart and resume, as it does
            // when the one over it closes.
            screens.peek().restart().resume();
        }
    }

    // ---- touch

    /** A finger put on the view at x, y, held still so long, moved by dx, dy over a third of a second, held, and lifted. */
    private void drag(View view, float x, float y, float dx, float dy, long held) {
        // Coordinates are made window-relative, since the events go to the window's root view,
        // which routes them to the view under the finger.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float startX = at[0] + x;
        float startY = at[1] + y;
        // Every event of the gesture shares this down time, which is what ties the events into one
        // gesture.
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, startX, startY);
        pass(Duration.ofMillis(held));
        // Twenty moves 16 ms apart cover the distance in about a third of a second: a dy of -300
        // moves the finger 15 px per step.
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            pass(Duration.ofMillis(16));
            touch(window, down, MotionEvent.ACTION_MOVE, startX + dx * i / steps, startY + dy * i / steps);
        }
        // The finger rests 150 ms and reports its final point again before lifting, so it lifts
        // while still rather than in mid-motion.
        pass(Duration.ofMillis(150));
        touch(window, down, MotionEvent.ACTION_MOVE, startX + dx, startY + dy);
        touch(window, down, MotionEvent.ACTION_UP, startX + dx, startY + dy);
        // A second after the lift lets flings, snaps and click handlers finish before the next
        // command.
        pass(Duration.ofMillis(1000));
    }

    private static void touch(View window, long down, int action, float x, float y) {
        // metaState 0 means no modifier keys; each event is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a list a screen's part at a time until the text shows, or turns a wheel until it is chosen. */
    private void scroll(View view, String text) throws Exception {
        // A wheel is turned by dragging it one item height at a time; its private data and
        // itemHeight fields are read by reflection.
        if (view instanceof WheelPicker) {
            WheelPicker wheel = (WheelPicker) view;
            List<?> data = (List<?>) field(wheel, "data");
            int wanted = -1;
            // The last item whose text equals TEXT is the one wanted, since the loop does not stop
            // at the first match.
            for (int i = 0; i < data.size(); i++) {
                if (text.equals(String.valueOf(data.get(i)))) {
                    wanted = i;
                }
            }
            if (wanted < 0) {
                throw new IllegalArgumentException("the wheel has no " + text);
            }
            int itemHeight = (Integer) field(wheel, "itemHeight");
            while (wheel.getCurrentItemPosition() != wanted) {
                int before = wheel.getCurrentItemPosition();
                // Dragging up (negative dy) moves to later items: going from position 2 to 5 takes
                // three drags of -itemHeight if each turns one item.
                drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, before < wanted ? -itemHeight : itemHeight, 0);
                // A drag that leaves the position unchanged ends the command, since the loop would
                // otherwise never end.
                if (wheel.getCurrentItemPosition() == before) {
                    throw new IllegalStateException("the wheel does not turn");
                }
            }
            return;
        }
        // a list is dragged from any view on it (a photo pager inside it scrolls sideways only)
        while (!((view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) && (view.canScrollVertically(1) || view.canScrollVertically(-1)))
                && view.getParent() instanceof View) {
            // Climbs from the named view to the first list-like container that can scroll
            // vertically, or to the top of the hierarchy if there is none.
            view = (View) view.getParent();
        }
        // Direction -1 drags the finger up, scrolling toward the end while there is more below;
        // direction 1 then scrolls back toward the start. Each pass stops after 30 drags of 60% of
        // the list's height, at the list's edge, or as soon as TEXT is on the screen.
        for (int direction : new int[]{-1, 1}) {
            for (int i = 0; i < 30 && ScreenDriver.find(ScreenDriver.roots(activity()), text, ScreenDriver::onScreen) == null; i++) {
                if (!view.canScrollVertically(-direction)) {
                    break;
                }
                drag(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, direction * view.getHeight() * 0.6f, 0);
            }
        }
        // The command fails if the text is still not on the screen after both passes.
        if (ScreenDriver.find(ScreenDriver.roots(activity()), text, ScreenDriver::onScreen) == null) {
            throw new IllegalStateException(text + " is not in the list");
        }
    }

    /** Taps the day's cell in the month the calendar shows. */
    private void tapDay(CalendarView calendar, int day) throws Exception {
        // getBoundsForDay on the month view fills the cell's bounds; a false answer is taken as
        // the month having no such day.
        View month = shownMonth(calendar);
        Rect cell = new Rect();
        if (month == null || !(Boolean) month.getClass().getMethod("getBoundsForDay", int.class, Rect.class).invoke(month, day, cell)) {
            throw new IllegalArgumentException("the calendar shows no day " + day);
        }
        int[] window = new int[2];
        month.getLocationInWindow(window);
        long down = SystemClock.uptimeMillis();
        // A tap at the cell's centre, the month's window offset plus the cell's centre: down, then
        // up 50 ms later, well under the long-press timeout.
        touch(month.getRootView(), down, MotionEvent.ACTION_DOWN, window[0] + cell.exactCenterX(), window[1] + cell.exactCenterY());
        pass(Duration.ofMillis(50));
        touch(month.getRootView(), down, MotionEvent.ACTION_UP, window[0] + cell.exactCenterX(), window[1] + cell.exactCenterY());
    }

    /** The month page the calendar shows (its pager keeps the months beside it off the screen). */
    private static View shownMonth(CalendarView calendar) {
        // The month pager keeps the neighbouring months beside the shown one, so the shown
        // SimpleMonthView is the one whose left edge on screen matches the calendar's.
        int[] origin = new int[2];
        calendar.getLocationOnScreen(origin);
        for (View month : descendants(calendar)) {
            int[] at = new int[2];
            month.getLocationOnScreen(at);
            if (month.getClass().getSimpleName().equals("SimpleMonthView") && month.isShown() && at[0] == origin[0]) {
                return month;
            }
        }
        return null;
    }

    /** Taps a link of the shown page, by its text or its address. */
    private void link(String textOrUrl) {
        // The first shown web view in any window is used; a key of its links map gives that link's
        // address, and anything else is followed as an address itself.
        for (View root : ScreenDriver.roots(activity())) {
            for (View view : descendants(root)) {
                if (view instanceof WebView && view.isShown()) {
                    PhoneWebView browser = Shadow.extract(view);
                    String url = browser.links().getOrDefault(textOrUrl, textOrUrl);
                    browser.followLink(url);
                    return;
                }
            }
        }
        throw new IllegalStateException("no web page is shown");
    }

    // ---- time

    private static void idle() {
        // Runs the main-thread tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what the main thread has queued while half a second passes, on the phone's clock as on the
     * machine's, so that the app's background work answers and its animations run as a user watches.
     */
    private void settle() {
        pass(Duration.ofMillis(500));
        idle();
    }

    /** The phone's time and the machine's pass together, a step at a time. */
    private void pass(Duration time) {
        // Steps of 16 ms with a shorter last one, so 50 ms runs as 16, 16, 16 and 2. Each step
        // idles the looper for that much phone time, draws a frame and sleeps as long on the
        // machine, so work on other threads, such as replies from the stub server, keeps pace.
        for (long left = time.toMillis(); left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
            drawFrame();
            try {
                Thread.sleep(Math.min(16, left));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The screen draws a frame, as a phone does every few milliseconds: views that move while they are
     * drawn (a pager turning to its page) move on.
     */
    private void drawFrame() {
        // Each window with a size draws into the shared bitmap; the pixels are never read, because
        // the drawing itself is what matters.
        for (View root : ScreenDriver.roots(activity())) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // One bitmap, big enough for the largest window so far, is reused; a smaller
                // window draws into its top-left part.
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    // ---- what shows

    private void show() throws Exception {
        // Windows print from the last root to the first, so the window on top comes last in the
        // output.
        Activity activity = activity();
        List<View> roots = ScreenDriver.roots(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            System.out.println("== " + describe(roots.get(i)));
            print(roots, roots.get(i), "");
        }
        // Only the latest toast's text is printed, even if several toasts appeared since the last
        // show.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("~ toast: " + ShadowToast.getTextOfLatestToast());
        }
        // An activity started for a result also appears among the started activities, so those
        // requests are collected first to tell the two kinds apart.
        List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            forResult.add(asked);
        }
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("~ started " + intent(started));
            // A chooser carries its real intent as EXTRA_INTENT, which is printed under it.
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null) {
                System.out.println("~   chooser of " + intent(inner));
            }
            // Each started intent is taken as another app in front unless it matches a for-result
            // request by filterEquals, which makes it awaited instead; when several were started,
            // the last one decides.
            outside = started;
            for (ShadowActivity.IntentForResult asked : forResult) {
                if (asked.intent.filterEquals(started)) {
                    outside = null;
                    awaited = asked;
                }
            }
        }
        // The camera or gallery prompt is printed only for picture requests; any other app in
        // front just waits for back.
        if (awaited != null && picture(awaited.intent)) {
            System.out.println("~ the " + (MediaStore.ACTION_IMAGE_CAPTURE.equals(awaited.intent.getAction()) ? "camera" : "gallery")
                    + " is in front: pick FILE, or back");
        } else if (awaited != null || outside != null) {
            System.out.println("~ that app is in front: back returns");
        }
        // A request other than the one last answered becomes asked, even when an earlier show
        // already offered it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            asked = request;
            System.out.println("~ the app asks for " + String.join(", ", request.requestedPermissions) + ": allow or deny");
        }
    }

    /** What the window is: the activity with its screen, a dialog (by its fragment or class), or a popup. */
    private String describe(View root) {
        // The activity's own window is named by the activity, its current fragment, and whether it
        // keeps the screen on.
        MainHostActivity activity = activity();
        if (root == activity.getWindow().getDecorView()) {
            Fragment current = activity.getCurrentFragment();
            boolean keptOn = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
            return activity.getClass().getSimpleName() + (current == null ? "" : ": " + current.getClass().getSimpleName())
                    + (keptOn ? " (the screen stays on)" : "");
        }
        // Dialog fragments are matched by their dialog's decor view and searched through nested
        // fragment managers.
        String fragment = dialogFragment(activity.getSupportFragmentManager(), root);
        if (fragment != null) {
            return "dialog " + fragment;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().getDecorView() == root) {
                // An anonymous dialog class has an empty simple name, so its superclass names it
                // instead.
                Class<?> type = dialog.getClass().isAnonymousClass() ? dialog.getClass().getSuperclass() : dialog.getClass();
                return "dialog " + type.getSimpleName();
            }
        }
        // A window that is neither the activity, a dialog fragment nor a shown dialog is taken to
        // be a popup.
        return "popup";
    }

    private static String dialogFragment(FragmentManager manager, View root) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().getWindow() != null
                    && ((DialogFragment) fragment).getDialog().getWindow().getDecorView() == root) {
                return fragment.getClass().getSimpleName();
            }
            // Only added fragments are descended into, depth first, and the first match wins.
            String child = fragment.isAdded() ? dialogFragment(fragment.getChildFragmentManager(), root) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * One line for each view a user can read or touch: texts, fields, switches, pictures, buttons,
     * lists that scroll, web pages with their links, calendars, wheels and crop frames. A name shared
     * by several shown views gets :N, as tap and type take it.
     */
    private void print(List<View> roots, View view, String indent) throws Exception {
        // off the screen (a header pulled out of sight) is not shown; Robolectric's web view has no size
        if (!ScreenDriver.onScreen(view)) {
            // The whole subtree is skipped, since the children of an off-screen view are not shown
            // either.
            return;
        }
        String what = null;
        // The checks run from the most specific type: a switch is a TextView and a password field
        // is an EditText, so each is caught before its general case.
        if (view instanceof CompoundButton) {
            what = (((CompoundButton) view).isChecked() ? "[on]" : "[off]")
                    + (((TextView) view).length() == 0 ? "" : " " + key(roots, view, ((TextView) view).getText().toString()));
        } else if (view instanceof EditText && ((EditText) view).getTransformationMethod() instanceof PasswordTransformationMethod) {
            // A password field prints one bullet per character and never its text.
            what = "[field] " + "\u2022".repeat(((EditText) view).length());
        } else if (view instanceof EditText) {
            what = "[field" + hint((TextView) view) + "]" + (((TextView) view).length() == 0 ? "" : " " + key(roots, view, ((TextView) view).getText().toString()));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            what = key(roots, view, ((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            // hint returns ', hint: X', so dropping its first two characters prints '[hint: X]'
            // for an empty label.
            what = "[" + hint((TextView) view).substring(2) + "]";
        } else if (view instanceof CropImageView) {
            // The crop view's image and frame rectangles come from its private methods, and the
            // frame is computed from the image rectangle.
            RectF image = (RectF) call(view, "imageRect");
            RectF frame = image == null ? null : (RectF) call(view, "frameRect", image);
            what = frame == null ? "[crop, no image]" : String.format(Locale.ROOT, "[crop frame %.0f,%.0f to %.0f,%.0f]",
                    frame.left, frame.top, frame.right, frame.bottom);
        } else if (view instanceof ImageView && (view.isClickable() || (view.getId() > 0 && !hasText(tappable(view))))) {
            ImageView image = (ImageView) view;
            int picture = image.getDrawable() == null ? -1 : ((ShadowDrawable) Shadow.extract(image.getDrawable())).getCreatedFromResId();
            // A drawable made from a resource prints the resource's entry name and a bitmap prints
            // as a photo with its size; anything else adds nothing.
            String shown = picture > 0 ? " " + view.getResources().getResourceEntryName(picture)
                    : image.getDrawable() instanceof BitmapDrawable ? " photo " + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight() : "";
            what = (view.isClickable() ? "[button" : "[picture") + shown + "]";
        } else if (view instanceof WebView) {
            PhoneWebView browser = Shadow.extract(view);
            what = "[web " + ((WebView) view).getUrl() + (browser.reached() ? "" : " (not reached)") + "]";
        } else if (view instanceof CalendarView) {
            // the day marked on the month shown, as the phone shows it (the view's getDate keeps its first date)
            View month = shownMonth((CalendarView) view);
            // The private mMonth is zero-based, so a value of 2 prints as 03; mYear and
            // mActivatedDay print as they are.
            what = month == null ? "[calendar]" : String.format(Locale.ROOT, "[calendar %d-%02d, day %s marked]",
                    (Integer) field(month, "mYear"), (Integer) field(month, "mMonth") + 1, field(month, "mActivatedDay"));
        } else if (view instanceof WheelPicker) {
            List<?> data = (List<?>) field(view, "data");
            int chosen = ((WheelPicker) view).getCurrentItemPosition();
            // Prints the chosen item and the whole list, for example '[wheel 3 of [1, 2, 3, 4]]';
            // an empty wheel shows no choice.
            what = "[wheel " + (data.isEmpty() ? "" : data.get(chosen)) + " of " + data + "]";
        } else if ((view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) && (view.canScrollVertically(1) || view.canScrollVertically(-1))) {
            // A list prints only when it can scroll, saying in which direction more content lies.
            what = "[list, more " + (view.canScrollVertically(1) ? (view.canScrollVertically(-1) ? "above and below" : "below") : "above") + "]";
        } else if (view.isClickable() && view.getId() > 0 && !(view instanceof ViewGroup && hasText(view))) {
            what = "[button]";
        }
        if (what != null) {
            // The id name also gets :N when several shown views share it.
            if (view.getId() > 0 && ScreenDriver.entryName(view) != null) {
                what += " #" + key(roots, view, ScreenDriver.entryName(view));
            }
            if (!view.isEnabled()) {
                what += " (disabled)";
            }
            if (view.isSelected()) {
                what += " (selected)";
            }
            // Line breaks are escaped, so each view stays on one line and its text can be typed
            // back as a target.
            System.out.println(indent + what.replace("\n", "\\n"));
        }
        if (view instanceof WebView) {
            for (Map.Entry<String, String> link : ((PhoneWebView) Shadow.extract(view)).links().entrySet()) {
                System.out.println(indent + "  link: " + link.getKey() + " -> " + link.getValue());
            }
        }
        // Web views and calendars print as a single line, without their inner views; children
        // print at the same indent, so the listing is flat apart from link lines.
        if (view instanceof ViewGroup && !(view instanceof WebView) && !(view instanceof CalendarView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(roots, ((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** The name as tap takes it: with :N where several shown views carry it. */
    private static String key(List<View> roots, View view, String name) {
        // The index counts from 1 among all shown views with that name across windows: the second
        // of three 'Delete' buttons is 'Delete:2'.
        List<View> named = ScreenDriver.named(roots, name, ScreenDriver::onScreen);
        return named.size() > 1 ? name + ":" + (named.indexOf(view) + 1) : name;
    }

    /** The hint an empty field shows. */
    private static String hint(TextView view) {
        // Only an empty field shows its hint.
        return view.length() == 0 && view.getHint() != null ? ", hint: " + view.getHint() : "";
    }

    /** The view a tap on this one reaches: it, or its nearest clickable parent. */
    private static View tappable(View view) {
        // Walks from the view up through its parents to the first clickable one, or returns the
        // view itself when there is none.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v;
            }
        }
        return view;
    }

    private static boolean hasText(View view) {
        // True when any shown text is non-empty; a view with no texts at all counts as having
        // none.
        return !ScreenDriver.shownTexts(view).stream().allMatch(String::isEmpty);
    }

    private static String intent(Intent intent) {
        // Builds the action, then the data, type, target package and subject where present, for
        // the notes show prints.
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" (").append(intent.getType()).append(')');
        }
        if (intent.getPackage() != null) {
            text.append(" to ").append(intent.getPackage());
        }
        CharSequence subject = intent.getCharSequenceExtra(Intent.EXTRA_SUBJECT);
        if (subject != null) {
            text.append(" subject \"").append(subject).append('"');
        }
        return text.toString();
    }

    private static List<View> descendants(View view) {
        List<View> all = new ArrayList<>();
        // Pre-order, with the view itself first.
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(descendants(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // Only the object's own class is searched, not its superclasses, and the field is opened
        // by reflection since these fields are private.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object call(Object owner, String name, Object... args) throws ReflectiveOperationException {
        // The first declared method with that name and argument count is called; argument types
        // are not compared.
        for (Method method : owner.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(owner, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}


