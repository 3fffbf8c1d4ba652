/*
 * Keeps the cells of one board row in insertion order, read back by 1-based column number.
 */
package priletra.minesweeper;

import java.util.ArrayList;
import java.util.List;

//棋盘的一行格子，列从1开始
public class Row{
	
	List<Block> 格子s=new ArrayList<Block>();
	
	public Block 获取格子(int 列){
		return 格子s.get(列-1);
	}
	
	public void 添加(Block b){
		格子s.add(b);
	}
	
	public int 获取本行格子数(){
		return 格子s.size();
	}
}
