/*
 * Answers a GET by marking a send to the device as started with the flag false. It then writes the
 * videos CSV page from HTMLManager into the response stream. It mirrors the photos servlet apart
 * from that flag and the page it writes.
 */
package com.callevik.webserver;

import android.content.Context;

import com.callevik.HTMLManager;
import com.callevik.TabManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")

public class VideosCsvServlet extends HttpServlet {
	private Context context;
	
	public VideosCsvServlet(Context context) {
		this.context = context;
	}
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		TabManager.SINGLETON.startSendToDevice(false);
		// Headers are set before HTMLManager writes the body, because they cannot change once the
		// output is committed.
		response.setContentType("text/html");
		response.setStatus(HttpServletResponse.SC_OK);
		HTMLManager.getInstance().giveHTMLVideosCsv(context, response.getOutputStream());
	}
}
