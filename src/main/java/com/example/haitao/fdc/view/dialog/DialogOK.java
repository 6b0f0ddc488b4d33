/*
 * One-button message dialog: the constructor stores the title, and onCreate applies it only once
 * the layout exists, then wires the OK view so that a tap closes the dialog.
 */
package com.example.haitao.fdc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;

public class DialogOK extends Dialog {
    private Context context;
    String title;

    public DialogOK(Context context,String  title) {
        super(context, R.style.DialogRegQy);
        this.context = context;
        this.title = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_haode);
        TextView dialog_title = (TextView)findViewById(R.id.dialog_title);
        TextView dialog_ok = (TextView)findViewById(R.id.dialog_ok);

        dialog_title.setText(title);

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() dismisses the dialog and also fires any registered cancel listener.
                cancel();
            }
        });

    }

}
