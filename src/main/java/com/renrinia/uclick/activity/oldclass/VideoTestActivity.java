/*
 * Subclass of UClickBaseActivity that adds nothing and inherits all its behaviour.
 */
package com.renrinia.uclick.activity.oldclass;

public class VideoTestActivity extends UClickBaseActivity {

}
