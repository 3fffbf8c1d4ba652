/*
 * Shows the about page: on creation the activity only sets the aboutxml layout as its content.
 */
package priletra.minesweeper;

import android.app.Activity;
import android.os.Bundle;

//关于页，由MainActivity.aboutcre()启动
public class Aboutact extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutxml);
	}
}
