/*
 * Reads and writes the app's local student, login, feedback and message tables through a
 * DBOpenHelper obtained once in the constructor. Each method asks the helper for a writable
 * database itself and, when that throws, returns quietly with nothing, null or false. Student and
 * login rows are written with replace, feedback and messages with plain inserts, and lookups turn
 * cursor rows into model objects. Cursor errors are logged rather than thrown, and one method
 * hands its open cursor to the caller.
 */
package com.braralor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braralor.model.MessageMode;
import com.braralor.model.Students;
import com.braralor.model.jsonbean.LoginBean;

import java.util.ArrayList;

public class DatabaseService {
	private DBOpenHelper dbOpenHelper;
	private final String TAG = "DatabaseService";

	public DatabaseService(Context context) {
		this.dbOpenHelper =DBOpenHelper. getInstance(context);
	}

	public void saveStuendtsInfo(LoginBean loginBean) {
		SQLiteDatabase db = null;
		try {
			// Any exception here is dropped; the null check below then skips the save without
			// telling the caller.
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null)
			return;

		ContentValues values = new ContentValues();

		// loginBean and its student must be non-null: a null here throws outside any try block and
		// reaches the caller.
		LoginBean.StudentBean studentBean = loginBean.getStudent();

		values.put("id", studentBean.getStudentId());
		values.put("schoolName", studentBean.getSchoolName());
		values.put("name", studentBean.getStudentName());
		values.put("grade", studentBean.getGrade());

		values.put("province", studentBean.getProvince());
		values.put("provinceName", studentBean.getProvinceName());
		values.put("className", studentBean.getClassName());
		values.put("schoolId", studentBean.getSchoolId());
		values.put("city", studentBean.getCity());
		values.put("classId", studentBean.getClassId());
		values.put("imei", loginBean.getImei());
		values.put("phone", loginBean.getPhone());

		// replace acts as insert-or-replace, overwriting a row that conflicts on a unique column;
		// the database is closed right after.
		db.replace("student_list", null, values);
		db.close();

	}

