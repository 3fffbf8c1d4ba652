/*
 * Represents one minefield cell that holds its mine flag, its 1-based row and column, its revealed
 * and marked states, and the ImageView it draws itself in. The constructor registers the cell with
 * the shared board in MainActivity. 摆放图片位置 later sizes and places the image and attaches the
 * listeners. A click calls 刷新图片_是雷且点开返回true, which counts mined neighbours through the board,
 * picks an image, and spreads through 翻开周围 when the count is zero. Game state lives in static
 * fields of MainActivity that every cell reads and updates.
 */
package priletra.minesweeper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Block{
 
 	 
 	boolean is雷=false;
 	int 行=0;
 	int 列=0;
 	
 	//被翻一般指盖子被翻
 	boolean 被翻=false;
 	//被标记指被标上雷了
 	boolean 被标记=false;
 	
 	//能用本类方式摆放图片是因为给这个Block添加了引用
 	ImageView ima=null; 
 	
 	//生成一个格子并加入棋盘
	public Block(boolean is雷,int 行,int 列,ImageView ima){

		this.ima=ima;
		this.is雷=is雷;
		this.行=行;
		this.列=列;
		
		//将本类对象添加到MainActivity.棋盘属性名里的行s
		//注意整理棋盘的结果，和布置棋盘的遍历顺序息息相关
		MainActivity.棋盘.添加格子(行,列,this);
			
	}
	
	//如果没有这个格子，就直接返回这个对象，让程序能正常运作
	public Block(){
		// The placeholder counts as already revealed, so a reveal call on it returns at once and
		// never touches its null image; 翻开周围 relies on this for neighbours past the board edge.
		this.is雷=false;
		this.行=0;
		this.列=0;
		this.被翻=true;
		
		//把ima设置为空
		this.ima=null;
	}
	
	//让外部获得某个格子是否是雷
	public boolean 是雷(){
		return is雷;
	}
	
	//参数为true时翻开这个格子（被标记的不翻），翻到雷返回true；为false时只显示盖子
	public boolean 刷新图片_是雷且点开返回true(boolean 是否由用户点击激活){
		if(是否由用户点击激活){
			// Revealed or flagged cells are skipped; setting 被翻 before any recursion is what stops
			// the zero cascade from visiting a cell twice.
			if(!被翻&&!被标记){
				被翻=true;
				MainActivity.已翻开++;
				//图片设置为实际地图的图片
				if(this.是雷()){
					图片设置(9);
					// While end is true, BlockClickListener ignores clicks until a restart.
					MainActivity.end=true;
					MainActivity.棋盘.输();
					return true;
				}else{
					// Checks all eight neighbours; positions off the board count as no mine.
					int 雷总数=0;
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行-1,列-1)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行-1,列)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行-1,列+1)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行+1,列-1)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行+1,列)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行+1,列+1)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行,列-1)){
						雷总数++;
					}
					if(MainActivity.棋盘.获取格子是雷_如没这个格子返回false(行,列+1)){
						雷总数++;
					}
					//直接刷新为这个格子的雷数图片
					图片设置(雷总数);
					
					//判断赢
					if(MainActivity.已翻开+MainActivity.总雷数==MainActivity.行数*MainActivity.列数){
						MainActivity.end=true;
						//把没翻开的雷显示出来
						MainActivity.棋盘.赢();
					}

					return false;
				}
			}
		}else{
			// 摆放图片位置 passes false here to show the cover image.
			图片设置(10);
		}
		return false;
	}
	
	/**
	 * Maps 0 to 8 to the number images, 9 to the explosion and 10 to the cover, and any other
	 * value leaves the image unchanged; 0 also reveals every neighbour.
	 */
	void 图片设置(int i){
		
		switch(i){
			case 10:
				setim(R.drawable.cover);
				break;
			case 9:
				setim(R.drawable.boom);
				break;
			case 8:
				setim(R.drawable.i8);
				break;
			case 7:
				setim(R.drawable.i7);
				break;
			case 6:
				setim(R.drawable.i6);
				break;
			case 5:
				setim(R.drawable.i5);
				break;
			case 4:
				setim(R.drawable.i4);
				break;
			case 3:
				setim(R.drawable.i3);
				break;
			case 2:
				setim(R.drawable.i2);
				break;
			case 1:
				setim(R.drawable.i1);
				break;
			case 0:
				setim(R.drawable.i0);
				翻开周围();
				
				break;
				
		}
	}
	
	void 翻开周围(){
		
	    MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行-1,列).刷新图片_是雷且点开返回true(true);
	    MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行-1,列-1).刷新图片_是雷且点开返回true(true);
		MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行-1,列+1).刷新图片_是雷且点开返回true(true);
		MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行+1,列).刷新图片_是雷且点开返回true(true);
		MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行+1,列-1).刷新图片_是雷且点开返回true(true);
		MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行+1,列+1).刷新图片_是雷且点开返回true(true);
		MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行,列-1).刷新图片_是雷且点开返回true(true);
		MainActivity.棋盘.获取格子_如果没有会返回一个默认block(行,列+1).刷新图片_是雷且点开返回true(true);
		
	}
	
	
	void setim(int z){
		
		ima.setImageDrawable(MainActivity.资源.getDrawable(z));
	}
	
	public void 摆放图片位置(){
		RelativeLayout.LayoutParams 本图片属性=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		本图片属性.width=本图片属性.height=MainActivity.单位长度;

		//按单位长度计算格子在棋盘中的位置
		本图片属性.leftMargin=(列-1)*(本图片属性.width);
		本图片属性.topMargin=(行-1)*(本图片属性.width);

		ima.setLayoutParams(本图片属性);
		
		//添加标签,让每个图片都知道自己的类,便于操作
		ima.setTag(this);
		
		ima.setBackground(MainActivity.资源.getDrawable(R.drawable.back));
		
		//将这个图片加入棋盘背景
		MainActivity.棋盘.获取rl().addView(ima);
		
		//添加点击事件
		ima.setOnClickListener(new BlockClickListener());
		
		//长按事件
		ima.setOnLongClickListener(new BlockLongClickListener());
		
		刷新图片_是雷且点开返回true(false);

	}
	
	class BlockClickListener implements View.OnClickListener{

		@Override
		public void onClick(View p1)
		{
			if(!MainActivity.end){
				//得到自己这个点击块的类
				Block y=(Block)p1.getTag();
				
				//对这个点击块所在的类，刷新图片，翻开它！
				y.刷新图片_是雷且点开返回true(true);
			}
		}
	}
	
	//长按标记
	class BlockLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View p1)
		{
			// Long presses on revealed cells return false so the event is not consumed; otherwise
			// the mark toggles between the flag and cover images.
			if(!被翻){
				Block b=(Block)p1.getTag();
				//已翻开的话返回false

				if(!被标记){
					被标记=true;
					b.setim(R.drawable.mark);
					return true;
				}else{
					被标记=false;
					b.setim(R.drawable.cover);
					return true;
				}
				
			}else{
				return false;
			}
		}
	}
}
