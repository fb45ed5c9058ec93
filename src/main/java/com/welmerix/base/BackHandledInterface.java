/*
 * Activities implement this so BaseFragment.onStart can report itself as selected.
 */
package com.welmerix.base;

public interface BackHandledInterface{
	
	
	public void setSelectedFragment(BaseFragment selectedFragment);

}
