/*
 * Drives SearchActivity as a phone would. At setup the activity asks the camera for a photo
 * written to a given URI; the test writes an image there and answers OK, and the activity then
 * asks for a crop. An OK crop sends the picture to OCR and each question read from it to search
 * over HTTP, with every request answered by WebHosts through the proxy settings. Results land in
 * the list view and in one Wrong_log row per question, which rows() reads back. The other tests
 * cover a turned photo, a blank page, a refused network, a cancelled camera and direct search
 * calls.
 */
package com.valratra.geekhen.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import webhosts.WebHosts;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Set up through onResume, by which time the activity has already started the camera request
     * that each test takes from its shadow.
     */
    private final SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);

    @BeforeClass
    public static void startWebHosts() throws Exception {
        WebHosts.start();
    }

    /**
     * Opens the same name and version as the app and sorts by question_source, so rows follow the
     * question text rather than the order they were saved. SQLite compares text bytewise, so 一
     * (U+4E00) sorts before 小 (U+5C0F).
     */
    private Cursor rows() {
        return new WrongWriteDb(activity, "WrongWriteDb", null, 1).getReadableDatabase()
                .query("Wrong_log", new String[]{"question_source", "answer_source"}, null, null, null, null, "question_source");
    }

    @Test
    public void photoOfTwoQuestionsIsReadSearchedShownAndSaved() throws Exception {
        // The camera request made at setup carries, in EXTRA_OUTPUT, the file the activity reads
        // the photo from.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = getClass().getResourceAsStream("/question_photo.png")) {
            // The image is copied into place before the result is sent, since the activity reads
            // the file when the camera result comes in.
            Files.copy(in, new File(photo.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // An OK camera result must be followed by a crop request, and answering that request with
        // an empty OK intent starts recognition and search.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ListView results = activity.findViewById(R.id.listView);
        // Recognition and search run off the main thread over HTTP, so the loop sleeps 100 ms and
        // runs queued main-looper work until two results show or 60 s pass. Without idle(), posted
        // list updates would not run in the paused looper.
        for (long end = System.currentTimeMillis() + 60000; results.getAdapter().getCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, results.getAdapter().getCount());
        ProgressBar progress = activity.findViewById(R.id.progressBar);
        // The bar must be at its max once both questions have been searched.
        assertEquals(progress.getMax(), progress.getProgress());
        Cursor rows = rows();
        assertEquals(2, rows.getCount());
        // Rows come sorted by question_source, so the square question comes before the apple one
        // whatever order the two searches finished in.
        rows.moveToFirst();
        assertTrue(rows.getString(0).contains("一个正方形的边长是四厘米，它的周长是多少？"));
        assertTrue(rows.getString(1).contains("周长是十六厘米。"));
        rows.moveToNext();
        assertTrue(rows.getString(0).contains("小明有五个苹果，吃了两个，还剩几个苹果？"));
        assertTrue(rows.getString(1).contains("还剩三个苹果。"));
        // Calling getView again with the row it returned mimics list recycling, and the ad slot
        // must still hold one child, so a reused row gains no second banner.
        View row = results.getAdapter().getView(0, null, results);
        results.getAdapter().getView(0, row, results);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ad_list)).getChildCount());
    }

    // The camera's photo as a file: a blank page, or a landscape picture taken with the phone turned (EXIF 90°).
    private File photo(SearchActivity searchActivity, int orientation) throws Exception {
        // Peeks instead of taking the camera request, so the caller can still take it and send the
        // result.
        File file = new File(((Uri) shadowOf(searchActivity).peekNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // An 800 by 400 white page is saved as JPEG, and the orientation tag is then added with
        // ExifInterface, which writes it into the same file.
        Bitmap page = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    @Test
    public void turnedPhotoIsSavedUprightAndShrunk() throws Exception {
        File file = photo(activity, ExifInterface.ORIENTATION_ROTATE_90);
        // Only the camera result is sent and the crop request is left unanswered, so the activity
        // has already rewritten the photo file by this point.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), saved);
        // Worked numbers: the 800 by 400 page tagged 90° is 400 by 800 once turned upright, and
        // the saved file must be one eighth of that on each side, 50 by 100.
        assertEquals(50, saved.outWidth);
        assertEquals(100, saved.outHeight);
    }

    // The OCR task runs on the test's thread, so a crash in it fails the test.
    private void searchBlankPage(SearchActivity searchActivity) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo(searchActivity, ExifInterface.ORIENTATION_NORMAL);
        // The first result answers the camera request, and the second answers the crop request
        // that the first result started.
        shadowOf(searchActivity).receiveResult(shadowOf(searchActivity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(searchActivity).receiveResult(shadowOf(searchActivity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // A white page gives OCR no words, so nothing is searched and the list stays empty.
        assertEquals(0, ((ListView) searchActivity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void pageWithoutTextOrWithoutNetworkEndsWithEmptyList() throws Exception {
        searchBlankPage(activity);
        // The old proxy port is kept so that the finally block can point later tests back at
        // WebHosts.
        String port = System.getProperty("http.proxyPort");
        // Port 0 lets the system pick a free port, and the socket is closed before use. Nothing
        // listens there, so every request through the proxy is refused, as it would be with no
        // network.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // A new activity is needed because the first one has already used up its camera and
            // crop requests.
            searchBlankPage(Robolectric.setupActivity(SearchActivity.class));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Neither run, the empty page nor the refused network, may write a row.
        assertEquals(0, rows().getCount());
    }

    @Test
    public void cancelledCameraClosesScreen() {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled camera comes back with no data intent and must finish the screen instead of
        // going on to crop.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchKeepsOneRowPerQuestionAndNoneWhenNothingFound() {
        // search returns the answer text, and this first call saves one row.
        activity.search("3.春天来了，燕子从哪里飞回来");
        // Without the number prefix and the punctuation, the query still finds the same question,
        // and no second row may be written for it.
        assertTrue(activity.search("春天来了燕子从哪里").contains("燕子从南方飞回来。"));
        // A query that finds nothing must add no row, which leaves exactly the one row from the
        // first call.
        activity.search("abc");
        assertEquals(1, rows().getCount());
    }
}
