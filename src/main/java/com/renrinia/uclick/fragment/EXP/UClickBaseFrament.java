package com.renrinia.uclick.fragment.EXP;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.fragment.view.BaseFragment;

/**
 * Base fragment of the experience screens: BaseFragment's progress calls, click binding and
 * one-time onFragmentFirstVisible hook, as an IBaseView.
 */
public class UClickBaseFrament extends BaseFragment implements IBaseView {
}
