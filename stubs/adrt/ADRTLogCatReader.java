//替身：AIDE调试运行时的一部分，原本把应用的日志发给AIDE IDE（包名com.aide.ui）。
//这里没有AIDE这个宿主程序，所以它什么也不做，只让MainActivity能照常启动。
package adrt;

import android.content.Context;

public class ADRTLogCatReader{
	
	public static void onContext(Context context,String 包名){
	}
}
