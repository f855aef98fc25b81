/*
 * Listens on a free loopback port and handles each connection on its own thread, reading the
 * request line, headers and a Content-Length body. SIDs count up from 1 for each server, and files
 * go out in 4 KB chunks with 5 ms pauses; main prints the port to use as the proxy port.
 */
package server;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 统计服务器的替身：在 127.0.0.1 记下每个请求，ScriptRunTJV4 的开始答复新的 SID，其余答复成功；
 * 其它路径发出 root 目录里的同名文件（支持 Range），充当游戏下载服务器。代码里的统计地址经 JVM 代理设置到达这里。
 */
public class StatisticsServer implements Runnable {

	/** 收到的请求，每条为 "方法 地址 表单"，带 Range 的再加上它 */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final ServerSocket serverSocket;
	private final File root;
	private final AtomicInteger sid = new AtomicInteger();

	public StatisticsServer(File root) throws IOException {
		this.root = root;
		serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(this).start();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("http.proxyPort=" + new StatisticsServer(new File(args[0])).getPort());
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	@Override
	public void run() {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> handle(socket)).start();
			}
		} catch (IOException e) {
			// 已关闭
		}
	}

	@SuppressWarnings("deprecation")
	private void handle(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			String[] line = in.readLine().split(" ");
			int length = 0;
			long from = 0;
			String range = "";
			for (String header = in.readLine(); !header.isEmpty(); header = in.readLine()) {
				String lower = header.toLowerCase();
				if (lower.startsWith("content-length:")) {
					length = Integer.parseInt(header.substring(15).trim());
				} else if (lower.startsWith("range: bytes=")) {
					range = header;
					from = Long.parseLong(header.substring(13, header.indexOf('-')));
				}
			}
			byte[] body = new byte[length];
			in.readFully(body);
			OutputStream out = s.getOutputStream();
			String path = line[1].replaceFirst("^http://[^/]*", "").split("\\?")[0];
			File file = new File(root, path.substring(path.lastIndexOf('/') + 1));
			requests.add(line[0] + " " + line[1] + " " + new String(body, "UTF-8") + range);
			if (path.startsWith("/api/")) {
				String data = path.endsWith("/ScriptRunTJV4") && line[1].contains("StartOrStop=1") ? ",\"Data\":{\"SID\":" + sid.incrementAndGet() + "}" : "";
				byte[] json = ("{\"Code\":1,\"Msg\":\"\"" + data + "}").getBytes("UTF-8");
				out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + json.length + "\r\nConnection: close\r\n\r\n").getBytes());
				out.write(json);
			} else if (!file.isFile()) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
			} else {
				long size = file.length();
				String status = from > 0 ? "206 Partial Content\r\nContent-Range: bytes " + from + "-" + (size - 1) + "/" + size : "200 OK";
				out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + (size - from) + "\r\nConnection: close\r\n\r\n").getBytes());
				// 客户端中途断开时也关闭文件
				try (InputStream fileIn = new FileInputStream(file)) {
					fileIn.skip(from);
					byte[] buffer = new byte[4096];
					for (int len = fileIn.read(buffer); len > 0; len = fileIn.read(buffer)) {
						out.write(buffer, 0, len);
						// 像真实网络一样慢慢发
						Thread.sleep(5);
					}
				}
			}
		} catch (Exception e) {
			// 客户端已断开
		}
	}
}
