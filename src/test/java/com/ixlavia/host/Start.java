/*
 * Runs the app as one JUnit test, driven by the start.args system property. The arguments are
 * split on whitespace; an optional leading screen name, with key=value extras, makes the first
 * intent. Each later argument is a step, passed to the matching Screens method and followed by a
 * printout of describe. Screens settles after every action, so each printout shows the quiet
 * state.
 */
package com.ixlavia.host;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The program's start under Robolectric (run by ./start): the server stand-in, then the launcher
 * screen, or the screen named first with its extras (key=value). Steps follow, each printed after
 * it: type:ID=TEXT, enter:ID (the field's editor action), click:ID, tap:TEXT (the view showing it),
 * item:ID#N (row N of a list), back, wait:MS (of the app's clock).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * These prefixes mark an argument as a step, which is where the screen name and its extras
     * end.
     */
    private static final String[] STEPS = {"type:", "enter:", "click:", "tap:", "item:", "back", "wait:"};

    private static boolean isStep(String arg) {
        for (String step : STEPS) {
            if (arg.startsWith(step)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        // A missing or blank property gives one empty argument, treated below as no screen name;
        // no value can contain spaces.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        Screens screens = new Screens();
        System.out.println("Server stand-in on 127.0.0.1:" + screens.server.port());
        int i = 0;
        Intent intent = Screens.launcherIntent();
        if (args.length > 0 && !args[0].isEmpty() && !isStep(args[0])) {
            intent = new Intent().setClassName(Screens.app(), activity(args[i++]));
            // Extras are read only while they contain = and are not steps, and each is put as a
            // String split at its first =: a=b=c gives key a and value b=c.
            for (; i < args.length && args[i].contains("=") && !isStep(args[i]); i++) {
                String[] kv = args[i].split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
        }
        screens.launch(intent);
        // A first settle of 3100 ms of app clock lets timed start-up work run before the first
        // printout.
        screens.settle(Duration.ofMillis(3100));
        System.out.println(screens.describe());
        for (; i < args.length; i++) {
            String step = args[i];
            if (step.isEmpty()) {
                continue;
            }
            // For back, which has no colon, indexOf gives -1 and arg is the whole step, which is
            // then not used.
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("type:")) {
                screens.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("enter:")) {
                screens.enter(arg);
            } else if (step.startsWith("click:")) {
                screens.click(arg);
            } else if (step.startsWith("tap:")) {
                screens.clickText(arg);
            } else if (step.startsWith("item:")) {
                // item:list#3 clicks adapter position 3 of the view with id list.
                screens.item(arg.substring(0, arg.indexOf('#')), Integer.parseInt(arg.substring(arg.indexOf('#') + 1)));
            } else if (step.equals("back")) {
                screens.back();
            } else if (step.startsWith("wait:")) {
                screens.settle(Duration.ofMillis(Long.parseLong(arg)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println("> " + step + "\n" + screens.describe());
        }
        screens.close();
    }

    /** A screen of the manifest, by its full or simple class name. */
    private static String activity(String name) throws PackageManager.NameNotFoundException {
        // The first activity returned whose name matches fully, or after a dot, is taken.
        for (ActivityInfo info : Screens.app().getPackageManager().getPackageInfo(Screens.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no screen " + name + " in the manifest");
    }
}
