/*
 * Holds the board as a list of Row objects indexed from 1, together with the layout that cell
 * images are added to. Lookups outside MainActivity's dimensions return a placeholder Block or
 * false rather than indexing the lists.
 */
package priletra.minesweeper;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

//棋盘，按行保存所有格子，行列都从1开始
public class Map{
	List<Row> 行s=new ArrayList<Row>();
	
	RelativeLayout rl;
	
	public Map(RelativeLayout rl){
		this.rl=rl;
	}
	
	public RelativeLayout 获取rl(){
		return rl;
	}

	//找到给定行，列的单体，如果格子没有，就返回一个默认格子使程序能正常运行
	public Block 获取格子_如果没有会返回一个默认block(int 行,int 列){
		if(行>=1&&行<=MainActivity.行数&&列>=1&&列<=MainActivity.列数){
			return 行s.get(行-1).获取格子(列);
		}else{
			return new Block();
		}
	}
	
	public int 获取行数(){
		return 行s.size();
	}
	
	public int 获取列数(){
		// Takes the length of the first row as the width of every row.
		return 行s.get(0).获取本行格子数();
	}
	
	public void 添加格子(int 行,int 列,Block b){
		//行号超出已有行数时新开一行
		if(行-1>=获取行数()){
			添加行();
		}
		获取行(行).添加(b);
	}
	
	public void 添加行(){
		行s.add(new Row());
	}
	
	//得到判定这个格子是否是雷，外界只调用本方法
	public boolean 获取格子是雷_如没这个格子返回false(int 行,int 列){
		if(行>=1&&行<=MainActivity.行数&&列>=1&&列<=MainActivity.列数){
			return 获取格子_如果没有会返回一个默认block(行,列).是雷();
		}else{
			return false;
		}
	}
	
	public void 整理棋盘(){
		for(int a=1;a<=获取行数();a++){
			for(int b=1;b<=获取列数();b++){
				获取格子_如果没有会返回一个默认block(a,b).摆放图片位置();
			}
		}
	}
	
	/**
	 * Shows the explosion image on every mine; 赢 does the same with the win image.
	 */
	public void 输(){
		for(int a=1;a<=获取行数();a++){
			for(int b=1;b<=获取列数();b++){
				if(获取格子是雷_如没这个格子返回false(a,b)){
					获取格子_如果没有会返回一个默认block(a,b).setim(R.drawable.boom);
				}
			}
		}
	}
	
	public void 赢(){
		for(int a=1;a<=获取行数();a++){
			for(int b=1;b<=获取列数();b++){
				if(获取格子是雷_如没这个格子返回false(a,b)){
					获取格子_如果没有会返回一个默认block(a,b).setim(R.drawable.win);
				}
			}
		}
	}
	
	Row 获取行(int 行){
		return 行s.get(行-1);
	}
	
	//将屏幕的子元素视图都移除
	public void 清空(){
		rl.removeAllViews();
	}
}
