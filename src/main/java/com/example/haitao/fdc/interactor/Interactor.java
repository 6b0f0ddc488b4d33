/*
 * Lazily creates one shared Interactor on first request, and getDataFromNet passes a URL and
 * parameter map straight to OkHttpUtils.responseJson, which reports back through the supplied
 * NetListener.
 */
package com.example.haitao.fdc.interactor;

import com.example.haitao.fdc.App;
import com.example.haitao.fdc.utils.NetListener;
import com.example.haitao.fdc.utils.OkHttpUtils;

import java.util.Map;

public class Interactor
{
	public static Interactor instance;

	public static synchronized Interactor getInstance()
	{
		if (instance == null)
		{
			synchronized (App.class)
			{
				if (instance == null)
				{
					instance = new Interactor();
				}
			}
		}
		return instance;
	}

	public void getDataFromNet(String u , Map<String,String> p , NetListener netListener)
	{
		OkHttpUtils.responseJson(netListener , u , p);
	}

}
