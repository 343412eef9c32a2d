/*
 * Compound header view that inflates head_button into itself when declared in layout XML, and
 * wires its back button to close the hosting Activity.
 */
package com.valratra.geekhen.myapplication;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class head_layout extends RelativeLayout{

    public head_layout(final Context context, AttributeSet attrs){
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this view, which is why
        // findViewById can find backbutton.
        LayoutInflater.from(context).inflate(R.layout.head_button,this);
        Button titleBack = findViewById(R.id.backbutton);
        // getContext() is cast to Activity, so this view must be inflated with an Activity
        // context.
        titleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
    }
}
