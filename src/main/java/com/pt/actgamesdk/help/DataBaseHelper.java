/*
 * Wraps SQLiteOpenHelper around a database file whose default path is built once at class load
 * from the external storage directory plus DB_NAME. The constructors chain down to the
 * four-argument form, filling in a null cursor factory, version 1 and that default path. Besides
 * the helper's own connection it keeps a direct handle, used by isDbExist and creatDataBase, that
 * close() also releases.
 */
package com.pt.actgamesdk.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.pt.actgamesdk.tools.LogUtil;

import java.io.File;

/**
 * 数据访问类，对本地数据库的一些操作
 */
public  class DataBaseHelper extends SQLiteOpenHelper {
	private final static String TAG = "DataBaseHelper";
	private final static int DB_VERSION = 1;
	private  static Context context;
	private static final String DB_DIR_PATH = getSDPath();
	public static String DB_NAME = "shortm.db";// 保存的数据库文件名
	/**
	 * Built once when the class loads, so changing DB_NAME afterwards does not change this path.
	 */
	private static String OPERATE_PATH = DB_DIR_PATH + DB_NAME;

	private SQLiteDatabase dataBase = null;

	/**
	 * @param factory
	 *            用于产生游标 null表示默认
	 */
	public DataBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context=context;
	}

	/** 使用默认的cursorFactory(null) */
	public DataBaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/** 使用初始版本号1 */
	public DataBaseHelper(Context context, String name) {
		this(context, name, DB_VERSION);
	}

	/** 使用SD卡上的默认数据库路径 */
	public DataBaseHelper(Context context) {
		this(context, OPERATE_PATH);
	}

	/**
	 * Both hooks are empty; tables come only from the SQL given to creatDataBase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/** 线程安全的 */
	@Override
	public synchronized void close() {
		if (dataBase != null) {
			dataBase.close();
		}
		super.close();
	}

	/**
	 * @Description: 判断数据库是否存在
	 * @return boolean 数据库能否打开
	 */
	public boolean isDbExist() {
		boolean isExist = false;
		try {
			LogUtil.i(TAG, "看下路径和DB名称:" + OPERATE_PATH);
			// Opening read-write succeeds only if the file exists and opens; an SQLiteException
			// sets the handle to null, which becomes the false result.
			dataBase = SQLiteDatabase.openDatabase(OPERATE_PATH, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			LogUtil.e(TAG, "检查数据库文件异常：" + e.getMessage());
			dataBase = null;
		}
		if (dataBase != null) {
			dataBase.close();
		}
		isExist = dataBase != null;

		return isExist;

	}

	/**
	 * @Description: 执行建表和插入数据的SQL
	 */
	public void creatDataBase(String execSql) {
		try {
			// 当没有数据库时，创建数据库；
			LogUtil.i(TAG, "创建数据库路径:" + OPERATE_PATH);
			dataBase = SQLiteDatabase.openOrCreateDatabase(OPERATE_PATH, null);
			dataBase.execSQL(execSql);
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @Description: 获取SD卡上的数据目录，SD卡不存在时返回空字符串
	 */
	private static String getSDPath() {
		String sdDir = "";

		// 判断SD卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardExist) {

			// When storage is mounted, the directory is created along with any missing parents;
			// when it is not, no directory part is added to the default path.
			sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/ldata/";

			File appPath = new File(sdDir);
			if (!appPath.exists()) {
				appPath.mkdirs(); // 创建文件夹
			}
		}

		return sdDir;
	}

}
