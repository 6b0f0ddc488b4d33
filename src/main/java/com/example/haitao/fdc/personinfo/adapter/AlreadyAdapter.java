/*
 * Empty class whose constructor accepts a context and data but keeps neither.
 */
package com.example.haitao.fdc.personinfo.adapter;

import android.content.Context;

public class AlreadyAdapter  {
public AlreadyAdapter(Context context,Object data){
}
}
