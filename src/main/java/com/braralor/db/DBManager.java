/*
 * Copies two bundled SQLite files from raw resources into the app's databases folder the first
 * time each is needed, opens them, and answers city and province lookups against them. Callers
 * open a database with openCityDatabase or openProvinceDatabase before running its queries; the
 * open handles live in fields that the query methods read and the close methods release. Open
 * failures are logged and leave the handle null, and query failures are logged and return an empty
 * list or empty string instead of throwing.
 */
package com.braralor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.braralor.R;
import com.braralor.model.CityBean;
import com.braralor.model.ProvinceBean;
import com.braralor.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DBManager {

	/**
	 * Package segment used to build DB_PATH, so it must match the app's package for the path to
	 * point at its own databases folder.
	 */
	public static final String PACKAGE_NAME = "com.braralor";
	/**
	 * If getDataDirectory() returns "/data", this builds "/data/data/com.braralor/databases".
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/databases";
	/**
	 * File names under DB_PATH; the city file is filled from R.raw.city and the province file from
	 * R.raw.citytown.
	 */
	public static final String DB_CITY_NAME = "city.s3db";
	public static final String DB_PROVINCE_NAME = "province.s3db";
	private final String TAG = "DBManager";
	/**
	 * Copy chunk size in bytes: a 2500-byte resource is copied as reads of 1024, 1024 and 452.
	 */
	private final int BUFFER_SIZE = 1024;

	/**
	 * Last database path checked; both open methods overwrite it, so it only reflects the most
	 * recent open.
	 */
	private File file = null;
	private Context context;
	private SQLiteDatabase cityDatabase;
	private SQLiteDatabase provinceDatabase;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openCityDatabase() {
		// The field takes the returned value, so a failed open leaves cityDatabase null and later
		// city queries log an error and return empty results.
		this.cityDatabase = this.openCityDatabase(DB_PATH + "/" + DB_CITY_NAME);
	}

	public void openProvinceDatabase() {
		this.provinceDatabase = this.openProvinceDatabase(DB_PATH + "/" + DB_PROVINCE_NAME);
	}

	public SQLiteDatabase getCityDatabase() {
		return cityDatabase;
	}

	public SQLiteDatabase getProvinceDatabase() {
		return provinceDatabase;
	}

	/**
	 * Opens the file at dbfile, copying it from the raw resource first if it does not exist yet;
	 * returns null after logging if anything throws.
	 */
	private SQLiteDatabase openCityDatabase(String dbfile) {
		LogUtil.e("DB_PATH" + dbfile);
		try {
			file = new File(dbfile);
			if (!file.exists()) {
				// 首次使用时从资源中复制数据库文件
				InputStream is = this.context.getResources().openRawResource(
						R.raw.city);
				FileOutputStream fos = null;
				boolean copied = false;
				try {
					fos = new FileOutputStream(dbfile);
					byte[] buffer = new byte[BUFFER_SIZE];
					int count = 0;
					// read returns -1 at end of stream, so the loop stops there and writes only
					// the bytes actually read.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
						fos.flush();
					}
					// Closing before setting copied means a failure while closing also counts as a
					// failed copy.
					fos.close();
					copied = true;
				} finally {
					// Removes a partial file so the next open finds it missing and copies again
					// rather than opening a truncated database.
					if (!copied) {
						closeQuietly(fos);
						file.delete();
					}
					is.close();
				}

			}
			// openOrCreateDatabase would create an empty database here if the copy had not
			// produced the file.
			cityDatabase = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			return cityDatabase;
		} catch (FileNotFoundException e) {
			Log.e(TAG, "File not found " + e.toString());
		} catch (IOException e) {
			Log.e(TAG, "IO exception " + e.toString());
		} catch (Exception e) {
			Log.e(TAG, "exception " + e.toString());
		}
		return null;
	}

	/**
	 * Same steps as the city version, but copies from R.raw.citytown and stores the handle in
	 * provinceDatabase.
	 */
	private SQLiteDatabase openProvinceDatabase(String dbfile) {
		LogUtil.e("DB_PATH" + dbfile);
		try {
			file = new File(dbfile);
			if (!file.exists()) {
				// 首次使用时从资源中复制数据库文件
				InputStream is = this.context.getResources().openRawResource(
						R.raw.citytown);
				FileOutputStream fos = null;
				boolean copied = false;
				try {
					fos = new FileOutputStream(dbfile);
					byte[] buffer = new byte[BUFFER_SIZE];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
						fos.flush();
					}
					fos.close();
					copied = true;
				} finally {
					if (!copied) {
						closeQuietly(fos);
						file.delete();
					}
					is.close();
				}

			}
			provinceDatabase = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			return provinceDatabase;
		} catch (FileNotFoundException e) {
			Log.e(TAG, "File not found " + e.toString());
		} catch (IOException e) {
			Log.e(TAG, "IO exception " + e.toString());
		} catch (Exception e) {
			Log.e(TAG, "exception " + e.toString());
		}
		return null;
	}

	/**
	 * Swallows close errors so that the exception from the copy, not one from closing, is the one
	 * that reaches the catch blocks.
	 */
	private void closeQuietly(FileOutputStream fos) {
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				Log.e(TAG, "IO exception " + e.toString());
			}
		}
	}

	/**
	 * The field is not cleared, so to use the database again call openCityDatabase, which
	 * reassigns it.
	 */
	public void closeCityDatabase() {
		if (cityDatabase != null) {
			cityDatabase.close();
		}
	}

	public void closeProvinceDatabase() {
		if (provinceDatabase != null) {
			provinceDatabase.close();
		}
	}

	/**
	 * 根据父ID查找区县
	 * 
	 * @param id
	 * @return
	 */
	public ArrayList<CityBean> getCityList(String id) {

		// Collects rows whose parent_id equals id, mapping id to pcode and name to name; if
		// cityDatabase is null the call throws inside the try, so the list comes back empty.
		ArrayList<CityBean> list = new ArrayList<CityBean>();
		Cursor cursor = null;
		try {

			String sql = "select * from city where parent_id=?";
			cursor = cityDatabase.rawQuery(sql, new String[] { id });
			while (cursor.moveToNext()) {
				String cityId = cursor.getString(cursor.getColumnIndex("id"));
				String cityName = cursor.getString(cursor
						.getColumnIndex("name"));
				CityBean cityBean = new CityBean();
				cityBean.setName(cityName);
				cityBean.setPcode(cityId);
				list.add(cityBean);
			}
		} catch (Exception e) {
			Log.e(TAG, "cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return list;
	}
	
	/**
	 * 查找省份
	 * 
	 * @return
	 */
	public ArrayList<ProvinceBean> getProvinceList() {
		
		ArrayList<ProvinceBean> list = new ArrayList<ProvinceBean>();
		Cursor cursor = null;
		try {
			
			// Reads every row; the parent_id column, not a row id, becomes the ProvinceBean id.
			cursor = provinceDatabase.rawQuery("select * from provinces", null);
			while (cursor.moveToNext()) {
				String parent_id = cursor.getString(cursor
						.getColumnIndex("parent_id"));
				String province_name = cursor.getString(cursor
						.getColumnIndex("province_name"));
				ProvinceBean provinceBean = new ProvinceBean();
				provinceBean.setName(province_name);
				provinceBean.setId(parent_id);
				list.add(provinceBean);
			}
		} catch (Exception e) {
			Log.e(TAG, "cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return list;
	}

	/**
	 * 根据id查询name
	 * 
	 * @param id
	 * @return
	 */
	public String getCityName(String id) {
		// Stays empty when no row matches or the query fails; if several rows share the id, the
		// last one's name is returned.
		String cityName = "";
		Cursor cursor = null;
		try {
			String sql = "select * from city where id=?";
			cursor = cityDatabase.rawQuery(sql, new String[] { id });
			while (cursor.moveToNext()) {
				cityName = cursor.getString(cursor.getColumnIndex("name"));

			}
		} catch (Exception e) {
			Log.e(TAG, "cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return cityName;
	}

}
