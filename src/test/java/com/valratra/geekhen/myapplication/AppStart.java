/*
 * Starts the local web server before any activity exists and sets up MainActivity through
 * onResume. It then walks the activity's decor view depth-first, so every Button at any nesting
 * level is printed in child order.
 */
package com.valratra.geekhen.myapplication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webhosts.WebHosts;

// The README's start: boots Robolectric with the web replacement running, launches MainActivity as a
// phone would and prints the words on the buttons of the screen that is up.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // start returns at once if the server already runs or its port is taken, so calling it
        // again here does no harm.
        WebHosts.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Screen up: " + activity.getClass().getSimpleName());
        printButtons(activity.getWindow().getDecorView());
    }

    private static void printButtons(View view) {
        // Button is checked first, and a view that is neither a Button nor a ViewGroup prints
        // nothing and ends the walk on that branch.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
