package com.ixlavia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    public final SchoolServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Screens() {
        // Each run is a new process of the app: its singletons start empty.
        com.ixlavia.oucpro.CurrentUser.getInstance().setUser(null);
        try {
            server = SchoolServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity the manifest marks as launcher. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        return new Intent(main).setClassName(app(), info.activityInfo.name);
    }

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
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Requests under way: work that the app's RxJava schedulers hold (a request runs there whole). */
    private static final AtomicInteger requests = new AtomicInteger();

    static {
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
        settle(Duration.ofMillis(100));
    }

    public void settle(Duration clock) {
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - quietSince < 100 && System.currentTimeMillis() - start < 20000) {
            shadowOf(Looper.getMainLooper()).idleFor(clock);
            if (navigate() || requests.get() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean navigate() {
        boolean moved = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                Activity finished = c.get();
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!finished.isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    if (finished.getCallingActivity() != null || shadowOf(finished).getResultIntent() != null || shadowOf(finished).getResultCode() != 0) {
                        shadowOf(top.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    top.restart().start().resume();
                }
                moved = true;
            }
        }
        Intent next;
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            startService(next); // the app's services run in this process
            moved = true;
        }
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue; // an outside app (browser, installer): nothing to host
            }
            push(next);
            moved = true;
        }
        return moved;
    }

    /** The back key, pressed and let go on the current screen. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void back() {
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Clicks row n of the list (a RecyclerView, or an AdapterView such as a grid). */
    public void item(String listId, int n) {
        View list = view(listId);
        if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            r.scrollToPosition(n);
            settle();
            r.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
        }
        settle();
    }

    public <T extends View> T view(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        return (T) (v != null ? v : a.findViewById(id));
    }

    public void click(String idName) {
        View v = view(idName);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        v.performClick();
        settle();
    }

    /** Clicks the view showing this text, in the open dialog first, else on the screen. */
    public void clickText(String text) {
        Dialog d = dialog();
        View v = d != null ? withText(d.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = withText(current().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new IllegalArgumentException("no \"" + text + "\" on " + current().getClass().getSimpleName());
        }
        v.performClick();
        settle();
    }

    private static View withText(View v, String text) {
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
        EditText e = view(idName);
        e.setText(text);
    }

    /** The dialog shown last of those still showing, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's name and every text on it, then the open dialog's and the latest toast. */
    public String describe() {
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
        if (latestToast() != null) {
            sb.append("Toast: ").append(latestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                sb.append(indent).append(s.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb, indent);
            }
        }
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        stack.clear();
        server.stop();
    }
}
