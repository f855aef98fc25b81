/*
 * JUnit rule shared by the tests. Before each test it clears singleton fields, creates a temp
 * folder of files to serve, starts the statistics server on that folder and routes HTTP through
 * the server as a proxy. After each test it closes the server.
 */
package com.zalrezo.gundam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrezo.gundam.db.DownloadApkDao;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.mobileanjian.ipc.MqAgent;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StatisticsServer;

/** 测试共用：清掉单例留在测试之间的静态状态，启动统计服务器替身并把代理指向它，等待主线程回调 */
public class TestHost extends ExternalResource {

	/** 服务器发出的文件所在目录 */
	public File root;
	public StatisticsServer server;

	@Override
	protected void before() throws Throwable {
		resetSingletons();
		root = Files.createTempDirectory("served").toFile();
		server = new StatisticsServer(root);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@Override
	protected void after() {
		try {
			server.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times at 20 ms intervals, about 10 seconds in all, and idles the main
		// looper each round so posted callbacks run before the next check.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Nulling these fields forces fresh instances, and clearing the download map drops entries
	 * left by an earlier test. The names must match the classes' static fields.
	 */
	public static void resetSingletons() {
		ReflectionHelpers.setStaticField(DownloadGameApkManager.class, "manager", null);
		((Map<?, ?>) ReflectionHelpers.getStaticField(DownloadGameApkManager.class, "mDownMap")).clear();
		ReflectionHelpers.setStaticField(DownloadApkDao.class, "dao", null);
		ReflectionHelpers.setStaticField(ScriptManager.class, "manager", null);
		ReflectionHelpers.setStaticField(MqAgent.class, "agent", null);
	}
}
