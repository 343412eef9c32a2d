/*
 * Lists the questions saved to the Wrong_log table by SearchActivity.search, rendering each
 * question's HTML with a banner ad in every row. Tapping a row opens answerActivity and passes
 * that question's HTML as the "question_source" extra.
 */
package com.valratra.geekhen.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.appx.BDBannerAd;

import java.util.ArrayList;
import java.util.List;

public class WrongWrite extends Activity {
    /**
     * Rows are kept in cursor order, so a clicked list position is also the index into this list.
     */
    List<String> log_list = new ArrayList<>();
    @Override
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wrongwritelayout);
        ListView listView = findViewById(R.id.listView_wrongwrite);
        // Same name and version as in SearchActivity, so this opens the same database.
        WrongWriteDb db = new WrongWriteDb(this, "WrongWriteDb", null, 1);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        // All columns of all rows, with no ordering requested.
        Cursor cursor = sqLiteDatabase.query("Wrong_log",null,null,null,null,null,null);
        // moveToFirst returns false on an empty table, so the list stays empty.
        if(cursor.moveToFirst()){
            do{
                String temp_source = cursor.getString(cursor.getColumnIndex("question_source"));
                log_list.add(temp_source);
            } while(cursor.moveToNext());
        }
        cursor.close();
        // Closing is done once every row has been copied into log_list, which is all the adapter
        // needs.
        db.close();
        wrongwrite_adapter adapter = new wrongwrite_adapter(this,R.layout.wrongwrite_listview,log_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the question HTML is passed on, not the row's code key.
                String question_source = log_list.get(i);
                Intent intent = new Intent(WrongWrite.this,answerActivity.class);
                intent.putExtra("question_source",question_source);
                startActivity(intent);
            }
        });
    }

    public class wrongwrite_adapter extends ArrayAdapter<String> {
        private int resourceId;
        public wrongwrite_adapter(Context context,int resource,List<String> objects){
            super(context,resource,objects);
            resourceId = resource;
        }

        @Override
        public View getView (int position, View convertView, ViewGroup parent){
            String source = getItem(position);
            View view;
            ViewHolder viewHolder;

            // Inflates and looks up views once per new row; a recycled row gets its holder back
            // from the tag.
            if(convertView == null){
                view = LayoutInflater.from(getContext()).inflate(resourceId,null);
                viewHolder = new ViewHolder();
                viewHolder.textView = view.findViewById(R.id.textView);
                viewHolder.linearLayout = view.findViewById(R.id.ad_list);
                view.setTag(viewHolder);
            }else{
                view = convertView;
                viewHolder = (ViewHolder)view.getTag();
            }
            try {
                viewHolder.textView.setText(Html.fromHtml(source));
            }catch (Exception e){
                Log.e("Debug0623","编码错误");
            }

            // A new banner is made on every call; clearing the container first keeps one banner
            // per recycled row.
            BDBannerAd bannerview = new BDBannerAd(WrongWrite.this,new adclass().SDK_APP_KEY,new adclass().SDK_LIST_AD);
            bannerview.setAdSize(1);
            bannerview.setAdListener(new adclass().new AdListener("Banner"));
            viewHolder.linearLayout.removeAllViews();
            viewHolder.linearLayout.addView(bannerview);
            return view;
        }

    }
    class ViewHolder {
        TextView textView;
        LinearLayout linearLayout;
    }
}
