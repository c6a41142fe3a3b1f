/*
 * Glide module for the whole app, which turns off scanning the manifest for older module entries.
 */
package com.app.shiheng.utils;

import com.bumptech.glide.module.AppGlideModule;

public class GlobalGlideModule extends AppGlideModule {

	@Override
	public boolean isManifestParsingEnabled() {
		return false;
	}
}
