/*
 * Checks how UpDateVersionUtil compares a server version, parsed by Gson into UpdateInfo, with the
 * installed version name of the app.
 */
package com.zalrezo.gundam.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpDateVersionUtilTest {

	private static UpdateInfo server(String version) {
		// Gson parses leniently, so the single-quoted JSON is accepted and only Version is set.
		return new Gson().fromJson("{'Version':'" + version + "'}", UpdateInfo.class);
	}

	@Test
	public void newerServerVersionIsAvailable() {
		assertTrue(UpDateVersionUtil.isNewVersionAvailable(server("1.1")));
		assertFalse(UpDateVersionUtil.isNewVersionAvailable(server("1.0")));
		assertFalse(UpDateVersionUtil.isNewVersionAvailable(server("")));
		assertEquals(null, UpDateVersionUtil.getPackageVersionName(BaseApplication.getInstance(), "com.no.such"));
		assertFalse(UpDateVersionUtil.haveFengWoDefaultVersion(BaseApplication.getInstance()));
		// With 1.10 installed, 1.9 must not count as newer, so the parts must be compared as
		// numbers; compared as text or as a decimal, 1.9 would win.
		shadowOf(BaseApplication.getInstance().getPackageManager()).getInternalMutablePackageInfo("com.zalrezo.gundam").versionName = "1.10";
		assertFalse(UpDateVersionUtil.isNewVersionAvailable(server("1.9")));
	}
}
