package com.rd.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;

/**
 * A screen holding one fragment of type F, the type argument its subclass names.
 */
public class BasicFragmentActivity<F extends Fragment> extends FragmentActivity {

	private F fragment;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_fragment_activity);
		FragmentManager manager = getSupportFragmentManager();
		// On re-creation the manager has already restored the fragment.
		fragment = (F) manager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			try {
				// The fragment class comes from the type argument the subclass names, so it must
				// be a concrete class with a public no-argument constructor.
				fragment = (F) ReflectUtils.getGenericClass(getClass()).newInstance();
			} catch (Exception e) {
				// Reflection failures are rethrown unchecked, so the screen fails at creation.
				throw new IllegalStateException(e);
			}
			manager.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
		}
	}

	/**
	 * Null until onCreate has run.
	 */
	public F getFragment() {
		return fragment;
	}

	/**
	 * Results of requests this activity started (ActivityUtils.push with a request code) go on to
	 * the fragment. Requests the fragment started itself carry its index in the upper 16 bits and
	 * have already been delivered to it by super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A fragment's own request comes back as, say, 0x10005, which shifts to 1 and is skipped;
		// a plain 5 shifts to 0 and is passed on.
		if ((requestCode >> 16) == 0 && fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
