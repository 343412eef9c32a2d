/*
 * Compound header view that inflates the head_button2 layout into itself when declared in layout
 * XML. Its back button finishes the hosting Activity.
 */
package com.valratra.geekhen.myapplication;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class head_wrongwrite extends RelativeLayout{

    public head_wrongwrite(final Context context, AttributeSet attrs){
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this view, so the backbutton
        // id from head_button2 can be found.
        LayoutInflater.from(context).inflate(R.layout.head_button2,this);
        Button titleBack = findViewById(R.id.backbutton);
        // The click handler casts getContext() to Activity, which requires an Activity context.
        titleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
    }
}
