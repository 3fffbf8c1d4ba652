/*
 * Hosts the game and keeps the board, the dimensions, the mine count, the revealed count and the
 * end flag in static fields that Block and Map read directly. Once the first window focus gives
 * the layout a size, restart clears the old views and builds a fresh Map. It then calls 布置棋盘,
 * which creates every Block in row-major order, sizes the cells and lays them out. Each menu
 * choice sets the dimensions and restarts the game.
 */
package priletra.minesweeper;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class MainActivity extends Activity 
{
	
	
	/**
	 * Set on a loss or a win; cell clicks are ignored while it is true.
	 */
	static boolean end;
	static int 已翻开=0;
	static int 行数;
	static int 列数;
	static int 总雷数;
	
	//保存所有格子的棋盘
	public static Map 棋盘;
	
	//资源，供格子取图片
	static Resources 资源;
	/**
	 * Lets onWindowFocusChanged build the board only once.
	 */
	static boolean first;
	static int 单位长度;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
		
		first=true;
		//默认初始化
		行数=9; 
		列数=9;
		总雷数=10;

		资源=getResources();
		
		//得到背景
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.rl);
		
		
		//布局已装载，可以用背景创建地图
		棋盘=new Map(rl);
		
		Toast.makeText(this,"结束后点击右上角可以重新开始",Toast.LENGTH_LONG).show();
		
    }
	
	void 布置棋盘(){
		//剩余未布置的格子数
		int 雷余格 =行数*列数;
		int 雷数=0;
		for(int a=1;a<=行数;a++){
			for(int b=1;b<=列数;b++){

				//剩余雷数少于剩余格子数时随机布雷，否则剩下的格子都是雷
				if(雷数<总雷数){
					
					// If fewer mines remain than cells left, each cell becomes a mine with chance
					// 1 in 行数*列数/总雷数 by integer division, e.g. 81/10 = 8 on easy. Otherwise every
					// remaining cell becomes a mine so the count is reached.
					if((总雷数-雷数)<雷余格){
						
						switch ((int)(Math.random()*(行数*列数/总雷数))){
							case 0:
								new Block(true,a,b,new ImageView(this));
								
								雷数++;
								
								break;
							default:
								new Block(false,a,b,new ImageView(this));

								break;
								
						}
					}else{
						
						new Block(true,a,b,new ImageView(this));
						
						雷数++;
					}
				}else{
					new Block(false,a,b,new ImageView(this));

				}
				雷余格--;
			}
		}
		// The size is non-zero only after layout, and taking the smaller per-cell length keeps
		// square cells inside it, e.g. 1080x1500 on 9x9 gives min(120, 166) = 120.
		int 棋盘宽度=findViewById(R.id.rl).getWidth();
		int 棋盘长度=findViewById(R.id.rl).getHeight();
		int 单个x=棋盘宽度/列数;
		int 单个y=棋盘长度/行数;

		//选择宽度和长度最小的那个
		if(单个x<单个y){
			单位长度=单个x;
		}else{
			单位长度=单个y;
		}

		棋盘.整理棋盘();
	}
	

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.dotdotdot, menu);
		return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		switch(item.getItemId()){
			case R.id.easy:
				行数=9; 
				列数=9;
				总雷数=10;
				restart();
				return true;
			case R.id.mid:
				行数=16; 
				列数=16;
				总雷数=40;
				restart();
				return true;
			case R.id.dif:
				行数=30; 
				列数=16;
				总雷数=99;
				restart();
				return true;
			case R.id.restart:
				restart();
				return true;
			case R.id.aboutbut:
				aboutcre();
				return true;
			case R.id.luck:
				行数=1;
				列数=2;
				总雷数=1;
				restart();
				return true;
		}
		return false;
	}
	
	void  aboutcre(){
		this.startActivity(new Intent(this, Aboutact.class));
		
	}
	
	void restart(){
		//为了初始化去掉所有子元素视图
		棋盘.清空();
		// The revealed count feeds the win check, so it must start from zero on each new board.
		已翻开=0;
		end=false;
		棋盘=new Map((RelativeLayout)findViewById(R.id.rl));	
		
		布置棋盘();
	}

	//首次获得焦点时布局已有尺寸，此时才开始布置棋盘
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		if(first){
			first=false;
			restart();
		}
	}
}
