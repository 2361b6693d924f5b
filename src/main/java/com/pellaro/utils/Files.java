/*
 * Loads an asset, XOR-decodes each of its bytes and turns the result into GBK text. It also splits
 * a delimited string into a key/value map.
 */
package com.pellaro.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Files {
	/**
	 * Returns "" when the asset cannot be opened. It also returns "" on a read error, since
	 * jsonData is assigned only after full decoding.
	 */
	public static String QYTXJM(Context context,String fileName){
		InputStream input = null;
		String jsonData = "";
		int temp;
		
		ArrayList<Byte> arrayList = new ArrayList<Byte>();
		
		try {
			input = context.getAssets().open(fileName);
		} catch(Exception e1){
			Log.e("kk", "访问失败");
		} 
		if (input == null) {
			return jsonData;
		}

		try {
			// each byte of the asset is XOR-decoded before GBK decoding
			while ((temp = input.read()) > -1) {
				// The cast to byte keeps only the low eight bits of the XOR result.
				arrayList.add((byte) (temp ^ 0xf63e3));
			}

			byte[] ritta = new byte[arrayList.size()]; 
			int index = 0; 
			for (byte b : arrayList){ 
				ritta[index++] = b; 
			} 
			jsonData = new String(ritta, "GBK");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("kk", "无指定文件");
		}
		return jsonData;
	}
	/**
	 * Both separators are regular expressions. With "&" and "=", "a=1&b=2" gives {a=1, b=2}. A
	 * piece without split2 makes ss[1] throw, and a repeated key keeps its last value.
	 */
	public static HashMap<String,String> StringToMap(String source,String split1,String split2){
		HashMap<String,String> map = new HashMap<String, String>();
		String[] s = source.split(split1);
		for (int i = 0; i < s.length; i++) {
			String[] ss = s[i].split(split2);
			map.put(ss[0], ss[1]);
		}
		return map;
	}
}
