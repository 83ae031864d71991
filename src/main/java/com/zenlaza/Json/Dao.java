/*
 * Parses JSON text into the given class with a shared Gson that names fields from JsonAttribute,
 * then SerializedName, then the field name; null or empty input, or any parse exception, yields
 * null.
 */
package com.zenlaza.Json;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * desc   :  功能控制层
 */

public class Dao 
{
	public static Gson gson = GsonObjectDeserializer.produceGson(); //初始化Gson的序列化配置
	public static final String SUCMSG = "OK"; //成功提示码
	public static final String SUCCODE = "200"; //成功编码

	private static String TAG = Dao.class.getSimpleName();

	public static <T> T getEntity(String json,Class<T> genericclazz){  
		T t = null;
        try {
        	if(!TextUtils.isEmpty(json)){
        		t = gson.fromJson(json, genericclazz);
        	}

		} catch (Exception e) {
			e.printStackTrace();
		}
            return t;
	}



}
