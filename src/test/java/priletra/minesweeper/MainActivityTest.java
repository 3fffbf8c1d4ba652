/*
 * Drives the game board through Robolectric, reading the Block stored in each child of the board
 * layout and operating cells by clicking or long-clicking their images. Helper methods work out
 * expectations on their own: neighbour mine counts, total mines and a flood-fill set. These are
 * compared with the drawables the activity shows and with its static fields 已翻开, end, 行数 and 列数.
 * Assertions such as 已翻开 being 1 after one click assume the fresh start in 启动 leaves that counter
 * at zero.
 */
package priletra.minesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

//每个测试都像Android那样重新启动MainActivity并给窗口焦点，格子靠点击和长按它的图片操作
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Indexed by a neighbour mine count from 0 to 8, giving the drawable a revealed cell should
	 * show.
	 */
	static final int[] 数字={R.drawable.i0,R.drawable.i1,R.drawable.i2,R.drawable.i3,R.drawable.i4,R.drawable.i5,R.drawable.i6,R.drawable.i7,R.drawable.i8};
	
	MainActivity a;
	RelativeLayout rl;
	
	@Before
	public void 启动(){
		a=Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		rl=(RelativeLayout)a.findViewById(R.id.rl);
	}
	
	//格子按行加入棋盘，标签就是它的Block
	Block 格(int 行,int 列){
		// Rows and columns are 1-based; with 9 columns, cell (2,3) is child (2-1)*9+3-1=11.
		return (Block)rl.getChildAt((行-1)*MainActivity.列数+列-1).getTag();
	}
	
	int 显示(Block b){
		// Gives the resource id the image's current drawable was created from, so tests compare
		// drawables by id.
		return shadowOf(b.ima.getDrawable()).getCreatedFromResId();
	}
	
	int 周围雷数(Block b){
		int n=0;
		for(int i=b.行-1;i<=b.行+1;i++){
			for(int j=b.列-1;j<=b.列+1;j++){
				// Skips the cell itself and any position outside 1..行数 and 1..列数, so a corner cell
				// checks only 3 neighbours.
				if((i!=b.行||j!=b.列)&&i>=1&&i<=MainActivity.行数&&j>=1&&j<=MainActivity.列数&&格(i,j).是雷()){
					n++;
				}
			}
		}
		return n;
	}
	
	int 雷数(){
		int n=0;
		for(int i=0;i<rl.getChildCount();i++){
			if(((Block)rl.getChildAt(i).getTag()).是雷()){
				n++;
			}
		}
		return n;
	}
	
	Block 找(boolean 要雷){
		for(int i=0;i<rl.getChildCount();i++){
			Block b=(Block)rl.getChildAt(i).getTag();
			// A safe cell must also have at least one neighbouring mine, so the tests expect a
			// click on it to open just that cell.
			if(b.是雷()==要雷&&(要雷||周围雷数(b)>0)){
				return b;
			}
		}
		// Fails the test when the board has no such cell.
		throw new AssertionError("没有这样的格子");
	}
	
	Menu 菜单(){
		// A fake menu that the activity fills with its options, so items can be looked up by id.
		Menu m=new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		return m;
	}
	
	@Test
	public void 开局是盖着的9乘9棋盘(){
		// Checked first, before any click could show another toast.
		assertEquals("结束后点击右上角可以重新开始",ShadowToast.getTextOfLatestToast());
		assertEquals(81,rl.getChildCount());
		assertEquals(10,雷数());
		// The side is the smaller of width/9 and height/9, so cell (2,3) should sit at left margin
		// 2*side and top margin side.
		int 边=Math.min(rl.getWidth()/9,rl.getHeight()/9);
		assertTrue(边>0);
		Block b=格(2,3);
		RelativeLayout.LayoutParams p=(RelativeLayout.LayoutParams)b.ima.getLayoutParams();
		assertEquals(边,p.width);
		assertEquals(边,p.height);
		assertEquals(2*边,p.leftMargin);
		assertEquals(边,p.topMargin);
		assertEquals(R.drawable.back,shadowOf(b.ima.getBackground()).getCreatedFromResId());
		for(int i=0;i<81;i++){
			assertEquals(R.drawable.cover,显示((Block)rl.getChildAt(i).getTag()));
		}
	}
	
	//边上和角上的格子：棋盘外算没有雷
	@Test
	public void 翻开的格子显示周围雷数(){
		for(int i=1;i<=9;i++){
			for(Block b:new Block[]{格(1,i),格(9,i),格(i,1),格(i,9)}){
				if(!b.是雷()){
					b.ima.performClick();
					assertEquals(数字[周围雷数(b)],显示(b));
				}
			}
		}
	}
	
	//从周围没雷的格子连片翻开，到有数字的格子为止，不翻雷
	@Test
	public void 周围没雷时连片翻开(){
		Block 起点=null;
		// Mines are random, so up to 100 restarts are tried to find a safe cell with no
		// neighbouring mines; if none turns up, 起点 stays null and the click below throws
		// NullPointerException.
		for(int k=0;k<100&&起点==null;k++){
			a.restart();
			for(int i=0;i<81&&起点==null;i++){
				Block b=(Block)rl.getChildAt(i).getTag();
				if(!b.是雷()&&周围雷数(b)==0){
					起点=b;
				}
			}
		}
		起点.ima.performClick();
		Set<Block> 应开=new HashSet<Block>();
		Deque<Block> 待=new ArrayDeque<Block>();
		待.push(起点);
		// Each popped cell is opened, and only cells with zero neighbouring mines push their
		// neighbours, so mines never enter; add returning false stops revisits.
		while(!待.isEmpty()){
			Block b=待.pop();
			if(应开.add(b)&&周围雷数(b)==0){
				for(int i=Math.max(1,b.行-1);i<=Math.min(9,b.行+1);i++){
					for(int j=Math.max(1,b.列-1);j<=Math.min(9,b.列+1);j++){
						待.push(格(i,j));
					}
				}
			}
		}
		for(int i=0;i<81;i++){
			Block b=(Block)rl.getChildAt(i).getTag();
			// A cell must be opened exactly when the fill reached it, and the counter must equal
			// the set size.
			assertEquals(应开.contains(b),b.被翻);
		}
		assertEquals(应开.size(),MainActivity.已翻开);
	}
	
	@Test
	public void 翻开的格子不再响应点击和长按(){
		Block b=找(false);
		b.ima.performClick();
		int 图=显示(b);
		b.ima.performClick();
		b.ima.performLongClick();
		// The second click and the long click change nothing: the counter, the image and the mark
		// flag stay as they were.
		assertEquals(1,MainActivity.已翻开);
		assertEquals(图,显示(b));
		assertFalse(b.被标记);
	}
	
	@Test
	public void 踩雷结束且所有雷爆炸(){
		找(true).ima.performClick();
		assertTrue(MainActivity.end);
		for(int i=0;i<81;i++){
			Block b=(Block)rl.getChildAt(i).getTag();
			assertEquals(b.是雷()?R.drawable.boom:R.drawable.cover,显示(b));
		}
		Block 安全=找(false);
		安全.ima.performClick();
		// After a loss, the safe cell stays covered and the counter still reads 1.
		assertEquals(R.drawable.cover,显示(安全));
		assertEquals(1,MainActivity.已翻开);
	}
	
	@Test
	public void 翻开所有安全格子就赢(){
		for(int i=0;i<81;i++){
			Block b=(Block)rl.getChildAt(i).getTag();
			if(!b.是雷()){
				b.ima.performClick();
			}
		}
		assertTrue(MainActivity.end);
		// 71 is 81 cells minus 10 mines on the default board.
		assertEquals(71,MainActivity.已翻开);
		for(int i=0;i<81;i++){
			Block b=(Block)rl.getChildAt(i).getTag();
			if(b.是雷()){
				assertEquals(R.drawable.win,显示(b));
			}
		}
	}
	
	@Test
	public void 长按标记再长按取消(){
		Block b=找(true);
		b.ima.performLongClick();
		assertEquals(R.drawable.mark,显示(b));
		//标记的格子点了也不翻开
		b.ima.performClick();
		assertFalse(MainActivity.end);
		assertEquals(R.drawable.mark,显示(b));
		b.ima.performLongClick();
		assertEquals(R.drawable.cover,显示(b));
	}
	
	@Test
	public void 菜单选难度和重新开始(){
		Menu m=菜单();
		// Each row is {item id, expected 行数, 列数, mines}; restart follows luck, so it must keep the
		// 1x2 board with 1 mine, and the first-cell click before each pick means a game in
		// progress gets replaced.
		int[][] 关={{R.id.mid,16,16,40},{R.id.dif,30,16,99},{R.id.luck,1,2,1},{R.id.restart,1,2,1},{R.id.easy,9,9,10}};
		for(int[] k:关){
			((Block)rl.getChildAt(0).getTag()).ima.performClick();
			assertTrue(a.onOptionsItemSelected(m.findItem(k[0])));
			assertEquals(k[1],MainActivity.行数);
			assertEquals(k[2],MainActivity.列数);
			assertEquals(k[1]*k[2],rl.getChildCount());
			assertEquals(k[3],雷数());
			assertEquals(0,MainActivity.已翻开);
			assertFalse(MainActivity.end);
			// The bottom-right cell at the new size must exist and be covered.
			assertEquals(R.drawable.cover,显示(格(k[1],k[2])));
		}
	}
	
	@Test
	public void 关于页(){
		assertTrue(a.onOptionsItemSelected(菜单().findItem(R.id.aboutbut)));
		// Robolectric records the intent instead of starting it, so the test builds Aboutact from
		// it and checks the text view.
		Intent 意图=shadowOf(a).getNextStartedActivity();
		assertEquals(Aboutact.class.getName(),意图.getComponent().getClassName());
		Aboutact 关于=Robolectric.buildActivity(Aboutact.class,意图).setup().get();
		assertEquals(关于.getString(R.string.关于页内容),((TextView)关于.findViewById(R.id.tv)).getText().toString());
	}
}
