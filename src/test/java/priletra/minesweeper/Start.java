/*
 * Renders the started game screen to a PNG. The activity is set up and given window focus, then
 * its decor view is drawn onto an ARGB bitmap of the same size, written to target/screen.png, and
 * the file's absolute path is printed.
 */
package priletra.minesweeper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

//启动：像Android那样在Robolectric里打开MainActivity，给窗口焦点，再把屏幕画到target/screen.png
//运行：mvn test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void 启动() throws Exception{
		ActivityController<MainActivity> c=Robolectric.buildActivity(MainActivity.class).setup();
		c.windowFocusChanged(true);
		View 屏幕=c.get().getWindow().getDecorView();
		// A zero width or height makes createBitmap throw IllegalArgumentException.
		Bitmap 图=Bitmap.createBitmap(屏幕.getWidth(),屏幕.getHeight(),Bitmap.Config.ARGB_8888);
		屏幕.draw(new Canvas(图));
		// The relative path resolves against the working directory, and FileOutputStream throws
		// FileNotFoundException if the target folder is absent.
		File 文件=new File("target/screen.png");
		try(FileOutputStream 输出=new FileOutputStream(文件)){
			图.compress(Bitmap.CompressFormat.PNG,100,输出);
		}
		System.out.println("屏幕: "+文件.getAbsolutePath());
	}
}
