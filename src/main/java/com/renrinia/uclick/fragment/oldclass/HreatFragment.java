/*
 * Declares a fragment that only inherits UClickBaseFrament and adds nothing of its own.
 */
package com.renrinia.uclick.fragment.oldclass;

import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;

public class HreatFragment extends UClickBaseFrament{

}
