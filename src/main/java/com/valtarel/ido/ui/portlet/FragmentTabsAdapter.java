/*
 * Switches fragments in one container to follow the checked button of a RadioGroup, using the
 * button's child position as the index into the fragment list. The constructor adds the default
 * fragment and registers itself as the group's listener. Each check then pauses the current
 * fragment and adds or resumes the chosen one. showTab hides all the others and records the new
 * index, and an optional listener is notified.
 */
package com.valtarel.ido.ui.portlet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class FragmentTabsAdapter implements RadioGroup.OnCheckedChangeListener{  
      
	private List<Fragment> fragments;
	private RadioGroup tabsController;
	private FragmentActivity fragmentActivity;
	private int tabContentContainerResId;
	private OnTabItemCheckedChangeListene tabItemCheckedChangeListener;
	/**
	 * Index of the fragment last shown by showTab; getCurrentFragment reads it to pause the
	 * outgoing tab.
	 */
	private int currentTabIndex;
	
	public FragmentTabsAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,int tabContentContainerResId, RadioGroup tabsController,int defaultShowTabIndex) {
		this.fragments = fragments;
		this.tabsController = tabsController;
		this.tabContentContainerResId = tabContentContainerResId;
		this.fragmentActivity = fragmentActivity;
		
		FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
		// Only the default fragment is added up front, under a fixed tag; the others are added the
		// first time they are selected.
		transaction.add(tabContentContainerResId, fragments.get(defaultShowTabIndex), "tab_information");
		transaction.commitAllowingStateLoss();
		tabsController.setOnCheckedChangeListener(this);
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Child positions and fragment indices must line up: with three buttons, checking the
		// second gives i = 1 and fragments.get(1).
		for(int i=0;i<tabsController.getChildCount();i++){
			if(tabsController.getChildAt(i).getId()==checkedId){		
				Fragment fragment = fragments.get(i);
				FragmentTransaction transaction = obtainFragmentTransaction(i);
				getCurrentFragment().onPause();
				
				// A fragment already in the manager is only resumed, so it is not added to the
				// container a second time.
				if(fragment.isAdded()){
					fragment.onResume();
				}else{
					transaction.add(tabContentContainerResId, fragment);
				}
				showTab(i);
				transaction.commitAllowingStateLoss();
				
				if(tabItemCheckedChangeListener!=null){
					tabItemCheckedChangeListener.onTabItemCheckedChange(tabsController, checkedId, i);
				}
				
				break;
			}
		}
	}
	/**
	 * Each transaction uses TRANSIT_NONE, so tab switches run without an animation.
	 */
	private FragmentTransaction obtainFragmentTransaction(int index){
		FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		return transaction;
	}
	
	private Fragment getCurrentFragment(){
		return fragments.get(currentTabIndex);
	}
	
	private void showTab(int index){		
		// Each fragment gets its own committed transaction: the selected one is shown and every
		// other one is hidden.
		for(int i = 0; i < fragments.size(); i++){  
            Fragment fragment = fragments.get(i);  
            FragmentTransaction transaction = obtainFragmentTransaction(i);  
            if(index == i){
            	transaction.show(fragment);
            	switch (index) {
				case 2:
					break;
				default:
					break;
				}
            }else{  
                transaction.hide(fragment);  
            }  
            transaction.commitAllowingStateLoss();              
        }
		currentTabIndex = index;
	}
	
	/**
	 * Holds a single listener, replacing any earlier one; null turns notifications off.
	 */
	public void setOnTabItemCheckedChangeListener(OnTabItemCheckedChangeListene tabItemCheckedChangeListener){
		this.tabItemCheckedChangeListener = tabItemCheckedChangeListener;
	}
	
	interface OnTabItemCheckedChangeListene {
		void onTabItemCheckedChange(RadioGroup radioGroup, int checkedId, int index);
	} 
}
