/*
 * Test screen for a stretch effect on a SlimeView. Touch down records the start y and resets
 * LastHeight to the header height. Each move within range passes the drag distance to
 * SlimeView.setDraw and resizes the view to match. Touch up restores the view's height and calls
 * setReset. No shown code sets refreshState to Refreshing, so changeHeadView always resets.
 */
package com.rd.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.rd.app.customview.SlimeView;
import com.rd.framework.log.Log;
import com.rd.qqw.R;

public   class TestAct extends Activity   {
 
  SlimeView slimeView;
  LinearLayout ll_test;
 private float newY ; 
 private float oldY = 0;
 /**
  * Both heights go straight into layout params, so they are pixels. headerViewHeight is the base
  * for LastHeight, and slimeViewHeight is the height restored on reset.
  */
 private int headerViewHeight=60;
 private int slimeViewHeight=55;
 /**
  * The height being applied to slimeView during the current drag.
  */
 private int LastHeight;
 private RefreshState refreshState = RefreshState.Initial;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.act_test);
	ll_test = (LinearLayout) findViewById(R.id.ll_test);
	slimeView = (SlimeView) findViewById(R.id.slimeView);
	//using measureView(HeadView) to calculate the real height of headView
    
    measureView(ll_test);
    // Each view is measured with an unspecified height so it reports the height it wants; the
    // results are not read here.
    measureView(slimeView);
}
private enum RefreshState {
    Initial, Refreshing
}

private  void applyHeaderLayout(MotionEvent me){
    
    
    if (refreshState == RefreshState.Initial ){
                // The cast to int drops the fraction of the touch y.
                newY = (int) me.getY() ;
                // Only a downward drag of more than 5 and less than 150 pixels from the down point
                // changes the view. For example, oldY 100 and newY 180 draws 80, and beyond 150
                // the view keeps its last size.
                if (newY> oldY + 5 && newY - oldY < 150) {
                	int y = (int) me.getY();
                	Log.d("SlimeRefreshListView", "开始绘制");
                	Log.d("newY", "" + y);
                	Log.d("oldY", "" + oldY);
                	slimeView.setDraw((int)(newY - oldY));
                	AbsListView.LayoutParams findHpalayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LastHeight + 5);  
                	// LastHeight is the header height plus the current distance from the down point.
                	LastHeight = headerViewHeight + (int)(newY - oldY);
                	// The applied height is LastHeight plus 5, so the drag of 80 above gives 60 +
                	// 80 + 5 = 145.
                	android.widget.LinearLayout.LayoutParams findHpalayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LastHeight + 5);  
                	 
                	slimeView.setLayoutParams(findHpalayoutParams1);
                	
                }
          }
    
}
  
  @Override
public boolean onTouchEvent(MotionEvent event) {

	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
		Log.d("SlimeRefreshListView", "ACTION_DOWN");
		oldY = event.getY();
		newY = event.getY();
		Log.d("LastHeight", "" + LastHeight);
		// Resetting here means each gesture starts from the base header height, not from the
		// previous drag.
		LastHeight = headerViewHeight;
		break;
	case MotionEvent.ACTION_MOVE:
		Log.d("SlimeRefreshListView", "ACTION_MOVE");
		applyHeaderLayout(event);
		break;
	case MotionEvent.ACTION_CANCEL:
		break;
	case MotionEvent.ACTION_UP:
		Log.d("SlimeRefreshListView", "ACTION_UP");

		// The view snaps back on release whatever the drag distance was.
		changeHeadView();
		break;

	default:
		break;
	}

	// The activity only gets touches that no child view consumed.
	return super.onTouchEvent(event);
}
  
  private void  reset(){
	  setHeadViewHeight(headerViewHeight);
	  // Restores the view to its resting 55 pixels before SlimeView resets its drawing.
	  android.widget.LinearLayout.LayoutParams findHpalayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, slimeViewHeight);
      slimeView.setLayoutParams(findHpalayoutParams1);
      slimeView.setReset();
      
  }
    
  private void setHeadViewHeight(final int height){
	  AbsListView.LayoutParams findHpalayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);  
      
  }
  
  private void changeHeadView() {
    if (refreshState == RefreshState.Initial) {
	Log.d("SlimeRefreshListView", "RefreshState.Initial");
	
	reset();
    } else if ( refreshState == RefreshState.Refreshing) {
	Log.d("SlimeRefreshListView", "RefreshState.Refreshing");
	reset();

      
    }
        

}
 
//给自己布局，以便传进去时，获取到其高度
  private void measureView(View child) {
      // With no layout params, the view is treated as match_parent wide and wrap_content high.
      ViewGroup.LayoutParams p = child.getLayoutParams();
      if (p == null) {
          p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      // The width spec comes from an empty parent spec with no padding.
      int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
              0 ,
              p.width);
      int lpHeight = p.height;
      int childHeightSpec;
      // A positive fixed height is measured exactly. match_parent, wrap_content or 0 are measured
      // unspecified, so the view reports its natural height.
      if (lpHeight > 0) {
          childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                  View.MeasureSpec.EXACTLY);
      } else {
          childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED);
      }


      // After this call, getMeasuredHeight on the view returns the height worked out above.
      child.measure(childWidthSpec, childHeightSpec);

  }
  
  public interface ProgressBarCallBack {

	    void onProgressBar();
  }
  
}
