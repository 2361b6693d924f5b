/*
 * Two static helpers: CYJM reads an asset, XORs each byte with a fixed constant and decodes the
 * bytes as UTF-8, while StringToMap splits a delimited string into key-value pairs.
 */
package com.cy.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class CyFiles
{
    /**
     * Returns an empty string when the asset cannot be opened, and also when reading fails,
     * because result is set only after the last byte.
     */
    public static String CYJM(Context context, String file)
    {
        String result = "";

        ArrayList<Byte> bytes = new ArrayList();
        InputStream is = null;
        try
        {
            is = context.getAssets().open(file);
        } catch (Exception e)
        {
            Log.e("kk", "访问失败");
        }
        if (is == null)
        {
            return result;
        }
        try
        {
            int num = 0;
            while ((num = is.read()) > -1)
            {
                byte bb = (byte) num;
                // The int result is narrowed to a byte, so only the low eight bits of the constant
                // affect the output.
                bytes.add((byte) (bb ^ 0x0f63e3));
            }
            byte[] b = new byte[bytes.size()];

            int i = 0;
            for (Byte x : bytes)
            {
                b[i++] = x; // Unboxing Byte 包装型转基本型
            }

            result = new String(b, "utf8");
        } catch (IOException e)
        {
            e.printStackTrace();
            Log.e("kk", "无指定文件");
        }
        return result;
    }

    /**
     * Both separators are regular expressions, as used by String.split. For example "a=1&b=2" with
     * "&" and "=" gives {a=1, b=2}. An entry with no split2 makes pair[1] throw, and a repeated
     * key keeps its last value.
     */
    public static HashMap<String, String> StringToMap(String string, String split1, String split2)
    {
        HashMap<String, String> stringStringHashMap = new HashMap();
        String[] entries = string.split(split1);
        for (int i = 0; i < entries.length; i++)
        {
            String[] pair = entries[i].split(split2);
            stringStringHashMap.put(pair[0], pair[1]);
        }
        Log.e("kk", stringStringHashMap.toString());
        return stringStringHashMap;
    }

}
