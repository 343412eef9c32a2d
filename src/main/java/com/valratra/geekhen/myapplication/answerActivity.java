/*
 * Shows the saved answer for one question. It reads the question text from the launching Intent's
 * "question_source" extra, finds the matching row in the Wrong_log table of the WrongWriteDb
 * database, and shows that row's answer_source column as HTML-formatted text.
 */
package com.valratra.geekhen.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class answerActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.answerlayout);
        Intent intent = getIntent();
        String question_source = intent.getStringExtra("question_source");
        WrongWriteDb sqliteHelper = new WrongWriteDb(this,"WrongWriteDb",null,1);
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Exact-match filter on the question text, bound as a selection argument.
        Cursor cursor = db.query("Wrong_log",null,"question_source=?",new String[]{question_source},null,null,null);
        TextView answer_test = findViewById(R.id.answer_test);
        // If several rows share the same question text, only the first row's answer is read.
        cursor.moveToFirst();
        String answer_source = cursor.getString(cursor.getColumnIndex("answer_source"));
        // The answer string is already copied out, so the cursor and database can be closed before
        // the text is displayed.
        cursor.close();
        sqliteHelper.close();
        // Html.fromHtml turns markup tags in the stored answer into styled text.
        answer_test.setText(Html.fromHtml(answer_source));
    }
}
