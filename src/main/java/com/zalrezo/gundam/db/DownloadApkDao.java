/*
 * SQLite store of download records with one row per URL, reached through a lazily created
 * singleton built on the Application context. Writes go through SQLite replace, so saving a record
 * whose URL already exists overwrites that row. batchUpdate does the same for a whole list inside
 * one transaction. queryAll reads the columns back by position, so the column order in the CREATE
 * statement and the positional reads must stay aligned. The status column round-trips through the
 * enum constant name.
 */
package com.zalrezo.gundam.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.DownloadApkInfo;

import java.util.ArrayList;
import java.util.List;

/** 下载记录表，以 Url 为主键 */
public class DownloadApkDao extends SQLiteOpenHelper {

	private static final String TABLE = "DownloadApk";
	/**
	 * Created on the first getInstance call, so BaseApplication.getInstance() must already be
	 * non-null by then.
	 */
	private static DownloadApkDao dao;

	private DownloadApkDao(Context context) {
		super(context, "gundam.db", null, 1);
	}

	public static DownloadApkDao getInstance() {
		if (dao == null) {
			dao = new DownloadApkDao(BaseApplication.getInstance());
		}
		return dao;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (Url TEXT PRIMARY KEY, SaveDir TEXT, SaveName TEXT, PackName TEXT, GameName TEXT, DownloadStatue TEXT, DSize INTEGER, FSize INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 插入，已有则更新
	public void insertOrUpdate(DownloadApkInfo info) {
		getWritableDatabase().replace(TABLE, null, toValues(info));
	}

	public void delete(DownloadApkInfo info) {
		getWritableDatabase().delete(TABLE, "Url=?", new String[] { info.getUrl() });
	}

	public List<DownloadApkInfo> queryAll() {
		List<DownloadApkInfo> infos = new ArrayList<DownloadApkInfo>();
		Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			DownloadApkInfo info = new DownloadApkInfo();
			info.setUrl(cursor.getString(0));
			info.setSaveDir(cursor.getString(1));
			info.setSaveName(cursor.getString(2));
			info.setPackName(cursor.getString(3));
			info.setGameName(cursor.getString(4));
			// The stored text must be an exact constant name, because valueOf throws for any other
			// text and for null.
			info.setDownloadStatue(DownloadStatueEnum.valueOf(cursor.getString(5)));
			info.setdSize(cursor.getLong(6));
			info.setfSize(cursor.getLong(7));
			infos.add(info);
		}
		cursor.close();
		return infos;
	}

	// 批量更新，一个事务
	public void batchUpdate(List<DownloadApkInfo> infos) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (DownloadApkInfo info : infos) {
				db.replace(TABLE, null, toValues(info));
			}
			db.setTransactionSuccessful();
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached, so an exception
			// from any replace rolls back the whole batch.
			db.endTransaction();
		}
	}

	private ContentValues toValues(DownloadApkInfo info) {
		ContentValues values = new ContentValues();
		values.put("Url", info.getUrl());
		values.put("SaveDir", info.getSaveDir());
		values.put("SaveName", info.getSaveName());
		values.put("PackName", info.getPackName());
		values.put("GameName", info.getGameName());
		// The status is stored by name, so a record with a null status throws here before anything
		// is written.
		values.put("DownloadStatue", info.getDownloadStatue().name());
		values.put("DSize", info.getdSize());
		values.put("FSize", info.getfSize());
		return values;
	}
}
