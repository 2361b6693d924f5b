package com.cy.utils;

import android.content.Context;
import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;

public class CyFileHelper {
    private boolean hasSD = false;
    private static String SDPATH;
    private Context context;
    public CyFileHelper(Context con) {
        super();
        context = con;
        SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public void createSDFile(String fileName)
    {
        try {
            File file = new File(SDPATH + "/" + fileName);
            if (!file.exists())
            {
                file.createNewFile();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public String gettoke()
    {
        StringBuffer sd=new StringBuffer();
        String tt="";
        File json=new File(SDPATH+"/_ATOKEN_QYCHECK_");
        if(json.exists())
        {
            try
            {
                FileInputStream fis=new FileInputStream(json);
                int c;
                while((c=fis.read())!=-1)
                {
                    sd.append((char)c);
                }
                fis.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            tt=sd.toString();
        }else
        {
            CyDeviceInfo dd=new CyDeviceInfo(context);
            writeSDFile2(dd.getDetoken(),"_ATOKEN_QYCHECK_");
            tt=dd.getDetoken();
        }
        return  tt;}

    public boolean deletSDFile(String fileName)
    {
        File file = new File(SDPATH + "/" + fileName);
        if (file == null || !file.exists() || file.isDirectory())
            return false;

        return file.delete();
    }

    public void writeSDFile(String str, String fileName)
    {
        try
        {
            FileWriter fw = new FileWriter(SDPATH + "/" + "qytx/" + fileName);
            File f=new File(SDPATH + "/" + "qytx/" + fileName);
            fw.write(str);
            FileOutputStream f111 = new FileOutputStream(f);
            DataOutputStream d = new DataOutputStream(f111);
            d.writeShort(2);
            d.writeUTF("");
            fw.flush();
            fw.close();
            d.close();


        } catch (Exception e)
        {
        }
    }
    public void writeSDFile2(String str, String fileName)
    {
        try
        {
            FileWriter fw = new FileWriter(SDPATH + "/" + fileName);
            File f=new File(SDPATH + "/" + fileName);
            fw.write(str);
            FileOutputStream f111 = new FileOutputStream(f);
            DataOutputStream d = new DataOutputStream(f111);
            d.writeShort(2);
            d.writeUTF("");
            fw.flush();
            fw.close();
            d.close();


        } catch (Exception e)
        {
        }
    }
    public static String readSDFile(String fileName)
    {
        StringBuffer sd=new StringBuffer();
        SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        File json=new File(SDPATH+"/qytx/"+fileName);
        try
        {
            FileInputStream fis=new FileInputStream(json);
            int c;
            while((c=fis.read())!=-1)
            {
                sd.append((char)c);
            }
            fis.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return sd.toString();
    }
}
