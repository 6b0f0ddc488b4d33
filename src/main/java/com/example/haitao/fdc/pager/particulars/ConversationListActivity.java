/*
 * Activity that only sets the conversationlist layout as its content and adds no behaviour of its
 * own.
 */
package com.example.haitao.fdc.pager.particulars;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.haitao.fdc.R;

public class ConversationListActivity extends FragmentActivity {
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.conversationlist);
     }

}
