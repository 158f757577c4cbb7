/*
 * Stores SMS payment records in a local smspay table and uploads the ones still pending to the
 * server. insertSmsIntoLocal writes each new payment with upflag and upcount set to "0".
 * checkSmsUpload, when a connection exists, runs updateRecord, which starts one upload thread for
 * each row still at upflag "0" with upcount under 3. The upload threads never write to the table
 * themselves; each queues its outcome in ConstantUtil.UPSMSFLAGLIST or UPSMSCOUNTLIST. Only a
 * later call to updateSmsLocalData writes those queued results back and empties the lists.
 */
package com.pt.actgamesdk.server;

import android.content.Context;

import com.pt.actgamesdk.help.DataBaseTool;
import com.pt.actgamesdk.help.PaymentInfo;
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

public class SmsPayMentServer {
	
	private static final String TAG = "SmsPayMentServer";
	/**
	 * REPLACE keeps one row per resid, so a second insert with the same primary key overwrites the
	 * earlier row instead of failing; the 12 placeholders match, in order, the array built in
	 * insertSmsIntoLocal.
	 */
	private static final String insertSql = "replace into smspay (resid,orderid,subject,money,sdkversion,upflag,upcount,mid,channelid,pchannelid,gameid,inserttime) values (?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String upflagsql = "update smspay set upflag=? , upcount=? where resid=?";
    private static final String upcountsql= "update smspay set upcount=? where resid=?";
    /**
     * Every column is text, so upflag and upcount hold strings such as "0" and "1"; resid is the
     * primary key.
     */
    private static final String createTableSql = "create table if not exists [smspay] ([resid] varchar2 not null, [orderid] varchar2,[subject] varchar2,[money] varchar2,[sdkversion] varchar2,[upflag] varchar2 ,[upcount] varchar2 ,[mid] varchar2 ,[channelid] varchar2 ,[pchannelid] varchar2 ,[gameid] varchar2 ,[inserttime] varchar2 ,constraint [] primary key ([resid]));";
    
    public static void updateRecord(Context ctx){
		try{
			// Selects rows not yet confirmed (upflag "0") whose upcount is below 3, so a record
			// stops being retried once three attempts are counted.
			String sql = "select * from smspay where 1=1 and upflag=? and upcount<3";
			DataBaseTool dbtool = new DataBaseTool(ctx);
			// Running the create statement first lets the query work even when no payment has been
			// stored yet.
			dbtool.creatDataBase(createTableSql);
			List<HashMap<String, String>> dataList=dbtool.getListMap(ctx, sql, new String[]{"0"});
			if(dataList!=null&&dataList.size()>0){
				int len = dataList.size();
				for(int i=0;i<len;i++){
					// Each row gets its own thread, so this returns before any upload finishes;
					// results arrive later only through the ConstantUtil lists.
					uploadSmsData(ctx, dataList.get(i));
				}
			}
		}catch(Exception e){
			LogUtil.i(TAG, "查询本地错误："+e.getMessage());
		}
	}
    
 
    /**
     * As a static synchronized method it holds the SmsPayMentServer.class lock, the same lock the
     * upload threads take before adding, so no result can be added while a list is replayed and
     * replaced.
     */
    public static synchronized void updateSmsLocalData(Context cxt){
		if(ConstantUtil.UPSMSFLAGLIST!=null&&ConstantUtil.UPSMSFLAGLIST.size()>0){
			LogUtil.i(TAG, "提交成功执行更新状态");
			int len=ConstantUtil.UPSMSFLAGLIST.size();
			for(int i=0;i<len;i++){
				// Each queued array is {upflag, upcount, resid}, matching the three parameters of
				// upflagsql.
				updateLocalDataOnDestroy(cxt, upflagsql, ConstantUtil.UPSMSFLAGLIST.get(i));
			}
			// Swapping in a new empty list after the replay keeps the same result from being
			// applied twice.
			ConstantUtil.UPSMSFLAGLIST=new ArrayList<String[]>();
		}
		if(ConstantUtil.UPSMSCOUNTLIST!=null&&ConstantUtil.UPSMSCOUNTLIST.size()>0){
			LogUtil.i(TAG, "提交失败，更新提交次数");
			int length=ConstantUtil.UPSMSCOUNTLIST.size();
			for(int i=0;i<length;i++){
				updateLocalDataOnDestroy(cxt, upcountsql, ConstantUtil.UPSMSCOUNTLIST.get(i));
			}
			ConstantUtil.UPSMSCOUNTLIST=new ArrayList<String[]>();
		}
	}  
    //插入短代记录
    public static void insertSmsIntoLocal(Context context, PaymentInfo paymentInfo){
		DataBaseTool dbtool=new DataBaseTool(context);
    	dbtool.creatDataBase(createTableSql);
    	// The string from ToolUtil.getTsStr becomes the resid key; if two inserts get the same
    	// string, REPLACE leaves only the later row.
    	String resid=ToolUtil.getTsStr();
    	String[] arry= new String[]{
    			resid,
				String.valueOf(paymentInfo.getOrderId()),
				String.valueOf(paymentInfo.getPaySubjectInfo()),
				String.valueOf(paymentInfo.getAmount()),
				Constants.VERSION + "&" + Constants.SMSPAYID,
				"0",
				"0",
				GameTool.getImei(context),
				GameTool.getChannalId(context),
				GameTool.getPachannalId(context),
				GameTool.getGameId(context),
				StringUtil.getDateTime()};
    	dbtool.updateData(context, insertSql, arry);
    }
    //更新本地记录
    public static void updateLocalDataOnDestroy(Context cont,String sql,String[] array){
    	try{
    		DataBaseTool dbtool=new DataBaseTool(cont);
    		boolean flag=dbtool.updateData(cont, sql, array);
    		LogUtil.i(TAG, "更新local结果："+flag);
    	}catch(Exception e){
    		LogUtil.e(TAG, "更新local异常："+e.getMessage());
    	}
    }
    
