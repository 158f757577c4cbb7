/*
 * Holds process-wide static state: the first activation time set by GameServer.initGameInfo, and
 * queues of SQL argument arrays that OpenGameServer's upload threads fill and updateLocalData
 * drains.
 */
package com.pt.actgamesdk.server;

import java.util.ArrayList;
import java.util.List;

public class ConstantUtil {
	public static final int LANDSCAPE = 6;
	public static final int PORTRAIT = 7;
	public static String acttime;
	
	
	public static List<String[]> UPFLAGLIST= new ArrayList<String[]>();
	public static List<String[]> UPCOUNTLIST= new ArrayList<String[]>();
	
	public static List<String[]> UPSMSFLAGLIST= new ArrayList<String[]>();
	public static List<String[]> UPSMSCOUNTLIST= new ArrayList<String[]>();
	
}
