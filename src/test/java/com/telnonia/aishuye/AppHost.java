/*
 * Drives the app inside Robolectric the way a user and the system would. The static block starts
 * the server replacement and wraps every RxJava scheduled task so that pending work can be seen.
 * launch, next, click, advance and returnResult all end in settle, which runs the main looper
 * until busy finds no OkGo call, no recent Rx task and no working worker thread. The screen
 * readers (screenText, findText, shows) therefore see the finished state. Every launched
 * controller goes into a shared list, which tearDown destroys newest first while it also resets
 * the store, App's update flag and FileProvider's cache.
 */
package com.telnonia.aishuye;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the tests and of the start command: the server replacement, the permissions a
 * user grants, and driving the app as a user would (launch the activity an intent names, let the
 * main looper and the network settle, read the screen).
 */
public final class AppHost {
    /** Rx tasks scheduled and not started, with when; a delayed or disposed one counts for half a second only. */
    private static final java.util.Map<Runnable, Long> rxWaiting = new java.util.concurrent.ConcurrentHashMap<>();

    static {
        try {
            stubserver.Server.startOnce();
        } catch (Exception e) {
            // An exception thrown from a static initializer becomes ExceptionInInitializerError on
            // the first use of AppHost, so every test that touches this class fails until the
            // server starts.
            throw new IllegalStateException("the server replacement did not start", e);
        }
        // Rx work handed to a scheduler whose thread has not picked it up yet (settle sees running threads only)
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> {
            // An anonymous class rather than a lambda, so that run() can pass this, the very
            // object used as the map key, to remove.
            Runnable started = new Runnable() {
                @Override
                public void run() {
                    // The entry is removed before the task runs, so a long-running task is no
                    // longer counted here; from then on busy sees it only through the state of its
                    // worker thread.
                    rxWaiting.remove(this);
                    task.run();
                }
            };
            // The timestamp is taken when the task is scheduled, not when it is due. A task
            // scheduled at t=1000 ms for five seconds later is counted by busy only until t=1500.
            rxWaiting.put(started, System.currentTimeMillis());
            // RxJava schedules the Runnable this handler returns, so the wrapper must be returned;
            // returning task would skip the removal.
            return started;
        });
    }

    /**
     * Static helpers only; never instantiated.
     */
    private AppHost() {
    }

    /** Grants what a user grants on the first start (the storage permission Splash asks for). */
    public static void grantPermissions() {
        // Granted on the application's shadow, so permission checks from any activity of the app
        // see them. CAMERA is granted along with the storage pair.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Controllers in the order they were launched. tearDown walks the list backwards, so the
     * newest activity is destroyed first, as a back stack would unwind.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() carries the activity through create, start, postCreate, resume and visible
        // before anything else runs.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        // Requests started in onCreate or onResume finish here, so the caller receives an activity
        // that already shows its data.
        settle();
        return controller.get();
    }

    /**
     * Ends what a test left running, as the end of the app's process would: its requests and its
     * activities (which unregister from the event bus), and the static fields of App (the refresh
     * guard) and of FileProvider (its folders).
     */
    public static void tearDown() {
        // Cancelled first, so that no callback of an outstanding request reaches an activity while
        // or after it is destroyed.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                // Each activity is handled in its own try, so one that the app already ended does
                // not stop the others from being destroyed.
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        launched.clear();
        App.isUpdateRequired = false;
        // Store lives outside the sandboxes and keeps its rows between tests, so each test must
        // reset it.
        Store.get().reset();
        // FileProvider keeps the folders of the first test's sandbox in a static cache
        try {
            // A private static field read through reflection. If the FileProvider class on the
            // classpath has no such field, teardown fails loudly with IllegalStateException
            // instead of letting stale folders leak into the next test.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        // The activity's own started intents are checked first, then the application's, which
        // catches activities started with the application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("no activity was started from " + from);
        try {
            // Needs an explicit intent: getComponent() is read without a null check.
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no request is in flight and nothing is left to run now. */
    public static void settle() {
        // A hard 15 s cap. When it runs out, settle returns silently even if work is still
        // pending, and callers then see a partial state.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idle() runs everything posted for now; messages delayed into the future stay queued
            // until advance moves the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy() && shadowOf(Looper.getMainLooper()).isIdle()) {
                // one frame, so that views are measured and laid out
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // Checked again because the frame's layout and draw can post callbacks or start
                // requests.
                if (!busy() && shadowOf(Looper.getMainLooper()).isIdle()) return;
            }
            try {
                // The pause gives worker threads time to progress between rounds, since busy only
                // reports them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and settling ends early rather than swallowing
                // the interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A request queued or in flight, or RxJava's io or computation threads or the app's own plain threads at work (they start requests too). */
    private static boolean busy() {
        // Both counts come from the OkHttp dispatcher behind OkGo, so calls waiting for a free
        // slot count as busy too.
        if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                || OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() > 0) return true;
        for (long at : rxWaiting.values()) {
            if (System.currentTimeMillis() - at < 500) return true;
        }
        // Scans every live thread by name. "Thread-\\d+" matches default names such as Thread-3,
        // the ones given to threads created without a name.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // Idle pool threads are WAITING or TIMED_WAITING and do not count, so a parked Rx pool
            // does not keep settle spinning.
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("RxComputationThreadPool")
                    || name.matches("Thread-\\d+"))
                    && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** Lets {@code millis} of clock time pass on the main looper (delayed messages), then settles. */
    public static void advance(long millis) {
        // idleFor moves the looper's clock and runs the delayed messages that come due:
        // advance(2000) fires a postDelayed of 1500 ms but not one of 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    public static void click(View view) {
        // performClick runs the click listener synchronously; settle then waits for the requests
        // and messages it started.
        view.performClick();
        settle();
    }

    public static Dialog dialog() {
        // Only the most recently created dialog is checked. When it is dismissed or hidden this
        // returns null, even if an older dialog is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts shown by the activity, and by its dialog when one is showing. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        Dialog dialog = dialog();
        // The dialog's texts follow the activity's, one per line, in the same string.
        if (dialog != null) texts(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // A hidden view, or one with no visible area on screen, is skipped along with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the texts read in layout order.
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), sb);
        }
    }

    /** Draws the activity's window (and a showing dialog over it) into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero size when the window has not been
        // laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        // The dialog's decor view is drawn at the canvas origin over the activity, not at the
        // dialog's own window position.
        if (dialog != null) dialog.getWindow().getDecorView().draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the shown text (in the showing dialog, else the activity): the text's view, or the nearest one around it that takes clicks. */
    public static void clickText(Activity activity, String text) {
        // The dialog is searched first, so a label shared with the page behind it hits the dialog.
        Dialog dialog = dialog();
        View view = dialog == null ? null : findText(dialog.getWindow().getDecorView(), text);
        if (view == null) view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + screenText(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop above climbs to the nearest ancestor with a click listener, so a label inside a
        // clickable row clicks the row. When no ancestor has one, the topmost View reached gets
        // the click.
        click(view);
    }

    private static View findText(View view, String text) {
        // Unlike texts, this checks only visibility and not the on-screen rect, so a view that is
        // laid out but scrolled away can still match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly. The first match in depth-first order wins.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown inside one view, such as a list row. */
    public static String screenTextOf(View view) {
        StringBuilder sb = new StringBuilder();
        // Uses the same visibility rules as screenText, confined to this view's subtree.
        texts(view, sb);
        return sb.toString();
    }

    /** Hands back the result that {@code child} finished with to {@code parent}, as the system would. */
    public static void returnResult(Activity parent, Activity child) {
        // The child's own intent identifies which of the parent's startActivityForResult requests
        // the result answers, so the child must have been started by the parent for a result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Settles until the condition holds, for work that settle does not see start (an Rx request on the io thread); at most 15 s. */
    public static boolean settleUntil(java.util.function.BooleanSupplier done) {
        // The 15 s limit is checked only between settles, each of which can take up to 15 s
        // itself, so the worst case is longer than the limit.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            settle();
            if (done.getAsBoolean()) return true;
            // Returns false instead of throwing; callers that need the condition assert on it
            // afterwards.
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Types the text into the activity's field. */
    public static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** The server's first row of the table whose field holds the value, or null. */
    public static java.util.Map<String, Object> row(String table, String field, Object value) {
        for (java.util.Map<String, Object> r : Store.get().rows(table)) {
            // value.equals is called on the argument, so value must not be null. Rows that lack
            // the field never match.
            if (value.equals(r.get(field))) return r;
        }
        return null;
    }

    /** Puts the company's vouchers of the table under approval (tearDown resets the store). */
    @SuppressWarnings("unchecked")
    public static void approvalFlowOn(String table) {
        ((java.util.Map<String, Object>) Store.get().rows("Company").get(0).get("VoucherFlow")).put(table, 1);
    }

    /** Clicks the row of the list that shows the text, or the view childId inside it when not 0. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, String text, int childId) {
        // Settled first, so that the adapter has bound its rows before they are searched.
        settle();
        // Only the rows currently attached are searched; a row scrolled off the list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // childId 0 means the row itself is clicked.
                click(childId == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(childId));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** True when the view, or a view inside it, is not hidden and shows exactly the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // The instanceof test in the loop condition makes a plain view fall straight through to
        // false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Launches a document list and settles until it shows its total or its empty view. */
    public static <T extends Activity> T launchList(Class<T> cls, Intent intent) {
        T list = launch(cls, intent);
        // Either view becoming visible marks the end of the first load. settle alone can miss a
        // request the list starts on an Rx io thread.
        settleUntil(() -> list.findViewById(R.id.fl_total_info).getVisibility() == View.VISIBLE
                || list.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        return list;
    }

    /** Types the keyword into the screen's search field and searches, as a user would. */
    public static void search(Activity activity, String keyword) {
        android.widget.EditText search = activity.findViewById(R.id.et_search);
        search.setText(keyword);
        // onEditorAction calls the field's editor-action listener as the keyboard's search key
        // would; setText alone does not search.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** True when the activity's text view shows a text. */
    public static boolean filled(Activity activity, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().length() > 0;
    }

    /** Clicks the page's bottom button that shows the text, and confirms the yes/no dialog that it opens. */
    public static void act(Activity page, String button) {
        // Only the three bottom slots are checked, in this order, and the first visible one whose
        // text equals the argument is clicked.
        for (int id : new int[]{R.id.tv_button1, R.id.tv_button2, R.id.tv_button3}) {
            TextView view = page.findViewById(id);
            if (view.getVisibility() == View.VISIBLE && button.contentEquals(view.getText())) {
                click(view);
                // The dialog is looked up after the click. If none shows, or it has no right
                // button, the action stands without confirmation.
                View confirm = dialog() == null ? null : dialog().findViewById(R.id.tv_right_button);
                if (confirm != null) click(confirm);
                return;
            }
        }
        throw new AssertionError("no button " + button + " in " + screenText(page));
    }
}
