/*
 * Serves files to the web view from the app's apps directory over loopback HTTP. onCreate binds
 * the socket and starts one background thread, which accepts connections and answers them one at a
 * time. onDestroy closes the socket, which ends that loop.
 */
package com.minonix.iportal.service.httpserver;

import android.content.Context;
import android.content.Intent;

import com.minonix.iportal.util.SeuLogUtil;
import com.minonix.iportal.util.Urls;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Local HTTP server on 127.0.0.1:{@link Urls#HTTPPORT}: a GET of {@code /apps/<appId>/...}
 * answers with that file from the app's files directory; anything else gets 404.
 */
public class HttpImpl implements IService {
	private ServerSocket server;
	private Thread thread;
	private File appsDir;

	@Override
	public void onCreate(Context context) {
		appsDir = new File(context.getFilesDir(), "apps");
		try {
			// Bound to loopback only, with a backlog of 50. If binding fails, server stays null
			// and onDestroy does nothing.
			server = new ServerSocket(Urls.HTTPPORT, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			SeuLogUtil.error(e);
			return;
		}
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					// Try-with-resources closes each connection after one response, matching the
					// Connection: close header.
					try (Socket socket = server.accept()) {
						answer(socket);
					} catch (IOException | URISyntaxException e) {
						// Closing the socket in onDestroy makes accept throw; that expected
						// exception is not logged.
						if (!server.isClosed()) {
							SeuLogUtil.error(e);
						}
					}
				}
			}
		}, "HttpImpl");
		thread.setDaemon(true);
		thread.start();
	}

	private void answer(Socket socket) throws IOException, URISyntaxException {
		// A client that sends nothing times out after five seconds instead of holding the only
		// thread.
		socket.setSoTimeout(5000);
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		String line = in.readLine();
		String[] request = line == null ? new String[0] : line.split(" ");
		File file = null;
		if (request.length >= 2 && "GET".equals(request[0])) {
			// For example, GET /apps/42/index.html?x=1 HTTP/1.1 gives the path
			// /apps/42/index.html; the query is dropped and percent escapes are decoded.
			String path = new URI(request[1]).getPath();
			if (path.startsWith("/apps/")) {
				File f = new File(appsDir, path.substring("/apps/".length())).getCanonicalFile();
				// The canonical path must lie below apps: /apps/../x resolves beside that
				// directory and /apps/ resolves to the directory itself, so both get 404.
				if (f.isFile() && f.getPath().startsWith(appsDir.getCanonicalPath() + File.separator)) {
					file = f;
				}
			}
		}
		OutputStream out = socket.getOutputStream();
		byte[] body;
		String head;
		if (file != null) {
			// The whole file is read into memory before anything is sent.
			body = new byte[(int) file.length()];
			try (DataInputStream fileIn = new DataInputStream(new FileInputStream(file))) {
				fileIn.readFully(body);
			}
			String type = URLConnection.guessContentTypeFromName(file.getName());
			head = "HTTP/1.1 200 OK\r\nContent-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n";
		} else {
			body = "Not Found".getBytes(StandardCharsets.UTF_8);
			head = "HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\n";
		}
		out.write((head + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(body);
		out.flush();
	}

	@Override
	public void onStartCommand(Intent intent, int flags, int startId) {
	}

	@Override
	public void onDestroy() {
		if (server == null) {
			return;
		}
		try {
			server.close();
			// the port is free only once the thread has left accept
			thread.join(2000);
		} catch (IOException e) {
			SeuLogUtil.error(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