	/***
	 * 保存登录信息
	 * 
	 * @param loginBean
	 */
	public void saveStuendtsLoginInfo(LoginBean loginBean) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null)
			return;

		ContentValues values = new ContentValues();

		LoginBean.StudentBean studentBean = loginBean.getStudent();

		values.put("id", studentBean.getStudentId());
		values.put("schoolName", studentBean.getSchoolName());

		values.put("classId", studentBean.getClassId());
		// login_info also stores bindType, gradeName and examNum, which the student_list save
		// omits.
		values.put("bindType", studentBean.getBindType());

		values.put("name", studentBean.getStudentName());
		values.put("grade", studentBean.getGrade());
		values.put("gradeName", studentBean.getGradeName());
		values.put("examNum",studentBean.getExamNo()); 
		values.put("className", studentBean.getClassName());
		values.put("schoolId", studentBean.getSchoolId());
		values.put("province", studentBean.getProvince());
		values.put("provinceName", studentBean.getProvinceName());
		values.put("city", studentBean.getCity());
		values.put("imei", loginBean.getImei());
		values.put("phone", loginBean.getPhone());

		db.replace("login_info", null, values);
		db.close();

	}

	/***
	 * 根据学号查询信息
	 * 
	 * @param id
	 * @return
	 */
	public Students getStuendtsInfo(String id) {
		// An empty id returns null before any database is opened.
		if("".equals(id)){
			return null;
		}
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("student_list", null, "id=?",
					new String[] { id }, null, null, null);
			// Returns on the first matching row, so further matches are ignored; with no match the
			// loop ends and null is returned after the cursor is closed.
			while (cursor.moveToNext()) {

				Students student = new Students();
				student.setId(cursor.getString(cursor.getColumnIndex("id")));
				student.setSchoolName(cursor.getString(cursor
						.getColumnIndex("schoolName")));
				student.setGrade(cursor.getString(cursor.getColumnIndex("grade")));
				student.setName(cursor.getString(cursor.getColumnIndex("name")));
				student.setProvince((cursor.getString(cursor
						.getColumnIndex("province"))));
				student.setClassName(cursor.getString(cursor.getColumnIndex("className")));
				student.setSchoolId(cursor.getString(cursor.getColumnIndex("schoolId")));
				student.setCity(cursor.getString(cursor.getColumnIndex("city")));
				student.setClassId(cursor.getString(cursor.getColumnIndex("classId")));
				student.setImei(cursor.getString(cursor.getColumnIndex("imei")));
				student.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				
				// The finally block still closes the cursor before this value is returned.
				return student;

			}
		} catch (Exception e) {
			Log.e(TAG, "Cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return null;

	}
	
	public void onRemoveAllStudent(){

		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {
		}
		if (db == null) {
			return ;
		}
		// Deletes every row of login_info; student_list is left untouched.
		db.delete("login_info", null, null);
		dbOpenHelper.close();
	
	}

	/**
	 * 检查表中是否有该数据
	 * 
	 * @param id
	 * @return
	 */
	public Boolean isShouldPushMessage(String id, String[] where) {
		// id is used as the raw WHERE clause and where fills its ? placeholders, e.g. id "id=? and
		// city=?" with where {"42","7"}; the result is true only when at least one student_list
		// row matches.
		Boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			return flag;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("student_list", null, id, where, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				flag = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "Cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return flag;

	}
	
	/**
	 * 检查表中是否有该数据
	 * 
	 * @param id
	 * @return
	 */
	public Boolean isShouldPushMessage(String id) {
		// Here the clause gets no bind arguments, so any values must be written into the clause
		// text itself.
		Boolean flag = false;
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {
			
		}
		if (db == null) {
			return flag;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("student_list", null, id, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				flag = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "Cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return flag;
		
	}

	/***
	 * 将用户数据插入意见反馈表中
	 */
	public void insertDataToFeedback(String phone, String feedback,
			String contactInfo,
			String picData) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			return;
		}
		// Positional insert: the first and last two columns are null and the four arguments fill
		// the rest, so the feedback table must have exactly seven columns in this order.
		db.execSQL(
				"insert into feedback values(null, ?, ?, ?, ?,null,null)",
				new String[] { phone, feedback, contactInfo, picData });
				 
	}

	/**
	 * 插入意见反馈数据
	 */
	public void insert(String phone, String feedback, String contactInfo,
			String picData) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			return;
		}
		// Runs the same statement as insertDataToFeedback.
		db.execSQL(
				"insert into feedback values(null, ?, ?, ?, ?,null,null)",
				new String[] { phone, feedback, contactInfo, picData });
	}
	
	public Cursor queryFeedback(String phone) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.query("feedback", null, "phone=?",
					new String[] { phone }, null, null, null);
			// The cursor is returned open and the database is not closed, so the caller must close
			// the cursor.
			return cursor;
		} catch (Exception e) {
			Log.e(TAG, "Cursor报错 ：" + e.toString());
		}

		return null;

	}

	/***
	 * 插入消息
	 */
	public void saveMessageInfo(MessageMode messageMode) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			return ;
		}
		ContentValues values = new ContentValues();
		
		values.put("messageId", messageMode.getMessageId());
		values.put("studentId", messageMode.getStudentId());
		values.put("shortUrl", messageMode.getShortUrl());
		values.put("title", messageMode.getTitle());
		values.put("content", messageMode.getContent());
		values.put("createTime", messageMode.getCreateTime());
		values.put("isRead", messageMode.getIsRead());
		
		// Plain insert: on a constraint failure db.insert returns -1 and the message is simply not
		// stored.
		db.insert("message_list", null, values);
		db.close();

	}

	public ArrayList<MessageMode> getMessageInfo(String id) {
		SQLiteDatabase db = null;
		try {
			db = dbOpenHelper.getWritableDatabase();
		} catch (Exception e) {

		}
		if (db == null) {
			// null means no database could be opened, while an empty list means the query ran with
			// no rows or failed.
			return null;
		}
		ArrayList<MessageMode> messageList = new ArrayList<MessageMode>();
		Cursor cursor = null;
		try {
			// The query has no selection, so every row of message_list is read; only title,
			// createTime, isRead and shortUrl are filled in.
			cursor = db.query("message_list", null, null,
					null, null, null, null);
			while (cursor.moveToNext()) {

				MessageMode messageMode = new MessageMode();
				messageMode.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				messageMode.setCreateTime(cursor.getLong(cursor
						.getColumnIndex("createTime")));
				// Only the string "1" marks a message read; any other value gives false, and a
				// null value throws, leaving the list with the rows read before it.
				messageMode.setIsRead(cursor.getString(
						cursor.getColumnIndex("isRead")).equals("1") ? true
						: false);
				messageMode.setShortUrl(cursor.getString(cursor.getColumnIndex("shortUrl")));
				messageList.add(messageMode);
			}
		} catch (Exception e) {
			Log.e(TAG, "Cursor报错 ：" + e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return messageList;

	}

}
