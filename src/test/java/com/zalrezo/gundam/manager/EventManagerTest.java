/*
 * Tests that EventManager's GET and POST reports reach the local statistics server and that an
 * analytics event reaches the Umeng agent. They also check that a report to a closed server ends
 * with a failure message on standard output.
 */
package com.zalrezo.gundam.manager;

import static org.junit.Assert.assertTrue;

import com.zalrezo.gundam.TestHost;
import com.zalrezo.gundam.application.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

	@Rule
	public TestHost host = new TestHost();

	@Test
	public void eventsReachUmengAndTheStatisticsServer() throws Exception {
		EventManager eventManager = new EventManager(BaseApplication.getInstance());
		eventManager.requestEvent("http://app.statsdemo.example/api/DownLoadClick?GameID=7", BaseApplication.getInstance());
		eventManager.requestEventPost("http://app.statsdemo.example/api/GameDown?", BaseApplication.getInstance(), Collections.singletonMap("Data", "{'GameID':7}"));
		TestHost.waitFor(() -> host.server.requests.size() == 2);
		assertTrue(host.server.requests.contains("GET http://app.statsdemo.example/api/DownLoadClick?GameID=7 "));
		// The recorded POST line holds the URL, then the form body, with the braces, quotes and
		// colon percent-encoded and a trailing ampersand.
		assertTrue(host.server.requests.contains("POST http://app.statsdemo.example/api/GameDown? Data=%7B%27GameID%27%3A7%7D&"));
		eventManager.requestUmmEvent("start_script");
		// 友盟收到事件时在应用目录建了它的存储
		assertTrue(new File(BaseApplication.getInstance().getFilesDir(), ".um").exists());
	}

	@Test
	public void unansweredReportEndsInError() throws Exception {
		// The server is closed first, so nothing answers on the proxy port.
		host.server.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Standard output is captured to detect the failure text, and restored in the finally
		// block so later tests print normally.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new EventManager().requestEvent("http://app.statsdemo.example/api/DownLoadClick?GameID=7", BaseApplication.getInstance());
			TestHost.waitFor(() -> out.toString(StandardCharsets.UTF_8).contains("统计失败"));
		} finally {
			System.setOut(stdout);
		}
	}
}
