/*
 * Reads and writes small text files under the external storage root, with writeSDFile and
 * readSDFile using its "qytx" subfolder. The root path is kept in a static field that the
 * constructor and readSDFile both reassign. gettoke returns the contents of the "_ATOKEN_QYCHECK_"
 * file when it exists. Otherwise it takes a token from DeviceInfo, writes it to that file and
 * returns it, so later calls reuse the stored value.
 */
package com.pellaro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;

public class FileHelper {
	private Context context;
	/**
	 * Static so that readSDFile can use it without an instance. Every new FileHelper overwrites
	 * it.
	 */
	private static String SDPATH;
	private boolean hasSD = false;

	public FileHelper(Context context){
		this.context = context;
		SDPATH=Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	/**
	 * Creates an empty file only when none exists. Failures are printed, not thrown.
	 */
	public void createSDFile(String filename) {
		try {
			File file = new File(SDPATH+"/"+filename);
			if (!file.exists()) {
				file.createNewFile();                
			}            
		} catch (Exception e) {           
			e.printStackTrace();       
		}    
	}
	
	public String gettoke(){
		StringBuffer buf = new StringBuffer();
		File f = new File(SDPATH+"/_ATOKEN_QYCHECK_");
		String s = "" ;
		if(f.exists()){
			try {
				FileInputStream fin = new FileInputStream(f);
				int ch;
				// Each byte is appended as one char with a value from 0 to 255.
				while( (ch = fin.read()) != -1){
					buf.append((char) ch);
				}
				fin.close();
			} catch(Exception e){
				e.printStackTrace();
			}
			s = buf.toString();
		}else{
			DeviceInfo deviceInfo = new DeviceInfo(context);
			// When the file is missing, the token is fetched from DeviceInfo once to write and
			// again to return.
			writeSDFile2(deviceInfo.getDetoken(), "_ATOKEN_QYCHECK_");
			
			s = deviceInfo.getDetoken();
		}
		return s;
	}
	
	/**
	 * Returns false for a missing path or a directory, and otherwise returns the result of delete.
	 */
	public boolean deletSDFile(String filename) {   
		File file = new File(SDPATH+"/"+filename);    
		if (file == null || !file.exists() || file.isDirectory())
			return false;   
		return file.delete();
	}
	
	/**
	 * Writes into SDPATH/qytx without creating that folder. Any exception is swallowed, so the
	 * caller gets no signal of failure.
	 */
	public void writeSDFile( String str,String fileName) {    
		try {    
			FileWriter fw = new FileWriter(SDPATH+"/qytx/" + fileName);
			File f=new File(SDPATH+"/qytx/" + fileName);
			fw.write(str);
			FileOutputStream bos=new FileOutputStream(f);
			DataOutputStream os=new DataOutputStream(bos);
			os.writeShort(2);
			os.writeUTF("");
			fw.flush();    
			fw.close(); 	
			os.close();
		} catch (Exception e) {        	
		}
	}

	public void writeSDFile2( String str,String fileName) {    
		try {    
			FileWriter fw = new FileWriter(SDPATH+"/" + fileName);
			File f=new File(SDPATH+"/" + fileName);
			fw.write(str);
			FileOutputStream bos=new FileOutputStream(f);
			DataOutputStream os=new DataOutputStream(bos);
			os.writeShort(2);
			os.writeUTF("");
			fw.flush();    
			fw.close(); 	
			os.close();
		} catch (Exception e) {        	
		}
	}

	/**
	 * Sets SDPATH itself, so it works before any instance exists. It returns "" if the file cannot
	 * be opened, or only the bytes read before an error.
	 */
	public static String readSDFile(String fileName) {
		StringBuffer buf = new StringBuffer();
		SDPATH=Environment.getExternalStorageDirectory().getAbsolutePath();
		File file = new File(SDPATH+"/qytx/"+fileName);
		try {
			FileInputStream fin = new FileInputStream(file);
			int ch;
			while( (ch = fin.read()) != -1){
				buf.append((char) ch);
			}
			fin.close();
		} catch(Exception e){
			e.printStackTrace();
		}

		return buf.toString();
	}
}
