/*
 * Runs raw SQL against the database file named by DBPATH through the inherited helper: one method
 * executes setup SQL, one turns query rows into maps, and one executes an update and reports
 * whether it threw. The handle sits in a static field shared by all instances, and the query and
 * update methods close and null it in finally, so each call opens its own connection.
 */
package com.pt.actgamesdk.help;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pt.actgamesdk.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主要包含数据库创建、查询及更新等操作
 */
public class DBServerTool extends DataBaseHelper {
	private final static String TAG = "DBServerTool";
	// 数据库存放路径
	private String DBPATH;
	private  Context context;
	private static SQLiteDatabase dataBase = null;

	public DBServerTool(Context context, String DBPATH) {
		super(context, DBPATH);
		this.DBPATH = DBPATH;
		this.context=context;
	}

	@Override
	public  void creatDataBase(String execSql) {
		try {
			
			// 当没有数据库时，创建数据库；
			dataBase = getWritableDatabase();
			LogUtil.i(TAG, "创建数据库路径:" + DBPATH);
			// Opens the file at DBPATH directly for the setup SQL and closes it again right after
			// executing it.
			dataBase = SQLiteDatabase.openOrCreateDatabase(DBPATH, null);
			dataBase.execSQL(execSql);
			dataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 执行查询，每行结果按小写列名存入一个Map
	 * 
	 * @return 查询结果列表，出错时可能为null或只含部分结果
	 */
	public List<HashMap<String, String>> getListMap(Context context, String sql,
			String[] selection) {

		List<HashMap<String, String>> returnlist = null;
		dataBase = getWritableDatabase();
		Cursor cur = null;
		try {
			LogUtil.i(TAG, "开始查询");
			cur = dataBase.rawQuery(sql, selection);

			if (cur == null) {
				LogUtil.i(TAG, "没有记录");
			} else {
				int count = cur.getCount();
				LogUtil.i(TAG, "有多少条记录：" + count);

				returnlist = new ArrayList<HashMap<String, String>>();
				int len = cur.getColumnCount();

				if (cur.moveToFirst()) {

					do {
						HashMap<String, String> map = new HashMap<String, String>();

						for (int i = 0; i < len; i++) {
							// Names are lowercased, so columns "Name" and "name" share one key and
							// the later column's value replaces the earlier one.
							String str = cur.getColumnName(i).toLowerCase();
							String cont = cur.getString(i);
							map.put(str, cont);
							LogUtil.i(TAG, "打出查到项和对应信息："+str+"======="+cont);
						}
						returnlist.add(map);
					} while (cur.moveToNext());
				}

			}
		} catch (Exception e) {
			LogUtil.i(TAG, "查询本地错误：" + e.getMessage());
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (dataBase != null) {
				dataBase.close();
				dataBase = null;
				LogUtil.i(TAG, "关闭数据库");
			}
		}
		return returnlist;
	}


	public boolean updateData(Context context, String sql, String[] selection) {
		boolean flag = false;
		dataBase = getWritableDatabase();
		try {
			LogUtil.i(TAG, "开始执行");
			dataBase.execSQL(sql, selection);
			// Set only after execSQL returns, so any thrown error leaves the result false.
			flag = true;
		} catch (Exception e) {
			LogUtil.i(TAG, "更新本地DB错误：" + e.getMessage());
		} finally {
			if (dataBase != null) {
				dataBase.close();
				dataBase = null;
				LogUtil.i(TAG, "关闭数据库");
			}
		}
		LogUtil.i(TAG, "执行结果：" + flag);
		return flag;

	}
}
