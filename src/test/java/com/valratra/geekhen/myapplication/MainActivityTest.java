/*
 * Each test gets a MainActivity set up through onResume by Robolectric and clicks one of its
 * buttons. It then reads the outcome from Robolectric's shadows: the latest shown dialog from
 * ShadowDialog and the next started screen from the activity's shadow. The SDK stubs keep the ads
 * empty and let the update check finish at once, so the screen is fully wired when setup returns.
 */
package com.valratra.geekhen.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The initializer runs again for every test, because JUnit makes a new instance per test
     * method, so dialogs and started intents from one test do not carry into another.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void launchOpensDatabaseAndWiresButtonsAfterUpdateCheck() {
        // The file name is the same one SearchActivityTest and WrongWriteTest pass to
        // WrongWriteDb, so all three read the same database.
        assertTrue(activity.getDatabasePath("WrongWriteDb").exists());
        LinearLayout underad = activity.findViewById(R.id.underad);
        assertTrue(underad.getChildAt(0) instanceof AdView);
        // The listeners already exist when setup returns, because the stub calls onCheckComplete
        // inside uiUpdateAction.
        assertTrue(activity.findViewById(R.id.search).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.wrong_write).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.about).hasOnClickListeners());
    }

    @Test
    public void searchTipButtonClosesTipAndStartsSearch() {
        activity.findViewById(R.id.search).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The alpha must be exactly 0.8, since a delta of 0 allows no float difference.
        assertEquals(0.8f, tip.getWindow().getAttributes().alpha, 0f);
        // One click on the tip's own button must both dismiss the tip and start SearchActivity.
        tip.findViewById(R.id.button).performClick();
        assertFalse(tip.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutDialogClosesOnItsButton() {
        activity.findViewById(R.id.about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.button2).performClick();
        assertFalse(about.isShowing());
        // Null means that closing the about dialog starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongWriteButtonOpensBook() {
        activity.findViewById(R.id.wrong_write).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WrongWrite.class.getName(), next.getComponent().getClassName());
    }
}
