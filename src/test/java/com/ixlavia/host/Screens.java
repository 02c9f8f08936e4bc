/*
 * Drives the app's activities under Robolectric the way a user would. The constructor starts the
 * local server and points the HTTP proxy properties at it, and launch puts a first screen on the
 * stack. Each user action (click, typed text, back key, list row) ends in settle, which runs the
 * main looper until no counted background work is pending and navigate finds nothing more to start
 * or finish. navigate turns the activities and services the app asked for into hosted controllers,
 * and hands a finished screen's result to the screen below it. A static counter, shared by the
 * Glide executors and the RxJava schedule hook, tells settle when requests are still running. View
 * lookups search the open dialog first, then the showing pop-up, then the screen.
 */
package com.ixlavia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.google.gson.JsonObject;
import com.ixlavia.androidbase.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import stub.server.SchoolServer;

/**
 * The host's part of running the app under Robolectric: the server stand-in reached through the
 * proxy settings, and an activity stack that starts what the screens start, finishes what they
 * finish and hands results back, while the main looper runs.
 */
public class Screens {
    /**
     * Started on port 0 in the constructor, so it takes a free port, which the proxy properties
     * then name; close stops it.
     */
    public final SchoolServer server;
    /**
     * Controllers of the hosted activities, bottom first, so the last entry is the current screen;
     * push adds entries, and only navigate and close remove them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** What the app handed to outside apps (browser, installer), in order. */
    public final List<Intent> outside = new ArrayList<>();

