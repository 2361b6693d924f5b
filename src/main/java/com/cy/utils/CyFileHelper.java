/*
 * Manages small files in the root of external storage and in its qytx subfolder, chiefly a token
 * file that gettoke reads if it exists and otherwise creates from CyDeviceInfo. The constructor
 * sets the static SDPATH that the instance methods build paths from, so an instance must exist
 * before they run. Errors are swallowed: some methods print a stack trace, the write methods
 * ignore them.
 */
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
    /**
     * Static, so it is shared by all instances and is reset to the external-storage root by each
     * constructor and each readSDFile call.
     */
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
            // Any folders in fileName must already exist, or createNewFile throws and only a stack
            // trace is printed.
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
    /**
     * The first call finds no _ATOKEN_QYCHECK_ file, so it stores the CyDeviceInfo token there
     * through writeSDFile2 and returns it. Later calls return the file's text.
     */
    public String gettoke()
    {
        StringBuffer sd=new StringBuffer();
        String token="";
        File file=new File(SDPATH+"/_ATOKEN_QYCHECK_");
        if(file.exists())
        {
            try
            {
                FileInputStream fis=new FileInputStream(file);
                int c;
                // Each byte is cast to a char on its own, so a multibyte UTF-8 character comes
                // back as several chars.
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
            token=sd.toString();
        }else
        {
            CyDeviceInfo deviceInfo=new CyDeviceInfo(context);
            writeSDFile2(deviceInfo.getDetoken(),"_ATOKEN_QYCHECK_");
            token=deviceInfo.getDetoken();
        }
        return  token;}

    public boolean deletSDFile(String fileName)
    {
        File file = new File(SDPATH + "/" + fileName);
        // Returns false for a missing path or a directory; otherwise it returns the result of
        // File.delete.
        if (file == null || !file.exists() || file.isDirectory())
            return false;

        return file.delete();
    }

    /**
     * Writes into qytx under the storage root, a folder that is not created here, and drops any
     * exception without notice.
     */
    public void writeSDFile(String str, String fileName)
    {
        try
        {
            FileWriter fw = new FileWriter(SDPATH + "/" + "qytx/" + fileName);
            File f=new File(SDPATH + "/" + "qytx/" + fileName);
            fw.write(str);
            FileOutputStream fos = new FileOutputStream(f);
            DataOutputStream d = new DataOutputStream(fos);
            d.writeShort(2);
            d.writeUTF("");
            fw.flush();
            fw.close();
            d.close();


        } catch (Exception e)
        {
        }
    }
    /**
     * Same as writeSDFile but writes to the storage root itself; gettoke uses it to create the
     * token file.
     */
    public void writeSDFile2(String str, String fileName)
    {
        try
        {
            FileWriter fw = new FileWriter(SDPATH + "/" + fileName);
            File f=new File(SDPATH + "/" + fileName);
            fw.write(str);
            FileOutputStream fos = new FileOutputStream(f);
            DataOutputStream d = new DataOutputStream(fos);
            d.writeShort(2);
            d.writeUTF("");
            fw.flush();
            fw.close();
            d.close();


        } catch (Exception e)
        {
        }
    }
    /**
     * Static, so it resets SDPATH itself; if opening fails the result is an empty string.
     */
    public static String readSDFile(String fileName)
    {
        StringBuffer sd=new StringBuffer();
        SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file=new File(SDPATH+"/qytx/"+fileName);
        try
        {
            FileInputStream fis=new FileInputStream(file);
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
