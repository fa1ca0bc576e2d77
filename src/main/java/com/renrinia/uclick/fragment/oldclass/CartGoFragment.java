/*
 * Shows a cart screen with two pages in a ViewPager, one for self pickup and one for express. The
 * user switches pages by swiping or by tapping the two tab rows. Tab clicks only change the
 * pager's current item; the page change listener then moves the selected state so the tab text and
 * indicator of the shown page are highlighted. Both pages are child fragments held by
 * MyOrderAdapter.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.MyOrderAdapter;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;

import java.util.ArrayList;

/**
 * 购物车界面
 *
 * @ClassName: CartGoFragment
 *
 */
public class CartGoFragment extends UClickBaseFrament {

	private TextView title_iv_left,title_text_center;

	private ViewPager vp_my_cartgo;

	private TextView tv_send_self,tv_send_express;

	private View view_send_self,view_send_express;

	/**
	 * Page indices; they must match the order in which the fragments are added to the list below.
	 */
	private final int SEND_SELF = 0;
	private final int SEND_EXPRESS = 1;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_common_cartgo, null);

		title_iv_left = (TextView) view.findViewById(R.id.title_iv_left);// 返回键不可见
		title_iv_left.setVisibility(View.GONE);

		title_text_center = (TextView) view.findViewById(R.id.title_text_center);

		vp_my_cartgo = (ViewPager) view.findViewById(R.id.vp_my_cartgo);

		tv_send_self = (TextView) view.findViewById(R.id.tv_send_self);
		view_send_self = (View) view.findViewById(R.id.view_send_self);

		tv_send_express = (TextView) view.findViewById(R.id.tv_send_express);
		view_send_express = (View) view.findViewById(R.id.view_send_express);

		title_text_center.setText("购物车");

		// The listener is a field initializer, so it already exists when it is attached here.
		vp_my_cartgo.addOnPageChangeListener(onPageChangeListener);

		// Page 0 shows first, and the pager fires no page-selected event for it, so its tab is
		// marked by hand.
		selectTrue(tv_send_self,view_send_self);
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		list.add(new MyCartgoSelfFragment());
		list.add(new MyCartgoExpressFragment());
		// getChildFragmentManager makes this fragment, not the activity, the owner of the two
		// pages.
		MyOrderAdapter adapter = new MyOrderAdapter(getChildFragmentManager(),list);
		vp_my_cartgo.setAdapter(adapter);
		view.findViewById(R.id.rl_send_self).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { vp_my_cartgo.setCurrentItem(SEND_SELF); }
		});
		view.findViewById(R.id.rl_send_express).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { vp_my_cartgo.setCurrentItem(SEND_EXPRESS); }
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 页面改变监听
	 */
	ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener(){

		@Override
		public void onPageSelected(int position) {

			if(position == SEND_SELF){
				// All four views are cleared first so only the new page's pair stays selected;
				// moving to page 1, for example, clears the self pair and then selects the express
				// pair.
				selectFalse(tv_send_self,view_send_self,tv_send_express,view_send_express);
				selectTrue(tv_send_self,view_send_self);
			}else if(position == SEND_EXPRESS){
				selectFalse(tv_send_self,view_send_self,tv_send_express,view_send_express);
				selectTrue(tv_send_express,view_send_express);
			}
		}
	};


	/**
	 * Sets the selected state on each view passed; selectFalse below clears it the same way.
	 */
	private void selectTrue(View... view){
		for(View v:view){
			v.setSelected(true);
		}
	}

	private void selectFalse(View... view){
		for(View v:view){
			v.setSelected(false);
		}
	}


	/**
	 * 与Activity交互的接口
	 */
	public interface FragmentInteraction{

	}

}