    public Screens() {
        // Each run is a new process of the app: its singletons start empty.
        com.ixlavia.oucpro.CurrentUser.getInstance().setUser(null);
        try {
            // Port 0 lets the server choose a free port, read back below for the proxy settings.
            server = SchoolServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The player knows each video the server serves, by its length there, and its copy in the offline cache.
        JsonObject videos = server.data("study_act").getAsJsonObject("videos");
        for (String actId : videos.keySet()) {
            // VIDEO_TIME becomes the length the shadow player reports for this video; the second
            // argument, 0, is its preparation delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(videos.getAsJsonObject(actId).get("VIDEO_TIME").getAsInt(), 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://files.example/video/" + actId + ".mp4"), info);
            // The same info is registered under the offline file path, so playing the cached copy
            // reports the same length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(BaseApplication.getRootDir(), "offline/" + actId + ".mp4").getAbsolutePath()), info);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity the manifest marks as launcher. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first match; with no launcher activity in the manifest, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        return new Intent(main).setClassName(app(), info.activityInfo.name);
    }

    /**
     * Returns the screen that is current after settling, which can be a screen the launched one
     * started, not the launched one itself.
     */
    public Activity launch(Intent intent) {
        push(intent);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        // Null once every screen has finished and navigate has removed it.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Requests under way: work that the app's RxJava schedulers hold (a request runs there whole), and Glide's image loads. */
    private static final AtomicInteger requests = new AtomicInteger();

    /** Glide's loads, counted from their start until their result is posted to the main thread. */
    private static class CountingExecutor extends FifoPriorityThreadPoolExecutor {
        CountingExecutor(int threads) {
            super(threads);
        }

        @Override
        public void execute(Runnable command) {
            // Counted when handed off rather than when a thread picks it up, so a queued load
            // already keeps settle from going quiet.
            requests.incrementAndGet();
            super.execute(command);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // afterExecute runs whether the task returned or threw, so a failed load still lowers
            // the count.
            requests.decrementAndGet();
        }
    }

    static {
        // The counting executors are installed only when Glide is not set up yet; otherwise the
        // existing configuration stays and its loads are not counted.
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(app()).setDiskCacheService(new CountingExecutor(1))
                    .setResizeService(new CountingExecutor(Runtime.getRuntime().availableProcessors())));
        }
        // Every action given to an RxJava scheduler is wrapped: the count rises when it is
        // scheduled and falls in the finally once it has run or thrown.
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                requests.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            requests.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    /** Runs the main looper (and its clock) until the screens are quiet: no request under way, no new screen, no finished one. */
    public void settle() {
        // A 100 ms first step, the same size as every later round.
        settle(Duration.ofMillis(100));
    }

    /** Moves the app's clock by clock, then settles, 100 ms of it a round; fails when the screens are not quiet in two minutes. */
    public void settle(Duration clock) {
        long start = System.currentTimeMillis();
        long quietSince = start;
        // The first round moves the clock by the requested amount and every later round by 100 ms.
        // The loop ends only after 100 ms of wall time pass with nothing navigated and no request
        // pending; each busy round resets quietSince. For example, settle(3100 ms) idles 3100 ms
        // first, then 100 ms at a time.
        for (Duration step = clock; System.currentTimeMillis() - quietSince < 100; step = Duration.ofMillis(100)) {
            // The bound is wall time, not app clock; the message gives the pending count and the
            // current screen.
            if (System.currentTimeMillis() - start > 120000) {
                throw new IllegalStateException("not quiet after two minutes, " + requests.get() + " requests under way, on " + current());
            }
            // Runs the tasks that fall due within step and moves the looper's clock by it, so
            // delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (navigate() || requests.get() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                // A short real sleep gives pool threads and RxJava workers time to post their
                // results before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs what the last round posted without moving the clock any further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Brings the stack in line with what the app did since the last round, and reports whether
     * anything changed.
     */
    private boolean navigate() {
        boolean moved = false;
        // Walking from the top keeps the lower indexes valid when an entry is removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                Activity finished = c.get();
                // Only a finished top screen uncovers the one below; a lower screen finishing
                // leaves the current one in place.
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                // An activity the app already destroyed is not driven through pause, stop and
                // destroy a second time.
                if (!finished.isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    // A result is handed down when the finished screen was started for a result or
                    // set one. A code of 0 (RESULT_CANCELED) with no data and no caller is
                    // skipped.
                    if (finished.getCallingActivity() != null || shadowOf(finished).getResultIntent() != null || shadowOf(finished).getResultCode() != 0) {
                        // receiveResult matches the finished screen's intent to the request the
                        // top screen made, and delivers the code and data to it.
                        shadowOf(top.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    // The uncovered screen comes back through restart, start and resume.
                    top.restart().start().resume();
                }
                moved = true;
            }
        }
        Intent next;
        // Started services are drained before started activities, each queue until it is empty.
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            startService(next); // the app's services run in this process
            moved = true;
        }
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                outside.add(next); // an outside app (browser, installer): nothing to host
                continue;
            }
            push(next);
            moved = true;
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Each start builds a new service instance: it is created and given one start command
            // with flags 0 and start id 1, and is not destroyed here.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The back key, pressed and let go on the open dialog, else on the current screen. */
    public void back() {
        // When a dialog is showing, it takes the key instead of the screen under it.
        Window.Callback target = dialog() != null ? dialog() : current();
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Clicks row n of the list (a RecyclerView, or an AdapterView such as a grid, whose row is clicked itself when it handles clicks). */
    public void item(String listId, int n) {
        View list = shown(listId);
        if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            // Scrolling and settling first lays the row out so its view holder exists; a position
            // still not laid out gives a null holder.
            r.scrollToPosition(n);
            settle();
            r.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            AdapterView<?> a = (AdapterView<?>) list;
            // Child indexes of an AdapterView count from the first visible row: row 7, with rows 5
            // to 12 shown, is child 2.
            View row = a.getChildAt(n - a.getFirstVisiblePosition());
            if (row != null && row.hasOnClickListeners()) {
                row.performClick();
            } else {
                // Otherwise the adapter view's item-click listener gets the row; row is null when
                // position n is not laid out.
                a.performItemClick(row, n, a.getItemIdAtPosition(n));
            }
        }
        settle();
    }

    /** The windows on top of the screen (the open dialog, the showing pop-up), then the screen's own. */
    private List<View> windows() {
        // Topmost first: view and clickText take the first match, so a dialog's view wins over the
        // screen's.
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) {
            roots.add(d.getWindow().getDecorView());
        }
        if (popup() != null) {
            roots.add(popup().getContentView().getRootView());
        }
        // Requires a current screen; with an empty stack current() is null and this throws.
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /**
     * Collects every view with the id, depth first and including hidden ones; view chooses among
     * them.
     */
    private static void withId(View v, int id, List<View> found) {
        if (v instanceof ViewPager) {
            v.computeScroll(); // the page scroll that drawing runs, to where the clock has come
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                withId(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** The view with this id, on top first: of several, one that is shown on screen (a pager's current page), else one shown, else the first. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        // The id is looked up by name in the current screen's package; an unknown name gives 0.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            withId(root, id, found);
        }
        View best = null;
        for (View v : found) {
            // A view that is shown and has a non-empty visible rectangle on screen is returned at
            // once; a pager's off-screen pages are shown but fail the rectangle test.
            if (v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                return (T) v;
            }
            // Otherwise the first shown view is kept, else the first found; the result is null
            // when nothing has the id.
            if (best == null || v.isShown() && !best.isShown()) {
                best = v;
            }
        }
        return (T) best;
    }

    /** The view with this id, which a user can reach only when it is shown. */
    private View shown(String idName) {
        View v = view(idName);
        // Hidden or missing views fail here with the screen's name, rather than being clicked or
        // read unseen.
        if (v == null || !v.isShown()) {
            throw new IllegalArgumentException("no view " + idName + " shown on " + current().getClass().getSimpleName());
        }
        return v;
    }

    /** Clicks the view; one that takes touches rather than clicks (the live room's video) gets a tap at its middle. */
    public void click(String idName) {
        View v = shown(idName);
        // Clickable or listening views get performClick. Others get a down and an up 50 ms apart
        // at their centre: a 640x360 view is tapped at (320, 180).
        if (v.isClickable() || v.hasOnClickListeners()) {
            v.performClick();
        } else {
            long now = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        }
        settle();
    }

    /** Clicks the view showing this text, in the open dialog or pop-up first, else on the screen. */
    public void clickText(String text) {
        View v = null;
        for (View root : windows()) {
            v = withText(root, text);
            if (v != null) {
                break;
            }
        }
        if (v == null) {
            throw new IllegalArgumentException("no \"" + text + "\" on " + current().getClass().getSimpleName());
        }
        v.performClick();
        settle();
    }

    private static View withText(View v, String text) {
        // Only the whole text matches, and only on shown views; the search is depth first and
        // returns the first hit.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        // Unlike enter, this does not require the field to be shown and does not settle; text
        // watchers run inside setText.
        EditText e = view(idName);
        e.setText(text);
    }

    /** The field's editor action (its imeOptions), as the keyboard's search or done key sends it. */
    public void enter(String idName) {
        EditText e = (EditText) shown(idName);
        // The mask keeps only the action bits of imeOptions, so a search action combined with
        // flags still sends the search action.
        e.onEditorAction(e.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** The dialog shown last of those still showing, or null. */
    public static Dialog dialog() {
        // Searched from the newest, skipping those no longer showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The pop-up window showing, or null. */
    private static PopupWindow popup() {
        // Only the latest pop-up is checked, and only while it is showing.
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    public static String latestToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's name and every text on it, then the open dialog's, the showing pop-up's and the latest toast. */
    public String describe() {
        // Each text goes on its own line under a section header, so a printout reads top window
        // last.
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("Screen: ").append(a == null ? "(none)" : a.getClass().getName()).append('\n');
        if (a != null) {
            texts(a.getWindow().getDecorView(), sb, "  ");
        }
        Dialog d = dialog();
        if (d != null) {
            sb.append("Dialog:\n");
            texts(d.getWindow().getDecorView(), sb, "  ");
        }
        if (popup() != null) {
            sb.append("Pop-up:\n");
            texts(popup().getContentView(), sb, "  ");
        }
        if (latestToast() != null) {
            sb.append("Toast: ").append(latestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE branches add
        // nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text falls back to the hint, so an empty field prints its hint; newlines
            // become spaces to keep one line per view.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                sb.append(indent).append(s.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children keep the parent's indent, so the listing is flat.
                texts(g.getChildAt(i), sb, indent);
            }
        }
    }

    public void close() {
        // Top down, skipping screens already destroyed; the stack is empty afterwards and the
        // server stopped, so this Screens is no longer usable.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        stack.clear();
        server.stop();
    }
}
