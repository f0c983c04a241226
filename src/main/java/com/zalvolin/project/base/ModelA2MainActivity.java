/*
 * Main screen; it only names the layout that BaseVPBActivity inflates in onCreate.
 */
package com.zalvolin.project.base;

import com.zalvolin.project.base.app.base.BaseVPBActivity;

public class ModelA2MainActivity extends BaseVPBActivity {

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_main;
	}
}
