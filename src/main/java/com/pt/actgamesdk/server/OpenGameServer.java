/*
 * Keeps a local SQLite log of game sessions in a database file on external storage and uploads it.
 * insertIntoLocal adds one row per session with upflag and upcount at 0. When online, checkUpload
 * selects rows not yet uploaded and tried fewer than three times, and starts one upload thread per
 * row. Each thread only queues an update into the ConstantUtil lists, and the rows change only
 * when updateLocalData runs, so until then the same rows can be selected and sent again.
 */
package com.pt.actgamesdk.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.pt.actgamesdk.help.DBServerTool;
import com.pt.actgamesdk.tools.Constants;
import com.pt.actgamesdk.tools.GameTool;
import com.pt.actgamesdk.tools.HttpServletTool;
import com.pt.actgamesdk.tools.LogUtil;
import com.pt.actgamesdk.tools.PTSDKCmd;
import com.pt.actgamesdk.tools.StringUtil;
import com.pt.actgamesdk.tools.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenGameServer {
	private static final String TAG = "OpenGameServer";
	private static String DBPATH = ToolUtil.getSDPath("ldata") + "orecord.db";
	/**
	 * replace into overwrites any row with the same reid, but each reid is a new UUID, so in
	 * practice it acts as an insert.
	 */
	private static final String insertSql = "replace into openrecord (reid,mid,channelid,pchannelid,gameid,uid,username,opentime,closetime,diftime,difsec,upflag,upcount) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String upflagsql = "update openrecord set upflag=? , upcount=? where reid=?";
	private static final String upcountsql = "update openrecord set upcount=? where reid=?";
	/**
	 * Every column, upflag and upcount included, is declared varchar2, so the counts are stored
	 * and bound as strings.
	 */
	private static String CREATE_SER_TAB = "create table if not exists [openrecord] "
			+ "([reid] varchar2 not null,"  // 唯一REID
			+ "[mid] varchar2 ,"
			+ "[channelid] varchar2 "
			+ ",[pchannelid] varchar2 "
			+ ", [gameid] varchar2 "
			+ ",[uid] varchar2"
			+ ",[username] varchar2 "
			+ ",[opentime] varchar2"
			+ ",[closetime] varchar2 "
			+ ",[diftime] varchar2 "
			+ ",[difsec] varchar2 "
			+ ",[upflag] varchar2 "       	  //  0-标识未上传，1-已上传
			+ ",[upcount] varchar2 "
			+ ",constraint [] primary key ([reid])"
		+ ");";
	
	public static void updateRecord(Context context) {
		String sql = "select * from openrecord where 1=1 and upflag=? and upcount<3";
		try {
			DBServerTool dbs = new DBServerTool(context, DBPATH);
			dbs.creatDataBase(CREATE_SER_TAB);
			// "0" binds to upflag. dataList is null if the query threw, and the check below treats
			// that as nothing to upload.
			List<HashMap<String, String>> dataList = dbs.getListMap(context, sql, new String[]{"0"});
			if (null!=dataList && dataList.size()>0) {
				int len = dataList.size();
				for (int i = 0; i < len; i++) {
					// The threads are started without waiting, so this method returns before any
					// upload finishes.
					uploadData(context, dataList.get(i));
				}
			}
		} catch(Exception e) {
			LogUtil.i(TAG, "查询本地错误："+e.getMessage());
		}
	}
	
	/**
	 * 根据上传结果更新数据库中的upflag和upcount
	 * @param context
	 */
	public static synchronized void updateLocalData(Context context) {
		// The method is synchronized on the class, the same lock the upload threads take when
		// adding entries. So no entry is added while a list is being applied and then replaced
		// with a fresh empty one.
		if(ConstantUtil.UPFLAGLIST !=null && ConstantUtil.UPFLAGLIST.size() > 0){
			LogUtil.i(TAG, "提交成功执行更新状态");
			int len = ConstantUtil.UPFLAGLIST.size();
			for(int i = 0; i < len; i++){
				// Each entry is {"1", count, reid}, matching upflag=?, upcount=?, reid=? in
				// upflagsql.
				updateLocalDataOnDestroy(context, upflagsql, ConstantUtil.UPFLAGLIST.get(i));
			}
			ConstantUtil.UPFLAGLIST = new ArrayList<String[]>();
		}

		if(ConstantUtil.UPCOUNTLIST != null && ConstantUtil.UPCOUNTLIST.size() > 0){
			LogUtil.i(TAG, "提交失败，更新提交次数");
			int len = ConstantUtil.UPCOUNTLIST.size();
			for(int i = 0; i < len; i++){
				// Each entry is {count, reid} for upcountsql. The row keeps upflag 0, so it is
				// retried while upcount stays below 3.
				updateLocalDataOnDestroy(context, upcountsql, ConstantUtil.UPCOUNTLIST.get(i));
			}
			ConstantUtil.UPCOUNTLIST = new ArrayList<String[]>();
		}
	}
	
	/**
	 * 将游戏打开记录插入本地
	 * @param context
	 */
	public static void insertIntoLocal(Context context) {
		DBServerTool dbs = new DBServerTool(context, DBPATH);
		dbs.creatDataBase(CREATE_SER_TAB);
		String reid = StringUtil.getUUID();
		SharedPreferences share = ToolUtil.getShare(context);
		// The 13 values follow the column order of insertSql. uid and name default to "0", and
		// opentime defaults to "" when it was never stored.
		String[] arry = new String[13];
		arry[0] = reid;
		arry[1] = GameTool.getImei(context);
		arry[2] = GameTool.getChannalId(context);
		arry[3] = GameTool.getPachannalId(context);
		arry[4] = GameTool.getGameId(context);
		arry[5] = share.getString("uid", "0");
		arry[6] = share.getString("name", "0");
		arry[7] = share.getString("opentime", "");
		arry[8] = StringUtil.getDateTime();
		arry[9] = ToolUtil.getDiffTime(arry[7], arry[8], "all");
		arry[10] = ToolUtil.getDiffTime(arry[7], arry[8], "sec");
		// upflag and upcount start at "0" so that updateRecord picks the row up on the next check.
		arry[11] = "0";
		arry[12] = "0";
		LogUtil.i(TAG, "执行插入打开记录");
		dbs.updateData(context, insertSql, arry);
	}
	
	 /**
     * 执行本地sql更新记录
     * @param context
     * @param sql
     * @param array
     */
    public static void updateLocalDataOnDestroy(Context context,String sql,String[] array){
		DBServerTool dbs = new DBServerTool(context, DBPATH);
		try {
			boolean flag = dbs.updateData(context, sql, array);
			LogUtil.i(TAG, "更新local结果：" + flag);
		} catch(Exception e) {
			LogUtil.e(TAG, "更新local异常：" + e.getMessage());
		}
	}
	
	/**
	 * 上传游戏打开数据
	 * @param context
	 * @param map
	 */
	private static void uploadData(final Context context,final  Map<String, String> map) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				LogUtil.i(TAG, "执行上传打开游戏记录线程");
				try {
					Map<String, String> upmap = new HashMap<String, String>();
					upmap.put("t", PTSDKCmd.SDK_UPLOAD_OPEN_RECORD);
					upmap.put("v", Constants.VERSION);
					upmap.put("mid", map.get("mid"));
					upmap.put("channelid", map.get("channelid"));
					upmap.put("pchannelid", map.get("pchannelid"));
					upmap.put("gameid", map.get("gameid"));
					upmap.put("n", map.get("username"));
					upmap.put("u", map.get("uid"));
					upmap.put("opentime", map.get("opentime"));
					upmap.put("closetime", map.get("closetime"));
					upmap.put("difsec", map.get("difsec"));
					Map<String,String> headMap = GameTool.getHeadMap(context);
					upmap.put("phoneversion", headMap.get("phoneversion"));
					upmap.put("model", headMap.get("model"));
					upmap.put("brand", headMap.get("brand"));
					upmap.put("phonemac", headMap.get("phonemac"));
					LogUtil.i(TAG, "打开游戏记录需要上传的数据："+upmap.toString());
					String resStr = HttpServletTool.getPostDataCommByServlet(PTSDKCmd.HttpName, upmap);
					if (resStr.contains("1")) {   // 此处1是执行成功
						// The new count is the stored upcount plus one, so a row at "2" becomes
						// "3" and no longer matches upcount<3. A missing or non-numeric upcount
						// throws here and is caught below, and then no update is queued.
						int count = 1+Integer.parseInt(map.get("upcount"));
						String[] arry = new String[]{"1",String.valueOf(count),map.get("reid")};
						synchronized (OpenGameServer.class) {
							ConstantUtil.UPFLAGLIST.add(arry);
						}
					} else {
						int count = 1+Integer.parseInt(map.get("upcount"));
						String[] arry = new String[]{String.valueOf(count),map.get("reid")};
						synchronized (OpenGameServer.class) {
							ConstantUtil.UPCOUNTLIST.add(arry);
						}
					}
				} catch(Exception e) {
					LogUtil.e(TAG, "上传打开记录异常：" + e.getMessage());
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	public static void checkUpload(Context context){
		// When offline the query is skipped entirely, and the rows wait for a later call.
		if (ToolUtil.isConnect(context)) {   // 判断有网络连接
			updateRecord(context);           // 将游戏打开记录上传
		}
	}
}