    private static void uploadSmsData(final Context ctx,final Map<String,String> map){
		Thread upThread=new Thread(){
			public void run() {
				LogUtil.i(TAG, "执行上传短代支付记录线程");
				try {
					Map<String, String> upmap=new HashMap<String, String>();
					LogUtil.i(TAG, "需要上传的数据："+map.toString());
					upmap.put("t",PTSDKCmd.SDK_UPLOAD_SIGNLE_SMSPAY);
					upmap.put("subject",map.get("subject"));
					upmap.put("orderid",map.get("orderid"));
					upmap.put("money",map.get("money"));
					upmap.put("paytype","SMSPAY");
					String pv=map.get("sdkversion");
					if(pv!=null){
						try {
							// If the stored value has no "&", ar[1] throws and is caught here, so
							// v is kept, payid is left out, and the upload still goes ahead.
							String[] ar=pv.split("&");
							upmap.put("v", ar[0]);
							upmap.put("payid", ar[1]);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
					upmap.put("channelid",map.get("channelid"));
					upmap.put("pchannelid",map.get("pchannelid"));
					upmap.put("gameid", map.get("gameid"));
					Map<String,String> headMap=GameTool.getHeadMap(ctx);
					upmap.put("phoneversion",headMap.get("phoneversion"));
					upmap.put("model", headMap.get("model"));
					upmap.put("brand",headMap.get("brand"));
					upmap.put("phonemac",headMap.get("phonemac"));
					upmap.put("mid",headMap.get("mid"));
					LogUtil.i(TAG, "短代需要上传的数据："+upmap.toString());
					//提交数据
					String res=HttpServletTool.getPostDataCommByServlet(PTSDKCmd.HttpName, upmap);
					// Any response containing the character "1" counts as success; if res is null,
					// contains throws, the outer catch queues nothing, and the row keeps its
					// upcount.
					if(res.contains("1")){
						LogUtil.i(TAG, "上传成功:"+res);
						// Example: a row read with upcount "1" is queued as {"1", "2", resid},
						// which marks it uploaded after two attempts.
						int count=Integer.parseInt(map.get("upcount"))+1;
						String[] arry= new String[]{"1",String.valueOf(count),map.get("resid")};
						synchronized (SmsPayMentServer.class) {
							ConstantUtil.UPSMSFLAGLIST.add(arry);
						}
					}else{
						LogUtil.e(TAG, "上传失败:"+res);
						int count=Integer.parseInt(map.get("upcount"))+1;
						// A failure queues {count, resid} for upcountsql; e.g. upcount "2" becomes
						// "3", after which updateRecord no longer selects the row.
						String[] arry= new String[]{String.valueOf(count),map.get("resid")};
						synchronized (SmsPayMentServer.class) {
							ConstantUtil.UPSMSCOUNTLIST.add(arry);
						}
					}
				} catch (Exception e) {
					LogUtil.e(TAG, "上传短代记录异常："+e.getMessage());
					e.printStackTrace();
				}
			}
		};
		upThread.start();
	}

    //网络连接时上传本地短代记录
 	public static void checkSmsUpload(Context context){
 		// Without a connection nothing is read or uploaded, and the rows wait for the next call.
 		if(ToolUtil.isConnect(context)){
 			updateRecord(context);
 		}
 	}
}
