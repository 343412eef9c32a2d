/*
 * Before each test two rows are written straight into Wrong_log, without going through the search
 * screen. The tests then open the book list and the answer screen and check what they show from
 * those rows. The list must reduce the HTML to text and keep one banner per row however often a
 * row is reused. A tap must pass the stored question on, and both back buttons must finish their
 * screens.
 */
package com.valratra.geekhen.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.appx.BDBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrongWriteTest {
    /**
     * Raw HTML as stored, so the list must show only its text while a tap passes this exact string
     * on with its tags.
     */
    static final String QUESTION = "<dl><dt>1+1等于几？</dt></dl>";

    @Before
    public void saveQuestions() {
        // Uses the same name and version as the app, so WrongWrite and answerActivity read these
        // rows.
        SQLiteDatabase db = new WrongWriteDb(RuntimeEnvironment.getApplication(), "WrongWriteDb", null, 1).getWritableDatabase();
        // Each triple is code, question_source, answer_source, and the list shows rows in
        // insertion order, so QUESTION is position 1.
        for (String[] row : new String[][]{{"a", "<b>第一题</b>", "<i>答案一</i>"}, {"b", QUESTION, "<dd>等于<b>2</b></dd>"}}) {
            ContentValues values = new ContentValues();
            values.put("code", row[0]);
            values.put("question_source", row[1]);
            values.put("answer_source", row[2]);
            db.insert("Wrong_log", null, values);
        }
    }

    @Test
    public void bookListsSavedQuestionsAndOpensTheTappedOne() {
        WrongWrite book = Robolectric.setupActivity(WrongWrite.class);
        ListView list = book.findViewById(R.id.listView_wrongwrite);
        assertEquals(2, list.getAdapter().getCount());
        View item = list.getAdapter().getView(1, null, list);
        // The dl and dt tags must be gone, leaving only the question text.
        assertEquals("1+1等于几？", ((TextView) item.findViewById(R.id.textView)).getText().toString().trim());
        View banner = ((ViewGroup) item.findViewById(R.id.ad_list)).getChildAt(0);
        // The row's ad slot holds a BDBannerAd, which the stub leaves as an empty view.
        assertTrue(banner instanceof BDBannerAd);
        // Binding the same row view again mimics recycling, and the slot must still hold exactly
        // one banner.
        list.getAdapter().getView(1, item, list);
        assertEquals(1, ((ViewGroup) item.findViewById(R.id.ad_list)).getChildCount());
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(answerActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the stored HTML unchanged, and it is the only thing the answer screen
        // receives to find the row's answer.
        assertEquals(QUESTION, next.getStringExtra("question_source"));
    }

    @Test
    public void answerScreenShowsSavedAnswerAndBackCloses() {
        // The intent carries only question_source, so the answer shown must come from the row that
        // @Before saved with that question.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), answerActivity.class)
                .putExtra("question_source", QUESTION);
        answerActivity answer = Robolectric.buildActivity(answerActivity.class, intent).setup().get();
        // Worked example: the stored answer <dd>等于<b>2</b></dd> must show as the plain text 等于2.
        assertEquals("等于2", ((TextView) answer.findViewById(R.id.answer_test)).getText().toString().trim());
        answer.findViewById(R.id.backbutton).performClick();
        assertTrue(answer.isFinishing());
    }

    @Test
    public void bookHeaderBackCloses() {
        WrongWrite book = Robolectric.setupActivity(WrongWrite.class);
        // The list screen's own header back button must finish it as well.
        book.findViewById(R.id.backbutton).performClick();
        assertTrue(book.isFinishing());
    }
}
