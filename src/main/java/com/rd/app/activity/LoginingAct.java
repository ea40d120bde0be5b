/*
 * Splash screen that shows the logining layout and waits 1.5 seconds on a background thread. It
 * then opens the guide pages on first run, or the main tabs otherwise, and finishes itself.
 */
package com.rd.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rd.app.custom.SharedInfo;
import com.rd.qqw.R;

public class LoginingAct extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logining);
		// The wait runs off the main thread, so the layout can draw while it sleeps.
		new Thread(new MyThread()).start();
	}

	public class MyThread implements Runnable {

		@Override
		public void run() {
			try {
				Thread.sleep(1500);
				// Back during the wait has left the app: open nothing.
				if (isFinishing()) {
					return;
				}
				SharedInfo share = SharedInfo.getInstance();
				Intent intent;
				// 判断第一次对应的界面
				if (share.getIsFirst().isFirst()) {
					intent = new Intent(LoginingAct.this, GuidePageAct.class);
					startActivity(intent);

				} else {
					intent = new Intent(LoginingAct.this, MainTabAct.class);
					startActivity(intent);
				}
				// Finishing means Back from the next screen does not return to the splash.
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}
}
