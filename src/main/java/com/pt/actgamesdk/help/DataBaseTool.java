/*
 * Runs raw SQL on a connection from the inherited getWritableDatabase, opened on each call and
 * closed in finally. getListMap turns each result row into a map from lowercased column name to
 * string value, and updateData reports whether execSQL ran without throwing.
 */
package com.pt.actgamesdk.help;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pt.actgamesdk.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBaseTool extends DataBaseHelper {

	
	private static final String TAG="DataBaseTool";
	private static SQLiteDatabase dataBase;

	public DataBaseTool(Context context){
		super(context);
	}
	
	public List<HashMap<String, String>> getListMap(Context context,String sql, String[] selectionArgs) {
		List<HashMap<String,String>> returnList=null;
		Cursor cur = null;
		try {
			// The connection is kept in a static field shared by every instance, and finally
			// closes it and resets it to null.
			dataBase=getWritableDatabase();
			LogUtil.i(TAG, "开始查询");
			cur = dataBase.rawQuery(sql, selectionArgs);
			if(cur==null){
				LogUtil.i(TAG, "没有记录");
			}else{
				int count  = cur.getCount();
				LogUtil.i(TAG, "有多少条记录："+count);
				// The result is null if the query throws before this point, empty when no rows
				// match, and partial if reading fails partway through.
				returnList = new ArrayList<HashMap<String,String>>();
				int len = cur.getColumnCount();
				if(cur.moveToFirst()) {
				    do {
				        HashMap<String,String> map = new HashMap<String, String>();
				        for (int i = 0; i < len; i++) {
				        	String str = cur.getColumnName(i).toLowerCase();
				        	String cont = cur.getString(i);
				        	map.put(str,cont);
				        	LogUtil.i(TAG, "打出查到项和对应信息："+str+"======="+cont);
							}
				        returnList.add(map);
				       } 
				    while(cur.moveToNext());
				}
			}
		} catch(Exception e) {
			LogUtil.i(TAG, "查询本地错误："+e.getMessage());
		}finally{
			if(cur!=null){
				cur.close();
			}
			if(dataBase!=null){
				dataBase.close();
				dataBase=null;
				LogUtil.i(TAG, "关闭数据库");
			}
		}
		return returnList;		
	}
	
	public boolean updateData(Context context,String sql, String[] bindArgs) {
		boolean flag=false;
		try {
			dataBase = getWritableDatabase();
			LogUtil.i(TAG, "开始执行");
			dataBase.execSQL(sql, bindArgs);
			// false means execSQL threw. It does not mean that no rows changed.
			flag=true;
		} catch(Exception e) {
			LogUtil.i(TAG, "更新本地DB错误："+e.getMessage());
		}finally{
			if(dataBase!=null){
				dataBase.close();
				dataBase=null;
				LogUtil.i(TAG, "关闭数据库");
			}
		}
		LogUtil.i(TAG, "执行结果："+flag);
		return flag;
	}
}
