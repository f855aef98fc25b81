/*
 * Robolectric tests for the game download manager, run against TestHost's local server, which
 * serves files from its temp folder and records each request line. They cover a finished download
 * that opens the installer, broadcasts INSTALL and posts a download count, and pausing and
 * resuming with a byte range. They also cover an unparseable archive that is dropped without a
 * count, and how the status follows file presence and installed packages. The last ones cover
 * records restored as paused after a restart, and launching an installed game.
 */
package com.zalrezo.gundam.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.zalrezo.gundam.TestHost;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.db.DownloadApkDao;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.MD5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadGameApkManagerTest {

	private static final String PACK = "com.demo.game";
	@Rule
	public TestHost host = new TestHost();
	private String url;
	private File apk;
	private DownloadGameApkManager manager;
	private ShadowApplication app;

	@Before
	public void setUp() throws Exception {
		url = "http://127.0.0.1:" + host.server.getPort() + "/game.apk";
		// The expected save path is the MD5 of the package name plus .apk, inside the download
		// folder. It is deleted first so that a file left by an earlier test cannot change the
		// status.
		apk = new File(Constants.APK_FILE, MD5Util.MD5(PACK) + ".apk");
		apk.delete();
		manager = DownloadGameApkManager.getInstance();
		app = shadowOf(BaseApplication.getInstance());
	}

	private TopicListInfoResultInfo game(int authorShareGameID, String packName) {
		// Gson accepts this single-quoted JSON. Besides the package name, only AuthorShareGameID
		// varies; 2 is the value the model's comment says skips the download count.
		return new Gson().fromJson("{'GameID':7,'AuthorID':3,'AuthorShareGameID':" + authorShareGameID + ",'DownPath':'" + url + "','PackName':'" + packName + "','Name':'Demo'}", TopicListInfoResultInfo.class);
	}

	// 服务器上的游戏：一个真的安装包
	private byte[] serveApk() throws Exception {
		// Serves the bytes of the build's packaged archive as game.apk, giving the installer check
		// a real package.
		byte[] bytes = Files.readAllBytes(new File("target/app.ap_").toPath());
		Files.write(new File(host.root, "game.apk").toPath(), bytes);
		return bytes;
	}

	private DownloadApkInfo lastBroadcast() {
		List<Intent> intents = app.getBroadcastIntents();
		// The manager's latest broadcast is the last intent recorded by the shadow application.
		return (DownloadApkInfo) intents.get(intents.size() - 1).getSerializableExtra(IntentUtil.EXTRA_INFO);
	}

	@Test
	public void finishedDownloadIsInstalledAndCountedForTheAuthor() throws Exception {
		byte[] bytes = serveApk();
		manager.downloadStart(game(1, PACK));
		// Two requests are expected: the GET for the file, then the count POST.
		TestHost.waitFor(() -> host.server.requests.size() == 2);
		assertArrayEquals(bytes, Files.readAllBytes(apk.toPath()));
		Intent installer = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		DownloadApkInfo info = lastBroadcast();
		assertEquals(DownloadStatueEnum.INSTALL, info.getDownloadStatue());
		assertEquals(bytes.length, info.getdSize());
		String post = host.server.requests.get(1);
		// With AuthorShareGameID 1, the POST carries the game and author IDs, DownUserID 0 (a
		// guest per UserInfo), DataType 1 and the client version.
		assertTrue(post, post.startsWith("POST http://app.statsdemo.example/api/GameDown?Data={'GameID':7,'AuthorID':3,'DownUserID':0,'DataType':1}&Version=1.0 "));
		// A finished download leaves no row in the table.
		assertTrue(DownloadApkDao.getInstance().queryAll().isEmpty());
		manager.downloadPause(url, "Demo");
	}

	@Test
	public void pausedDownloadResumesWhereItStopped() throws Exception {
		byte[] bytes = serveApk();
		manager.downloadStart(game(2, PACK));
		// Waits until some bytes have arrived so the pause lands mid-download. Index 0 of
		// downloadProgress is the downloaded size.
		TestHost.waitFor(() -> manager.downloadProgress(url)[0] > 0);
		assertEquals(DownloadStatueEnum.DOWNLOAD, manager.downloadStatue(url, PACK));
		manager.downloadPause(url, "Demo");
		TestHost.waitFor(() -> manager.downloadStatue(url, PACK) == DownloadStatueEnum.PAUSE);
		// Pausing also saves the PAUSE state to the table.
		assertEquals(DownloadStatueEnum.PAUSE, DownloadApkDao.getInstance().queryAll().get(0).getDownloadStatue());
		long paused = apk.length();
		// The partial file is shorter than the full package, and its length is the resume offset.
		assertTrue(paused < bytes.length);

		manager.downloadResume(game(2, PACK));
		TestHost.waitFor(() -> app.peekNextStartedActivity() != null);
		// The second request asks for the bytes from the paused length onward; for example, Range:
		// bytes=4096- after 4096 bytes. The joined file must equal the source.
		assertEquals("GET /game.apk Range: bytes=" + paused + "-", host.server.requests.get(1));
		assertArrayEquals(bytes, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void brokenDownloadIsDeletedAndNotCounted() throws Exception {
		byte[] junk = new byte[50000];
		// A fixed seed gives the same unparseable 50000-byte file on every run.
		new Random(1).nextBytes(junk);
		Files.write(new File(host.root, "game.apk").toPath(), junk);
		// 另一个包名：宿主按路径缓存解析过的安装包
		manager.downloadStart(game(2, "com.demo.broken"));
		// The status returns to NON once the broken file is gone. The last broadcast still reports
		// INSTALL, even though no installer is started.
		TestHost.waitFor(() -> manager.downloadStatue(url, "com.demo.broken") == DownloadStatueEnum.NON);
		assertEquals(DownloadStatueEnum.INSTALL, lastBroadcast().getDownloadStatue());
		// Leaves time for a late count request to arrive, so the single-request check shows that
		// none was sent.
		Thread.sleep(300);
		assertEquals(1, host.server.requests.size());
		assertEquals(null, app.getNextStartedActivity());
	}

	@Test
	public void statusOfAGame() throws Exception {
		// With no file and no installed package, the status is NON, also for an empty package
		// name.
		assertEquals(DownloadStatueEnum.NON, manager.downloadStatue(url, ""));
		assertEquals(DownloadStatueEnum.NON, manager.downloadStatue(url, PACK));
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		// An existing file, even an empty one, reads as INSTALL.
		assertEquals(DownloadStatueEnum.INSTALL, manager.downloadStatue(url, PACK));
		PackageInfo installed = new PackageInfo();
		installed.packageName = PACK;
		shadowOf(BaseApplication.getInstance().getPackageManager()).installPackage(installed);
		// An installed package takes precedence over the file and reads as OPEN.
		assertEquals(DownloadStatueEnum.OPEN, manager.downloadStatue(url, PACK));
		// 文件不存在时下载失败
		manager.downloadStart(game(2, PACK));
		// The server has no game.apk in this test, so the download fails and FAILED is saved to
		// the table.
		TestHost.waitFor(() -> manager.downloadStatue(url, PACK) == DownloadStatueEnum.FAILED);
		assertEquals(DownloadStatueEnum.FAILED, DownloadApkDao.getInstance().queryAll().get(0).getDownloadStatue());
	}

	@Test
	public void unfinishedDownloadsComeBackPaused() {
		DownloadApkInfo info = new DownloadApkInfo();
		info.setUrl(url);
		info.setPackName(PACK);
		info.setDownloadStatue(DownloadStatueEnum.DOWNLOAD);
		info.setdSize(10);
		DownloadApkDao.getInstance().insertOrUpdate(info);
		// Resetting the singletons stands for a restart. The new manager loads the saved row,
		// turns DOWNLOAD into PAUSE with the saved size of 10, and writes PAUSE back.
		TestHost.resetSingletons();
		manager = DownloadGameApkManager.getInstance();
		assertEquals(DownloadStatueEnum.PAUSE, manager.downloadStatue(url, PACK));
		assertEquals(10, manager.downloadProgress(url)[0]);
		assertEquals(DownloadStatueEnum.PAUSE, DownloadApkDao.getInstance().queryAll().get(0).getDownloadStatue());
	}

	@Test
	public void openApkLaunchesTheGame() {
		ComponentName main = new ComponentName(PACK, PACK + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers a launcher activity for the package so that a launch intent exists for it. The
		// started intent must target it with NEW_TASK set.
		shadowOf(BaseApplication.getInstance().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(BaseApplication.getInstance().getPackageManager()).addIntentFilterForActivity(main, filter);
		manager.openApk(PACK, "Demo");
		Intent launched = app.getNextStartedActivity();
		assertEquals(main, launched.getComponent());
		assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
