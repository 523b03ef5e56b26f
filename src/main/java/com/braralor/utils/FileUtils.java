/*
 * Builds paths under the external storage root and creates, checks or measures files and
 * directories there. Path helpers join the shared root, a relative directory and a file name with
 * the platform separator. The two string helpers cut out the part of a slash-separated path after
 * "com/" and drop its slashes. Size reporting walks a directory tree recursively and renders the
 * byte total with a binary unit.
 */
package com.braralor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * 文件处理工具类
 * 
 */
public class FileUtils
{
	/**
	 * Read once when the class loads and ending in a separator, so the dir and path arguments
	 * below are appended with no leading slash.
	 */
	private static String SDCardRoot = Environment.getExternalStorageDirectory() + File.separator;

	/**
	 * 在SD卡上创建文件
	 */
	public static File createFileInSDCard(String fileName, String dir) throws IOException
	{
		File file = new File(SDCardRoot + dir + File.separator + fileName);
		// createNewFile returns false without error when the file already exists, so an existing
		// file is returned as is. It throws IOException when the parent directory is absent, so
		// the directory must be made first, for example with createSDDir.
		file.createNewFile();
		return file;
	}

	/**
	 * 在SD卡上创建目录
	 */
	public static File createSDDir(String dir) throws IOException
	{
		File dirFile = new File(SDCardRoot + dir);
		if (!dirFile.exists())
		{
			// mkdir makes only the last level of the path, so every parent in dir must already
			// exist.
			dirFile.mkdir();
		}
		return dirFile;
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExist(String fileName, String path)
	{
		File file = new File(SDCardRoot + path + File.separator + fileName);
		return file.exists();
	}
	public static String Stringfile(String javafile, Context context){
		String fileRoot = Environment.getExternalStorageDirectory()+"/"+context.getPackageName()+"/";
		// After the loop tokenString holds the last non-empty segment, e.g. "F.java" for
		// "a/com/x/y/F.java". It stays "" when the input has no segments.
		StringTokenizer st = new StringTokenizer(javafile, "/");
		String tokenString = "";
		while(st.hasMoreTokens()){
		    tokenString = st.nextToken();
		}
		int i=javafile.indexOf("com/");
		if(i!=-1){
			int j=javafile.lastIndexOf("/");
			// Math.max keeps the range non-negative when the last slash is the one inside "com/":
			// for "com/F.java", i+4 is 4 and j is 3, so sub becomes "" instead of substring
			// throwing.
			String sub = javafile.substring(i+4, Math.max(i+4, j));
			sub = sub.replace("/", "");
			// Traced for "a/com/x/y/F.java": sub "x/y" becomes "xy", giving root + package name +
			// "//xy/F.java".
			fileRoot = fileRoot+"/"+sub.trim()+"/"+tokenString;
		}else{
			// Input without "com/" is returned unchanged, not placed under the storage root.
			fileRoot = javafile;
		}
		return fileRoot;
	}
	/**
	 * Same cut as Stringfile without building a path: "src/com/a/b/C.java" gives "ab", and input
	 * without "com/" gives "".
	 */
	public static String StringfileName(String javafile){
		String sub = "";
		int i=javafile.indexOf("com/");
		if(i!=-1){
			int j=javafile.lastIndexOf("/");
			sub = javafile.substring(i+4, Math.max(i+4, j));
			sub = sub.replace("/", "");
		}
		return sub.trim();
	}
	public static String getDirSize(File file) {
		long len = getDirLength(file);
		// 不是目录时返回空串
		return len == -1 ? "" : byte2FitMemorySize(len);
	}
	  /**
	   * Returns -1 only when dir itself is not an existing directory. Subdirectories add their own
	   * totals recursively, and a null from listFiles adds nothing.
	   */
	  public static long getDirLength(File dir) {
	        if (!isDir(dir)) return -1;
	        long len = 0;
	        File[] files = dir.listFiles();
	        if (files != null && files.length != 0) {
	            for (File file : files) {
	                if (file.isDirectory()) {
	                    len += getDirLength(file);
	                } else {
	                    len += file.length();
	                }
	            }
	        }
	        return len;
	    }
	  public static boolean isDir(File file) {
	        return file != null && file.exists() && file.isDirectory();
	    }

	    /**
	     * 字节数转合适内存大小
	     * <p>保留3位小数</p>
	     *
	     * @param byteNum 字节数
	     * @return 合适内存大小
	     */
	    private static String byte2FitMemorySize(final long byteNum) {
	        if (byteNum < 0) {
	            return "shouldn't be less than zero!";
	        } else if (byteNum < 1024) {
	            // String.format uses the default locale, so the decimal separator can differ
	            // between devices.
	            return String.format("%.3fB", (double) byteNum);
	        } else if (byteNum < 1048576) {
	            // Each unit divides by 1024 raised to a power: 1536 bytes is 1.5 KB and prints as
	            // "1.500KB".
	            return String.format("%.3fKB", (double) byteNum / 1024);
	        } else if (byteNum < 1073741824) {
	            return String.format("%.3fMB", (double) byteNum / 1048576);
	        } else {
	            return String.format("%.3fGB", (double) byteNum / 1073741824);
	        }
	    }
	
}
